package app.beldevio

/**
 * Marks the fragment component that injects BeldeVioFragment (its base InjectedFragment fills the
 * fields); the view component implements it.
 */
interface PaperSizeInjector
