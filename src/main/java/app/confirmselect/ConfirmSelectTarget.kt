package app.confirmselect

/**
 * Marks the fragment component that injects the number-picker bottom sheet; the view component implements it.
 */
interface ConfirmSelectTarget
