package app.confirmselect

/**
 * Marks the fragment component that injects ConfirmSelectPhotoFragmentV2 (its base ConfirmSelectFragmentV2Base fills the fields); the view component implements it.
 */
interface ConfirmSelectEntry
