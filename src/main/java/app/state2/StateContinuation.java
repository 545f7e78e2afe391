/*
 * Saved frame for a suspended StateOwner.resume call. It keeps the locals that call needs across
 * suspension (collector, mutex, iterator, maps, value) and the state label, and when resumed it
 * passes itself back to the owner.
 */
package app.state2;

import java.util.Iterator;
import java.util.Map;

import continuation.ContinuationImpl;
import sync.Mutex;

public final class StateContinuation extends ContinuationImpl {
    public UiState collector;
    public Mutex flow;
    public Iterator iterator;
    public Object lastValue;
    public int label;
    public final StateOwner owner;
    public Map pending;
    public Object result;
    public Map cache;

    public StateContinuation(final StateOwner owner, final ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object lastValue) {
        // The resumed value is stored in lastValue, not in the result field.
        this.lastValue = lastValue;
        // By the Kotlin state-machine convention, the sign bit marks the frame as resumed. The low
        // bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
