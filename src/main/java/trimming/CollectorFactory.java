/*
 * Flow adapter over a StateFlow. Collecting it wraps the downstream collector in a
 * MappingCollector whose code depends on kind, then collects the source through that wrapper. One
 * class serves several projections of the same state, and they differ only in kind.
 */
package trimming;

import coroutines.Continuation;
import flow.Flow;
import flow.FlowCollector;
import flow.StateFlow;
import flow.StateFlowImpl;
import intrinsics.CoroutineSingletons;
import app.beldevio.MappingCollector;

public final class CollectorFactory implements Flow {
    public final int kind;
    public final StateFlow source;

    public CollectorFactory(final StateFlow source, final int n) {
        this.kind = n;
        this.source = source;
    }

    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        // kind picks the MappingCollector code: 0 gives 23, 1 gives 24, 2 gives 25 and 3 gives 26.
        // Any other value, such as -1 or 4, falls to the default and gives 27.
        final int kind = this.kind;
        final StateFlow source = this.source;
        switch (kind) {
            default: {
                // The source is cast to StateFlowImpl below, so a StateFlow of any other class
                // throws ClassCastException at that point.
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 27);
                ((StateFlowImpl) source).collect(mappingCollector, continuation);
                // The inner collect's return value is dropped, and every branch reports to the
                // caller that the call suspended.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 0: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 23);
                ((StateFlowImpl) source).collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 24);
                ((StateFlowImpl) source).collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 2: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 25);
                ((StateFlowImpl) source).collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 3: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 26);
                ((StateFlowImpl) source).collect(mappingCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
