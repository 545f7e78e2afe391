/*
 * Wraps a single analytics Event so use cases can take it.
 */
package app.event

import analytics.Event

/**
 * イベントを渡すためのパラメータモデル
 */
data class EventParam(
    val event: Event,
) {
    override fun toString(): String = "Param(event=$event)"
}
