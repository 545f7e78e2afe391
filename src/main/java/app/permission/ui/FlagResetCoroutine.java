/*
 * Coroutine body that clears flagState through OrderScreenKt.setFlag when constructed with
 * shouldReset true and otherwise does nothing; it returns Unit without suspending.
 */
package app.permission.ui;

import Q.X_2;

import app.core.OrderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagResetCoroutine extends I8.j implements Function2 {
    public final boolean shouldReset;
    public final X_2 flagState;

    public FlagResetCoroutine(boolean z, X_2 flagState, G8.a_2 continuation) {
        super(2, continuation);
        this.shouldReset = z;
        this.flagState = flagState;
    }

    @Override // I8.j
    public final G8.a_2 create(Object obj, G8.a_2 continuation) {
        // create builds a fresh instance with the same flag and state but the new continuation;
        // invoke runs that copy rather than this instance.
        return new FlagResetCoroutine(this.shouldReset, this.flagState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagResetCoroutine) create((ka.B_2) obj, (G8.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // I8.j
    public final Object invokeSuspend(Object obj) {
        H8.a_2 coroutineSingletons = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        // With shouldReset false the state is left untouched.
        if (this.shouldReset) {
            OrderScreenKt.setFlag(this.flagState, false);
        }
        return Unit.INSTANCE;
    }
}
