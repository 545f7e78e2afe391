/*
 * No-argument action that reports a boolean to a captured callback, with classId choosing how that
 * boolean is produced. Id 0 clears the flag state through OrderScreenKt.setFlag and reports false;
 * id 2 inverts the stored Boolean and reports it; ids 1, 3 and any other id report the current
 * value unchanged.
 */
package app.permission.ui;

import Q.X_2;

import app.core.OrderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final X_2 flagState;

    public BooleanCallbackAction(Function1 function1, X_2 flagState, int i) {
        this.classId = i;
        this.callback = function1;
        this.flagState = flagState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                OrderScreenKt.setFlag(this.flagState, false);
                // Boolean.FALSE is passed directly rather than read back from the state after
                // setFlag.
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke((Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
            case 2:
                X_2 flagState = this.flagState;
                flagState.setValue(Boolean.valueOf(!((Boolean) flagState.getValue()).booleanValue()));
                // The callback receives whatever getValue returns after the write, not the value
                // read before it.
                this.callback.invoke((Boolean) flagState.getValue());
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke((Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
            default:
                this.callback.invoke((Boolean) this.flagState.getValue());
                return Unit.INSTANCE;
        }
    }
}
