/*
 * Adapts one source na.Y_2 by picking, from kind, the wrapper that sits between the source and the
 * downstream collector. Kinds 0 to 14 wrap the collector in a FlowTransform, and kinds 15 to 25
 * plus any other value wrap it in a MappingCollector, each with its own integer code. In every
 * branch, c passes the wrapper and the caller's continuation to source.c and turns any result
 * other than COROUTINE_SUSPENDED into Unit.
 */
package app.confirmselect;

import app.gallery.FlowTransform;
import app.beldevio.MappingCollector;

import kotlin.Unit;

public final class FlowMapper implements na.g_2 {
    /**
     * Fixed at construction; selects one of 27 branches in c, and every value outside 0 to 25
     * falls to the default branch.
     */
    public final int kind;
    /**
     * The upstream whose c is invoked with the wrapper on each collection; a new wrapper is built
     * per call, so two collections never share one.
     */
    public final na.Y_2 source;

    public FlowMapper(na.Y_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object c(na.h_2 collector, G8.a_2 continuation) {
        Object result;
        switch (kind) {
            case 0:
                // Kinds 0 to 14 map to FlowTransform codes that are not consecutive: 3, 5, 9, 10,
                // 11, 12, 14, 16, 18, 20, 21, 23, 25, 27, 29.
                FlowTransform transform = new FlowTransform(collector, 3);
                result = this.source.c(transform, continuation);
                // Identity check against COROUTINE_SUSPENDED: that marker is passed back
                // unchanged, and any other value source.c returns is replaced by Unit.
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                // Example: kind 1 builds FlowTransform(collector, 5); a source.c that returns Unit
                // or any other non-marker value still makes c return Unit.
                transform = new FlowTransform(collector, 5);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                transform = new FlowTransform(collector, 9);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 3:
                // Kinds 2 through 5 use the consecutive run of codes 9, 10, 11, 12; after that the
                // codes skip again.
                transform = new FlowTransform(collector, 10);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 4:
                transform = new FlowTransform(collector, 11);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 5:
                transform = new FlowTransform(collector, 12);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 6:
                // From kind 6 on, the codes rise by two, except kind 10, which uses 21 right after
                // kind 9's 20.
                transform = new FlowTransform(collector, 14);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 7:
                transform = new FlowTransform(collector, 16);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 8:
                transform = new FlowTransform(collector, 18);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 9:
                transform = new FlowTransform(collector, 20);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 10:
                transform = new FlowTransform(collector, 21);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 11:
                transform = new FlowTransform(collector, 23);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 12:
                transform = new FlowTransform(collector, 25);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 13:
                transform = new FlowTransform(collector, 27);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 14:
                // Kind 14 is the last FlowTransform branch; kind 15 switches the wrapper type to
                // MappingCollector.
                transform = new FlowTransform(collector, 29);
                result = this.source.c(transform, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 15:
                // Kinds 15 to 25 use MappingCollector codes 0, 1, 2, 3, 5, 8, 10, 12, 14, 16, 17;
                // here the wrapper type changes, not just the code.
                MappingCollector mapper = new MappingCollector(collector, 0);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 16:
                mapper = new MappingCollector(collector, 1);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 17:
                mapper = new MappingCollector(collector, 2);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 18:
                mapper = new MappingCollector(collector, 3);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 19:
                // Example: kind 19 builds MappingCollector(collector, 5), skipping code 4, and
                // forwards it with the same continuation.
                mapper = new MappingCollector(collector, 5);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 20:
                mapper = new MappingCollector(collector, 8);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 21:
                mapper = new MappingCollector(collector, 10);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 22:
                mapper = new MappingCollector(collector, 12);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 23:
                mapper = new MappingCollector(collector, 14);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 24:
                mapper = new MappingCollector(collector, 16);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 25:
                // Kind 25 uses code 17, the last explicit case.
                mapper = new MappingCollector(collector, 17);
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // Reached for kind 26 and above and for any negative kind; for example, kind -1
                // and kind 99 both build MappingCollector(collector, 20) rather than failing.
                mapper = new MappingCollector(collector, 20);
                // As in every branch, the continuation given to c goes straight to source.c; this
                // class keeps no state of its own between calls.
                result = this.source.c(mapper, continuation);
                if (result != H8.a_2.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
