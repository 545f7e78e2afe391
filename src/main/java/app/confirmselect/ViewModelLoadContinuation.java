/*
 * Resumption record for ConfirmSelectPhotoViewModel2.submitConfirmSelection. invokeSuspend stores
 * the result, sets the top bit of state while keeping its lower bits, and calls
 * submitConfirmSelection with the view model and itself, returning its result.
 */
package app.confirmselect;

public final class ViewModelLoadContinuation extends I8.c_2 {
    public Object result;
    public int state;
    public final ConfirmSelectPhotoViewModel2 viewModel;

    public ViewModelLoadContinuation(ConfirmSelectPhotoViewModel2 viewModel, I8.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ConfirmSelectPhotoViewModel2.submitConfirmSelection(this.viewModel, this);
    }
}
