package app.base

/** BaseFragment's injector: the fragment component, through which a screen reaches the app's component. */
interface UiState
