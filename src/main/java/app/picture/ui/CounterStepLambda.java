/*
 * Builds a no-argument step callback for a counter: kind 0 reports value minus one to
 * onValueChanged, and kind 1 reports value plus one.
 */
package app.picture.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterStepLambda implements Function0 {

    public final Function1 onValueChanged;
    public final int value;
    public final int kind;

    public CounterStepLambda(Function1 onValueChanged, int value) {
        this.kind = 0;
        this.onValueChanged = onValueChanged;
        this.value = value;
    }

    /**
     * Putting the int first selects kind 1, the increment path.
     */
    public CounterStepLambda(int newValue, Function1 onValueChanged) {
        this.kind = 1;
        this.value = newValue;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // No floor is checked, so a value of 0 reports -1.
                this.onValueChanged.invoke(this.value - 1);
                return Unit.INSTANCE;
            default:
                // Increments only while the value stays below 999.
                int i = this.value;
                // For example, 998 reports 999, while 999 or more reports nothing.
                if (i < 999) {
                    this.onValueChanged.invoke(i + 1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
