/*
 * Stores the suspended state of UploadAllWorker.doWork. invokeSuspend saves the result, sets
 * label's top bit to mark a resumption, and calls doWork again with itself to continue the work.
 */
package app.upload;

import jp.pelterio.photoprint2.ui.order.UploadAllWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerUploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UploadAllWorker worker;

    public WorkerUploadContinuation(UploadAllWorker uploadAllWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = uploadAllWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
