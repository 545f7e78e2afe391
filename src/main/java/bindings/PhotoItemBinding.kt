// The confirm list row's binding, under the name MultiAdapter's quantity handler uses.
package bindings

/**
 * It is the same class as ButtonHolder, so both names bind the same row views.
 */
typealias PhotoItemBinding = databinding.ButtonHolder
