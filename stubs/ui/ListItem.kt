// Stand-in (see listitems/BaseItem.kt): marks a row of a list.
package ui

interface ListItem
