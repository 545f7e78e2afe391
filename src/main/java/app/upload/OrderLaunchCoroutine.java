/*
 * A coroutine body that, once started in a scope, launches three children that observe the order
 * fragment, one OrderStateObserver for each of modes 0, 1 and 2. It then finishes without
 * suspending. create builds a fresh instance for the same fragment and stores the scope on it, and
 * invoke runs that instance's body.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import jp.pelterio.photoprint2.ui.order.OrderFragment;

public final class OrderLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderFragment fragment;
    public Object scope;

    public OrderLaunchCoroutine(OrderFragment orderFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = orderFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderLaunchCoroutine coroutine = new OrderLaunchCoroutine(this.fragment, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke goes through create, so each start gets its own instance holding its own scope.
        return ((OrderLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the body was started with a failure result, before any child is
        // launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        OrderFragment orderFragment = this.fragment;
        // The children run in the given scope, so they live on after this body returns and are
        // cancelled with that scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStateObserver(orderFragment, 0));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStateObserver(orderFragment, 1));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStateObserver(orderFragment, 2));
        return Unit.INSTANCE;
    }
}
