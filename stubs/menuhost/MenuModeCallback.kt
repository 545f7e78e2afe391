// appcompat's MenuBuilder.Callback (served), under the name MultiAdapter uses.
package menuhost

typealias MenuModeCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
