/*
 * The four save stages are single objects, so the state compares them by identity;
 * TrimmingUiState.isLoading tests only for ProcessingEvent.
 */
package trimming

/**
 * The progress of a save that the screen shows as dialogs (TrimmingEventHandler). The state keeps it as its
 * trimmingStatus, a CropRatio, whose AspectOriginal/Landscape/Portrait/Square constants are these values.
 */
sealed interface Event : CropRatio {
    object DismissEvent : Event
    object ProcessingEvent : Event
    object CompleteEvent : Event
    object ErrorEvent : Event
}
