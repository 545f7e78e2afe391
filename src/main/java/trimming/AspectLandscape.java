/*
 * Stateless CropRatio marker with one shared INSTANCE, built at class load.
 */
package trimming;

public final class AspectLandscape implements CropRatio {

    public static final AspectLandscape INSTANCE;

    static {
        INSTANCE = new AspectLandscape();
    }
}
