/*
 * Returns the Boolean it was given. invoke unboxes the argument and builds a fresh instance
 * through create that holds it in flag. It then runs invokeSuspend on that copy, which hands flag
 * back boxed.
 */
package app.confirmselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanValueLambda extends I8.j implements Function2 {
    public boolean flag;

    public BooleanValueLambda(int arity, G8.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final G8.a_2 create(Object value, G8.a_2 completion) {
        BooleanValueLambda lambda = new BooleanValueLambda(2, completion);
        lambda.flag = (Boolean) value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean flagValue = (Boolean) value;
        // Unboxes once, so a null argument fails with NullPointerException before any instance is
        // created.
        flagValue.booleanValue();
        return ((BooleanValueLambda) create(flagValue, (G8.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H8.a_2 suspended = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(result);
        return this.flag;
    }
}
