/*
 * Stateless CropRatio marker with one shared INSTANCE, built at class load.
 */
package trimming;

public final class AspectOriginal implements CropRatio {

    public static final AspectOriginal INSTANCE;

    static {
        INSTANCE = new AspectOriginal();
    }
}
