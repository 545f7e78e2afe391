/*
 * Starts three collectors for a ConfirmSelectPhotoFragmentV2 from one ka.B_2 scope. invoke builds
 * a fresh instance through create holding the scope. invokeSuspend then calls ka.D_2.s once per
 * collector and returns Unit.
 */
package app.confirmselect;

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveFlowsLambda extends I8.j implements Function2 {
    /**
     * Null until create sets it; invoke always runs invokeSuspend on the created copy, not on the
     * receiver itself.
     */
    public Object scope;
    public final ConfirmSelectPhotoFragmentV2 fragment;

    public ObserveFlowsLambda(ConfirmSelectPhotoFragmentV2 fragment, G8.a_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final G8.a_2 create(Object scope, G8.a_2 completion) {
        ObserveFlowsLambda lambda = new ObserveFlowsLambda(this.fragment, completion);
        lambda.scope = scope;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ObserveFlowsLambda) create((ka.B_2) value, (G8.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H8.a_2 suspended = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(result);
        ka.B_2 scope = (ka.B_2) this.scope;
        ConfirmSelectPhotoFragmentV2 fragment;
        // All three collectors share one fragment. They are passed in this order, with the
        // selection collector first.
        ka.D_2.s(scope, null, null, new ObserveSelectionCollector(fragment = this.fragment), 3);
        ka.D_2.s(scope, null, null, new ObserveFlowCollector(fragment), 3);
        ka.D_2.s(scope, null, null, new ObserveFlowCollectorV2(fragment), 3);
        // Returns Unit as soon as the three calls return; this body never returns
        // COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
