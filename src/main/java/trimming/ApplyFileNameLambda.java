/*
 * One-argument suspend lambda that asks the captured TrimmingViewModel to select the picture named
 * by fileName. It has no suspension point, so it finishes in one step and returns Unit.
 */
package trimming;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import stdlib.ResultKt;

public final class ApplyFileNameLambda extends SuspendLambda implements Function1 {
    public final String fileName;
    public final TrimmingViewModel viewModel;

    public ApplyFileNameLambda(final TrimmingViewModel viewModel, final String s, final Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
        this.fileName = s;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // Builds a fresh copy bound to the given continuation, with the same view model and file
        // name.
        return new ApplyFileNameLambda(this.viewModel, this.fileName, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        // Each call makes a new instance through create and runs it at once, with Unit as the
        // starting value.
        return ((ApplyFileNameLambda) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so selectPicture runs only when the start
        // succeeded.
        ResultKt.throwOnFailure(result);
        this.viewModel.selectPicture(this.fileName);
        return Unit.INSTANCE;
    }
}
