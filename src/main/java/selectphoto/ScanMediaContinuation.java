/*
 * Resume state for a MappingCollector: invokeSuspend keeps the resumed value in result and
 * re-enters owner.a with null and itself.
 */
package selectphoto;

import app.beldevio.MappingCollector;

// Coroutine continuation
public final class ScanMediaContinuation extends I8.c_2 {

    public final MappingCollector owner;
    public Object result;
    public int label;

    public ScanMediaContinuation(MappingCollector mappingCollector, G8.a_2 continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label gains its sign bit; its remaining bits are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
