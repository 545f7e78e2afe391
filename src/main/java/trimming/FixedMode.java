/*
 * EditMode variant carrying one flag, locked, fixed at construction. CropViewBinder tests for this
 * type.
 */
package trimming;

public final class FixedMode implements EditMode {
    public final boolean locked;

    public FixedMode(final boolean locked) {
        this.locked = locked;
    }
}
