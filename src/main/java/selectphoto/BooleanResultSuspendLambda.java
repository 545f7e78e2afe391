/*
 * Suspend lambda of arity two that takes a Boolean and a G8.a_2 and returns that Boolean boxed;
 * each invoke goes through create, so the Boolean is held by a fresh instance per call.
 */
package selectphoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanResultSuspendLambda extends I8.j implements Function2 {

    public boolean value;

    public BooleanResultSuspendLambda(int arity, G8.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final G8.a_2 create(Object aObj, G8.a_2 b) {
        var obj = (Boolean) aObj;
        var flow = new BooleanResultSuspendLambda(2, b);
        flow.value = obj;
        return flow;
    }

    @Override
    public final Object invoke(Object aObj, Object b) {
        var aBool = (Boolean) aObj;
        // Unboxing the argument throws NullPointerException on a null Boolean before any instance
        // is made.
        aBool.booleanValue();
        G8.a_2 continuation = (G8.a_2) b;
        return ((BooleanResultSuspendLambda) create(aBool, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H8.a_2 suspended = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        return Boolean.valueOf(this.value);
    }
}
