/*
 * Kotlin coroutine continuation for owner.emit. It records the resumed result, sets label's sign
 * bit, and re-enters owner.emit with a null value and itself.
 */
package app.gallery;

public final class SavePicturesContinuation extends I8.c_2 {
    public final FlowTransform owner;
    public Object result;
    public int label;

    public SavePicturesContinuation(FlowTransform owner, G8.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
