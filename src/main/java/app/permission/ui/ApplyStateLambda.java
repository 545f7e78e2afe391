/*
 * Single-argument callback that casts its argument to H0.k_2 and hands it, together with the
 * measurer captured at construction, to c1.o_2.a, then returns Unit. The classId chosen at
 * construction picks a switch branch, but every branch, default included, makes the same call, so
 * any id behaves identically.
 */
package app.permission.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplyStateLambda extends R8.r_2 implements Function1 {
    public final int classId;
    public final c1.m_2 measurer;

    public ApplyStateLambda(c1.m_2 measurer, int i) {
        super(1);
        this.classId = i;
        this.measurer = measurer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids above 7 fall to default, which makes the same call as the numbered cases.
        switch (this.classId) {
            case 0:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 1:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 2:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 3:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 4:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 5:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 6:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            case 7:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
            default:
                c1.o_2.a((H0.k_2) obj, this.measurer);
                break;
        }
        return Unit.INSTANCE;
    }
}
