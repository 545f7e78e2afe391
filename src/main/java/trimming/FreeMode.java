package trimming;

/**
 * Stateless edit mode, so every caller shares the one INSTANCE.
 */
public final class FreeMode implements EditMode {
    public static final FreeMode INSTANCE;

    static {
        INSTANCE = new FreeMode();
    }
}
