/*
 * Stores the suspended state of UploadViewModel.collectOwnerState. invokeSuspend records the
 * result, sets the top bit of label to mark a resumption, and calls that function again with
 * itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerStateContinuation extends ContinuationImpl {
    public androidx.lifecycle.L_2 owner;
    public Object result;
    public int label;
    public final UploadViewModel uploadViewModel;

    public OwnerStateContinuation(UploadViewModel uploadViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.uploadViewModel = uploadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return UploadViewModel.collectOwnerState(uploadViewModel, this);
    }
}
