/*
 * No-argument action that writes 1 to a captured c0_2 through i(1); the id 0 branch and the
 * default branch do exactly the same, so classId never changes the outcome.
 */
package app.permission.ui;

import Q.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetCounterAction implements Function0 {
    public final int classId;
    public final c0_2 counterState;

    public ResetCounterAction(c0_2 counterState, int i) {
        this.classId = i;
        this.counterState = counterState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.counterState.i(1);
                return Unit.INSTANCE;
            default:
                this.counterState.i(1);
                return Unit.INSTANCE;
        }
    }
}
