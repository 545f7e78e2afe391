/*
 * Wraps an upstream Flow and, on each collect, hands the upstream a collector chosen by kind that
 * wraps the downstream collector, so values reach the caller only through that wrapper. Kinds 0
 * and 1 pick a MappingCollector; 2 to 4 and every other value pick a PictureFlowAdapter, each with
 * its own fixed second argument. The result of collect is Unit once the upstream finishes, or the
 * suspension marker while it is suspended.
 */
package selectphoto;

import app.picture.usecase.PictureFlowAdapter;
import app.beldevio.MappingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Flow that passes the upstream values through a wrapping collector
public final class ContentFlowMapper implements Flow<Object> {

    /**
     * Fixed at construction; it chooses the wrapping collector in collect and never changes
     * afterwards.
     */
    public final int kind;
    public final Flow upstream;

    public ContentFlowMapper(Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0 -> {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 19);
                Object c = upstream.collect(mappingCollector, continuation);
                // A suspended upstream passes the marker back so the caller's continuation is
                // resumed later; any other return means collection completed and is reported as
                // Unit.
                return c != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c;
            }
            case 1 -> {
                MappingCollector mappingCollector2 = new MappingCollector(flowCollector, 29);
                Object c2 = upstream.collect(mappingCollector2, continuation);
                return c2 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c2;
            }
            case 2 -> {
                PictureFlowAdapter pictureFlowAdapter = new PictureFlowAdapter(flowCollector, 0);
                Object c3 = upstream.collect(pictureFlowAdapter, continuation);
                return c3 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c3;
            }
            case 3 -> {
                PictureFlowAdapter pictureFlowAdapter2 = new PictureFlowAdapter(flowCollector, 2);
                Object c4 = upstream.collect(pictureFlowAdapter2, continuation);
                return c4 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c4;
            }
            case 4 -> {
                PictureFlowAdapter pictureFlowAdapter3 = new PictureFlowAdapter(flowCollector, 3);
                Object c5 = upstream.collect(pictureFlowAdapter3, continuation);
                return c5 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c5;
            }
            // Any kind other than 0 to 4, negative values included, lands here.
            default -> {
                PictureFlowAdapter pictureFlowAdapter4 = new PictureFlowAdapter(flowCollector, 4);
                Object c6 = upstream.collect(pictureFlowAdapter4, continuation);
                return c6 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : c6;
            }
        }
    }
}
