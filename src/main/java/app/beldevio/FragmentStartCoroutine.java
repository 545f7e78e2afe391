/*
 * Coroutine body for a RestartDialogFragment. Through Function2, invoke asks create for a new
 * instance that holds the given scope and runs it immediately. The body launches one
 * CollectDialogState child in that scope and returns Unit.
 */
package app.beldevio;

import app.coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import launcher.BuildersKt;
import launcher.CoroutineScope;
import results.ResultUtils;

/**
 * Launches the dialog state collector in the given scope.
 */
public final class FragmentStartCoroutine extends SuspendLambda implements Function2 {

    public final RestartDialogFragment fragment;
    /**
     * Assigned only in create. An instance made by the constructor alone leaves it null.
     */
    public Object scope;

    public FragmentStartCoroutine(
            final RestartDialogFragment fragment,
            final Continuation completion
    ) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // A fresh instance per start keeps each run's scope apart from the instance that created
        // it.
        final var requestBody = new FragmentStartCoroutine(this.fragment, completion);
        requestBody.scope = value;
        return requestBody;
    }

    @Override
    public final Object invoke(
            final Object coroutineScope,
            final Object continuation
    ) {
        return ((FragmentStartCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        // CollectDialogState gets null as its second argument. launch receives no continuation, so
        // this body never suspends and finishes as soon as the child has been started.
        BuildersKt.launch((CoroutineScope) this.scope, null, null, new CollectDialogState(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
