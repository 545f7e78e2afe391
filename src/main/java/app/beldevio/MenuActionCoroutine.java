/*
 * Coroutine body that carries a BeldeVioFragment together with a menu item, its menu and a view.
 * When started in a scope, it launches a MenuFlowCollector there with those four values. invoke
 * builds a fresh copy that holds the scope and runs its body immediately. The body does not
 * suspend and returns Unit after its single launch.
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

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Launches the menu flow collector in the given scope.
 */
public final class MenuActionCoroutine extends SuspendLambda implements Function2 {

    public final BeldeVioFragment fragment;
    public final MenuItem item;
    public final Menu menu;
    public final View view;
    /**
     * Filled only by create. Instances made by the constructor alone leave it null.
     */
    public Object scope;

    public MenuActionCoroutine(
            final BeldeVioFragment fragment,
            final MenuItem item,
            final Menu menu,
            final View view,
            final Continuation completion
    ) {
        super(2, completion);
        this.fragment = fragment;
        this.item = item;
        this.menu = menu;
        this.view = view;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        var menu = this.menu;
        var view = this.view;
        // The new instance gets the same fragment, item, menu and view, so every start hands the
        // collector identical inputs.
        final var requestBody = new MenuActionCoroutine(this.fragment, this.item, menu, view, completion);
        requestBody.scope = value;
        return requestBody;
    }

    @Override
    public final Object invoke(
            final Object coroutineScope,
            final Object continuation
    ) {
        return ((MenuActionCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(object);
        var scope = (CoroutineScope) this.scope;
        // The collector's last argument is null. launch takes no continuation, so this body
        // completes right after starting the collector.
        var menuFlowCollector = new MenuFlowCollector(this.fragment, this.item, this.menu, this.view, null);
        BuildersKt.launch(scope, null, null, menuFlowCollector, 3);
        return Unit.INSTANCE;
    }
}
