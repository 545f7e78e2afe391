package trimming;

/**
 * Marker type for crop ratios; the shown implementations are stateless singletons.
 */
public abstract interface CropRatio {
    /** The save status values under the names the Kotlin callers use (see Event). */
    CropRatio AspectOriginal = Event.DismissEvent.INSTANCE;
    CropRatio AspectLandscape = Event.ProcessingEvent.INSTANCE;
    CropRatio AspectPortrait = Event.CompleteEvent.INSTANCE;
    CropRatio AspectSquare = Event.ErrorEvent.INSTANCE;
}
