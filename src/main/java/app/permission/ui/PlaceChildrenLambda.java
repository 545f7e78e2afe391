/*
 * Placement callback built by LayoutMeasurePolicy after measurement: it casts its argument to
 * y0.M_2 and passes it, with the captured measurables and the map filled during measurement, to
 * measurer.e. Every classId, default included, makes the same call and returns Unit, so the id
 * only records which policy branch created it.
 */
package app.permission.ui;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y0.M_2;

public final class PlaceChildrenLambda extends R8.r_2 implements Function1 {
    public final int classId;
    public final c1.m_2 measurer;
    public final List measurables;
    /**
     * This is the same LinkedHashMap instance that measurer.f received in the matching measure
     * pass, so placement only sees what that pass stored in it.
     */
    public final LinkedHashMap placeables;

    public PlaceChildrenLambda(c1.m_2 measurer, List list, LinkedHashMap linkedHashMap, int i) {
        super(1);
        this.classId = i;
        this.measurer = measurer;
        // The list is the one the measure pass used; measurer.e gets it in the same order f saw
        // it.
        this.measurables = list;
        this.placeables = linkedHashMap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                M_2 layout = (M_2) obj;
                // Any argument that is not a y0.M_2 fails the cast before measurer.e runs.
                this.measurer.e(layout, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 1:
                M_2 layout2 = (M_2) obj;
                this.measurer.e(layout2, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 2:
                M_2 layout3 = (M_2) obj;
                this.measurer.e(layout3, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 3:
                M_2 layout4 = (M_2) obj;
                this.measurer.e(layout4, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 4:
                M_2 layout5 = (M_2) obj;
                this.measurer.e(layout5, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 5:
                M_2 layout6 = (M_2) obj;
                this.measurer.e(layout6, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 6:
                M_2 layout7 = (M_2) obj;
                this.measurer.e(layout7, this.measurables, this.placeables);
                return Unit.INSTANCE;
            case 7:
                M_2 layout8 = (M_2) obj;
                this.measurer.e(layout8, this.measurables, this.placeables);
                return Unit.INSTANCE;
            // Ids above 7, including the 8 used by LayoutMeasurePolicy's default branch, reach
            // this identical call.
            default:
                M_2 layout9 = (M_2) obj;
                this.measurer.e(layout9, this.measurables, this.placeables);
                return Unit.INSTANCE;
        }
    }
}
