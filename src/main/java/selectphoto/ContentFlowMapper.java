package selectphoto;

import app.picture.usecase.PictureFlowAdapter;
import app.beldevio.MappingCollector;
import kotlin.Unit;

// Flow that passes the upstream values through a wrapping collector
public final class ContentFlowMapper implements na.g_2 {

    /**
     * Kind picks the collector that wraps downstream. Kinds 0 and 1 use MappingCollector ids 19
     * and 29. Kinds 2 to 4 use PictureFlowAdapter ids 0, 2 and 3, and any other kind uses id 4.
     */
    public final int kind;
    public final na.g_2 upstream;

    public ContentFlowMapper(na.g_2 flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object c(na.h_2 flowCollector, G8.a_2 continuation) {
        switch (kind) {
            case 0 -> {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 19);
                Object c = upstream.c(mappingCollector, continuation);
                // A suspended result is passed back unchanged so the caller suspends too. Any
                // other result becomes Unit.
                return c != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c;
            }
            case 1 -> {
                MappingCollector mappingCollector2 = new MappingCollector(flowCollector, 29);
                Object c2 = upstream.c(mappingCollector2, continuation);
                return c2 != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c2;
            }
            case 2 -> {
                PictureFlowAdapter pictureFlowAdapter = new PictureFlowAdapter(flowCollector, 0);
                Object c3 = upstream.c(pictureFlowAdapter, continuation);
                return c3 != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c3;
            }
            case 3 -> {
                PictureFlowAdapter pictureFlowAdapter2 = new PictureFlowAdapter(flowCollector, 2);
                Object c4 = upstream.c(pictureFlowAdapter2, continuation);
                return c4 != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c4;
            }
            case 4 -> {
                PictureFlowAdapter pictureFlowAdapter3 = new PictureFlowAdapter(flowCollector, 3);
                Object c5 = upstream.c(pictureFlowAdapter3, continuation);
                return c5 != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c5;
            }
            default -> {
                PictureFlowAdapter pictureFlowAdapter4 = new PictureFlowAdapter(flowCollector, 4);
                Object c6 = upstream.c(pictureFlowAdapter4, continuation);
                return c6 != H8.a_2.COROUTINE_SUSPENDED ? Unit.a : c6;
            }
        }
    }
}
