/*
 * Two-argument suspend lambda run with a CoroutineScope. It starts one child coroutine, an
 * ImageStateCollector for the captured fragment and binding, and returns Unit without waiting for
 * it.
 */
package trimming;

import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import binding.TrimmingBinding;
import app.coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import scope.BuildersKt;
import scope.CoroutineScope;
import stdlib.ResultKt;

public final class LaunchCollectLambda extends SuspendLambda implements Function2 {
    public final TrimmingBinding binding;
    public final TrimmingFragment fragment;
    public Object scope;

    public LaunchCollectLambda(final TrimmingFragment fragment, final TrimmingBinding binding, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final LaunchCollectLambda launchCollectLambda = new LaunchCollectLambda(this.fragment, this.binding, continuation);
        // The scope is stored on the new instance so that invokeSuspend can launch into it.
        launchCollectLambda.scope = scope;
        return launchCollectLambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a new instance through create and starts it with Unit.
        return ((LaunchCollectLambda) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // In the $default call, mask 3 marks launch's first two optional arguments, context and
        // start, as defaulted, so the two nulls passed for them are not used.
        BuildersKt.launch$default(coroutineScope, null, null, new ImageStateCollector(this.fragment, this.binding, null), 3);
        return Unit.INSTANCE;
    }
}
