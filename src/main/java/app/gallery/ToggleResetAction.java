/*
 * A no-argument action with two behaviours. Kinds 0 and 1 clear a reset flag and pass the current
 * Boolean value to a callback. Kind 2 builds and returns a k9.f_2 from its three stored objects
 * instead of Unit.
 */
package app.gallery;

import Q.X_2;

import h9.Q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleResetAction implements Function0 {
    public final int kind;
    public final Object valueState;
    public final Object callback;
    public final Object resetState;

    /**
     * Here kind comes from the caller, and the X_2 states are read as Booleans. The second
     * constructor fixes kind at 2.
     */
    public ToggleResetAction(Function1 callback, X_2 resetState, X_2 valueState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.resetState = resetState;
        this.valueState = valueState;
    }

    public ToggleResetAction(k9.g_2 valueState, V9.n_2 callback, Q_2 resetState) {
        this.kind = 2;
        this.valueState = valueState;
        this.callback = callback;
        this.resetState = resetState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object valueObject = this.valueState;
        Object resetObject = this.resetState;
        switch (kind) {
            case 0: {
                ((X_2) resetObject).setValue(Boolean.FALSE);
                Boolean value = (Boolean) ((X_2) valueObject).getValue();
                value.booleanValue();
                ((Function1) this.callback).invoke(value);
                break;
            }
            case 1: {
                ((X_2) resetObject).setValue(Boolean.FALSE);
                Boolean value = (Boolean) ((X_2) valueObject).getValue();
                value.booleanValue();
                ((Function1) this.callback).invoke(value);
                break;
            }
            default:
                return new k9.f_2((k9.g_2) valueObject, (V9.n_2) this.callback, (Q_2) resetObject);
        }
        return Unit.INSTANCE;
    }
}
