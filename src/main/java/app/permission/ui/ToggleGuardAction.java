/*
 * No-argument action that advances stepState until it reaches 2 and only then finishes: while h()
 * is below 2 it writes h() plus one, otherwise it sets activeState to false and reports
 * valueState's Boolean to onResult. Starting from 0, the first two calls step to 1 and 2 and the
 * third reports.
 */
package app.permission.ui;

import Q.X_2;
import Q.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleGuardAction implements Function0 {
    public final X_2 activeState;
    public final c0_2 stepState;
    public final X_2 valueState;
    public final Function1 onResult;

    public ToggleGuardAction(Function1 onResult, c0_2 stepState, X_2 activeState, X_2 valueState) {
        this.activeState = activeState;
        this.stepState = stepState;
        this.valueState = valueState;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        X_2 activeState = this.activeState;
        c0_2 stepState = this.stepState;
        if (stepState.h() < 2) {
            stepState.i(stepState.h() + 1);
        } else {
            activeState.setValue(Boolean.FALSE);
            Boolean value = (Boolean) this.valueState.getValue();
            // Unboxing throws on a null value before onResult receives the boxed Boolean.
            value.booleanValue();
            this.onResult.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
