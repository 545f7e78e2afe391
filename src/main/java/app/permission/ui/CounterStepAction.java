/*
 * No-argument action that writes to a captured c0_2: id 0 writes h() minus one through i(), and
 * every other id writes 0.
 */
package app.permission.ui;

import Q.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStepAction implements Function0 {
    public final int classId;
    public final c0_2 counterState;

    public CounterStepAction(c0_2 counterState, int i) {
        this.classId = i;
        this.counterState = counterState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        c0_2 counter;
        switch (this.classId) {
            case 0:
                counter = this.counterState;
                // No lower bound is applied, so an h() of 0 is written back as -1.
                counter.i(counter.h() - 1);
                break;
            default:
                counter = this.counterState;
                counter.i(0);
                break;
        }
        return Unit.INSTANCE;
    }
}
