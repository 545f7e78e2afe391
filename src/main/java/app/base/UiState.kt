package app.base

import app.di.SingletonComponentImpl

/** BaseFragment's injector: the fragment component, through which a screen reaches the app's component. */
interface UiState {
    val singletonComponent: SingletonComponentImpl
}
