/*
 * Kotlin coroutine continuation for owner.emit. invokeSuspend saves the incoming result, sets the
 * sign bit of label, then calls owner.emit again with null and itself.
 */
package app.gallery;

public final class LoadPicturesContinuation extends I8.c_2 {
    public final FlowTransform owner;
    public Object result;
    public int label;

    public LoadPicturesContinuation(FlowTransform owner, G8.a_2 completion) {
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
