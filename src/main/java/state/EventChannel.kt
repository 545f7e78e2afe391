package state

import kotlinx.coroutines.channels.Channel

/** A buffered channel of one-off UI events that a view model sends and its screen receives once. */
class EventChannel : Channel<Any> by Channel(Channel.BUFFERED)
