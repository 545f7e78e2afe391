package app.confirmselect

/**
 * Marks the fragment component that injects ConfirmSelectPhotoFragment (its base ConfirmSelectFragmentBase fills the fields); the view component implements it.
 */
interface ConfirmSelectInjector
