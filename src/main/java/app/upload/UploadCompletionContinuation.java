/*
 * Stores the suspended state of UploadViewModel.awaitUploadCompletion. invokeSuspend records the
 * result, flags label as a resumption with its top bit, and calls that function again with itself.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadCompletionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UploadViewModel viewModel;

    public UploadCompletionContinuation(UploadViewModel uploadViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return UploadViewModel.awaitUploadCompletion(this.viewModel, this);
    }
}
