/*
 * Measure policy that sizes a layout through a captured c1.m_2 and then places its children. The
 * method c sends the constraints, layout direction, c1.j scope and measurables to measurer.f,
 * which receives a fresh LinkedHashMap and returns a long; the two halves of that long become the
 * two size ints passed to I_2.i0. The same map travels into a PlaceChildrenLambda, so the
 * placement step reads what measurement wrote. Every classId runs identical steps and differs only
 * in the id handed on to PlaceChildrenLambda.
 */
package app.permission.ui;

import Q.X_2;

import java.util.LinkedHashMap;
import java.util.List;

import y0.G_2;
import y0.H_2;
import y0.I_2;

public final class LayoutMeasurePolicy implements G_2 {
    public final int classId;
    public final c1.m_2 measurer;
    /**
     * measureTrigger and layoutTrigger are only read, with results discarded; one read happens
     * before measurer.f and the other after it.
     */
    public final X_2 measureTrigger;
    public final c1.j constraintScope;
    public final X_2 layoutTrigger;

    public LayoutMeasurePolicy(X_2 measureTrigger, c1.m_2 measurer, c1.j constraintScope, X_2 layoutTrigger, int i) {
        this.classId = i;
        this.measureTrigger = measureTrigger;
        this.measurer = measurer;
        this.constraintScope = constraintScope;
        this.layoutTrigger = layoutTrigger;
    }

    @Override // y0.G_2
    public final H_2 c(I_2 measureScope, List measurables, long constraints) {
        switch (this.classId) {
            case 0:
                // A new map is created for every measure call, so placement never receives entries
                // left from an earlier pass.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                this.measureTrigger.getValue();
                // Order matters: measureTrigger is read before f runs, layoutTrigger after it, and
                // the map must be filled by f before it is handed to PlaceChildrenLambda.
                long f = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap);
                this.layoutTrigger.getValue();
                // The upper 32 bits of f become the first int and the lower 32 bits the second;
                // the mask isolates the low half before the int cast. For f = 0x00000064000000C8
                // the ints are 100 and 200.
                return I_2.i0(measureScope, (int) (f >> 32), (int) (f & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap, 0));
            // Cases 1 to 7 repeat case 0 step for step; only the id passed to PlaceChildrenLambda
            // changes, and there every id reaches the same placement call.
            case 1:
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f2 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap2);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f2 >> 32), (int) (f2 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap2, 1));
            case 2:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f3 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap3);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f3 >> 32), (int) (f3 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap3, 2));
            case 3:
                LinkedHashMap linkedHashMap4 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f4 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap4);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f4 >> 32), (int) (f4 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap4, 3));
            case 4:
                LinkedHashMap linkedHashMap5 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f5 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap5);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f5 >> 32), (int) (f5 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap5, 4));
            case 5:
                LinkedHashMap linkedHashMap6 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f6 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap6);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f6 >> 32), (int) (f6 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap6, 5));
            case 6:
                LinkedHashMap linkedHashMap7 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f7 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap7);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f7 >> 32), (int) (f7 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap7, 6));
            case 7:
                LinkedHashMap linkedHashMap8 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f8 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap8);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f8 >> 32), (int) (f8 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap8, 7));
            // Ids 8 and above land here and build PlaceChildrenLambda with id 8, which in turn
            // takes its default branch.
            default:
                LinkedHashMap linkedHashMap9 = new LinkedHashMap();
                this.measureTrigger.getValue();
                long f9 = this.measurer.f(constraints, measureScope.getLayoutDirection(), this.constraintScope, measurables, linkedHashMap9);
                this.layoutTrigger.getValue();
                return I_2.i0(measureScope, (int) (f9 >> 32), (int) (f9 & 4294967295L), new PlaceChildrenLambda(this.measurer, measurables, linkedHashMap9, 8));
        }
    }
}
