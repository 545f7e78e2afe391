/*
 * Coroutine body that, once started in a CoroutineScope, launches eight child coroutines in that
 * scope, each built around the same BeldeVioFragment. Through Function2, invoke asks create for a
 * fresh copy that holds the scope and runs that copy's body at once. The body launches the
 * collectors in a fixed order and returns Unit.
 */
package app.beldevio;

import app.coroutine.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import launcher.BuildersKt;
import launcher.CoroutineScope;
import results.ResultUtils;

/**
 * Launches each of the fragment's collectors in the given scope.
 */
public final class BeldeVioScopeCoroutine extends SuspendLambda implements Function2 {

    /**
     * Every collector launched below is given this same fragment.
     */
    public final BeldeVioFragment fragment;
    /**
     * Set only by create. An instance built by the constructor alone keeps it null.
     */
    public Object scope;

    public BeldeVioScopeCoroutine(
            final BeldeVioFragment fragment,
            final Continuation completion
    ) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // Each start gets its own instance, so the scopes of separate runs are never shared.
        final var requestBody = new BeldeVioScopeCoroutine(this.fragment, completion);
        requestBody.scope = value;
        return requestBody;
    }

    @Override
    public final Object invoke(
            final Object coroutineScope,
            final Object continuation
    ) {
        return ((BeldeVioScopeCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        var scope = (CoroutineScope) this.scope;
        EventCollector collector = new EventCollector(this.fragment);
        int i = 3;
        // Order: events, paper-size flow, errors, selection, loading, result, navigation,
        // messages. No continuation is passed to any launch, so this body never suspends and ends
        // once all eight have been started.
        BuildersKt.launch(scope, null, null, collector, i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeFlow(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeErrors(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeSelection(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeLoading(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeResult(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeNavigation(this.fragment), i);
        BuildersKt.launch(scope, null, null, new CollectPaperSizeMessages(this.fragment), i);
        return Unit.INSTANCE;
    }
}
