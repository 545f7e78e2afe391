/*
 * Stores the suspended state of UploadViewModel.showNotification, including fields for a view
 * model and a notification. invokeSuspend saves the result, sets label's top bit to mark a
 * resumption, and calls showNotification again with itself.
 */
package app.upload;

import android.app.Notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationContinuation extends ContinuationImpl {
    public UploadViewModel viewModel;
    public Notification notification;
    public Object result;
    public int label;
    public final UploadViewModel uploadViewModel;

    public NotificationContinuation(UploadViewModel uploadViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.uploadViewModel = uploadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return UploadViewModel.showNotification(this.uploadViewModel, this);
    }
}
