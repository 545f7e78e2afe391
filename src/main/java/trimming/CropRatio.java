package trimming;

/**
 * Marker type for crop ratios; the shown implementations are stateless singletons.
 */
public abstract interface CropRatio {
}
