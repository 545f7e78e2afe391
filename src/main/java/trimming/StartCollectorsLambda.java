/*
 * Suspend lambda that launches five sibling collectors for the trimming screen in a given
 * CoroutineScope: image updates, events, state, picture and flow. Each runs as its own coroutine,
 * so one collector suspending does not hold up the others. The lambda returns as soon as all five
 * are started and awaits none of them.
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

public final class StartCollectorsLambda extends SuspendLambda implements Function2 {
    public final TrimmingBinding binding;
    public final TrimmingFragment fragment;
    public Object scope;

    public StartCollectorsLambda(final TrimmingFragment fragment, final TrimmingBinding binding, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final StartCollectorsLambda startCollectorsLambda = new StartCollectorsLambda(this.fragment, this.binding, continuation);
        startCollectorsLambda.scope = scope;
        return startCollectorsLambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((StartCollectorsLambda) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // All five jobs are children of this one scope, so cancelling the scope stops every
        // collector together.
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BuildersKt.launch$default(coroutineScope, null, null, new ImageUpdateCollector(this.fragment, this.binding, null), 3);
        BuildersKt.launch$default(coroutineScope, null, null, new TrimmingEventCollector(this.fragment, null), 3);
        BuildersKt.launch$default(coroutineScope, null, null, new TrimmingStateCollector(this.fragment, this.binding, null), 3);
        BuildersKt.launch$default(coroutineScope, null, null, new TrimmingPictureCollector(this.fragment, this.binding, null), 3);
        BuildersKt.launch$default(coroutineScope, null, null, new TrimmingFlowCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
