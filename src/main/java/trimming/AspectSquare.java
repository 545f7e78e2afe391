/*
 * Stateless CropRatio marker with one shared INSTANCE, built at class load.
 */
package trimming;

public final class AspectSquare implements CropRatio {

    public static final AspectSquare INSTANCE;

    static {
        INSTANCE = new AspectSquare();
    }
}
