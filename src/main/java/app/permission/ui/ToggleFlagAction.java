/*
 * No-argument action that inverts the Boolean held in trackerState and then sets field g of the
 * captured c1.j to true. Every classId, default included, runs the same two steps, so the id never
 * changes the outcome.
 */
package app.permission.ui;

import Q.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction extends R8.r_2 implements Function0 {
    public final int classId;
    public final X_2 trackerState;
    public final c1.j constraintScope;

    public ToggleFlagAction(X_2 trackerState, c1.j constraintScope, int i) {
        super(0);
        this.classId = i;
        this.trackerState = trackerState;
        this.constraintScope = constraintScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                X_2 tracker = this.trackerState;
                // The stored value must be a non-null Boolean or the cast and unboxing throw; true
                // becomes false and false becomes true.
                tracker.setValue(Boolean.valueOf(!((Boolean) tracker.getValue()).booleanValue()));
                // g is assigned after the toggle and always to true rather than flipped, so
                // repeated calls keep inverting the Boolean while g stays true.
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 1:
                X_2 tracker2 = this.trackerState;
                tracker2.setValue(Boolean.valueOf(!((Boolean) tracker2.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 2:
                X_2 tracker3 = this.trackerState;
                tracker3.setValue(Boolean.valueOf(!((Boolean) tracker3.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 3:
                X_2 tracker4 = this.trackerState;
                tracker4.setValue(Boolean.valueOf(!((Boolean) tracker4.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 4:
                X_2 tracker5 = this.trackerState;
                tracker5.setValue(Boolean.valueOf(!((Boolean) tracker5.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 5:
                X_2 tracker6 = this.trackerState;
                tracker6.setValue(Boolean.valueOf(!((Boolean) tracker6.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 6:
                X_2 tracker7 = this.trackerState;
                tracker7.setValue(Boolean.valueOf(!((Boolean) tracker7.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            case 7:
                X_2 tracker8 = this.trackerState;
                tracker8.setValue(Boolean.valueOf(!((Boolean) tracker8.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
            // Ids above 7 reach default, which repeats the same toggle and assignment.
            default:
                X_2 tracker9 = this.trackerState;
                tracker9.setValue(Boolean.valueOf(!((Boolean) tracker9.getValue()).booleanValue()));
                this.constraintScope.g = true;
                return Unit.INSTANCE;
        }
    }
}
