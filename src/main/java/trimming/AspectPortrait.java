/*
 * Stateless CropRatio marker with one shared INSTANCE, built at class load.
 */
package trimming;

public final class AspectPortrait implements CropRatio {

    public static final AspectPortrait INSTANCE;

    static {
        INSTANCE = new AspectPortrait();
    }
}
