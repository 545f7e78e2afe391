/*
 * Resume state for SelectPhotoController.resolveTab; on resume it records the value in result,
 * sets label's sign bit while keeping its other bits, and re-enters resolveTab with the owner and
 * itself.
 */
package selectphoto;

// Coroutine continuation
public final class ResolveTabContinuation extends I8.c_2 {

    public final SelectPhotoController owner;
    public Object result;
    public int label;

    public ResolveTabContinuation(SelectPhotoController selectPhotoController, I8.c_2 interceptedcontinuation) {
        super(interceptedcontinuation);
        this.owner = selectPhotoController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SelectPhotoController.resolveTab(this.owner, this);
    }
}
