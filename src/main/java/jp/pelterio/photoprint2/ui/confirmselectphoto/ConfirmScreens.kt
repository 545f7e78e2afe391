/*
 * Two forwarders: logEvent passes its arguments unchanged to trackEvent, and throwable reads
 * errorState.
 */
package jp.pelterio.photoprint2.ui.confirmselectphoto

import android.content.Context
import app.base.BaseUiState
import app.environment.AppEnvironment
import app.ui.EnvEventLogger

// The names under which the confirm screens log an event and read an error.

fun EnvEventLogger.Companion.logEvent(context: Context, envVar: AppEnvironment, eventType: String) =
    trackEvent(context, envVar, eventType)

/**
 * A read-only property with no backing field, so it always reflects the current errorState.
 */
val BaseUiState.throwable: Throwable? get() = errorState
