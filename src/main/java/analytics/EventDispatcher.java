/*
 * Forwards analytics events from named origins to a measurement client and keeps one listener
 * object per origin. logEvent drops any event that fails one of three EventRules checks, then
 * hands the rest, wrapped in an e0_2, to the client's impl. createListener builds an
 * origin-specific listener, stores it in the shared listeners map and returns a handle, or returns
 * null when it cannot. Only the origins "fiam" and "clx" ever get a listener.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.k0_2;

import common.Checks;
import connector.EventRules;
import handles.ListenerHandle;
import measurement.ConnectorListener;
import measurement.DialogLoadingBinding;
import measurement.MeasurementClient;

import java.util.concurrent.ConcurrentHashMap;

public final class EventDispatcher implements ListenerRegistry {
    public static volatile EventDispatcher instance;
    public final MeasurementClient measurement;
    /**
     * Keyed by origin. createListener only adds an entry when none is stored for that origin yet.
     */
    public final ConcurrentHashMap listeners;

    public EventDispatcher(MeasurementClient measurement) {
        Checks.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String origin, String eventName, Bundle bundle) {
        // If any of the three checks fails, the event is dropped with no error or return value.
        if (EventRules.isValidOrigin(origin) && EventRules.isValidEvent(eventName, bundle) && EventRules.isValidEventForOrigin(origin, eventName, bundle)) {
            // Only "_ae" events from "clx" get "_r" set to 1, and this writes into the caller's
            // own bundle.
            if ("clx".equals(origin) && "_ae".equals(eventName)) {
                bundle.putLong("_r", 1L);
            }
            // The impl must be a k0_2, or this cast throws ClassCastException.
            k0_2 serviceImpl = (k0_2) this.measurement.impl;
            // Dereferencing impl here makes a null impl throw NullPointerException before the
            // event object is built.
            serviceImpl.getClass();
            serviceImpl.c(new e0_2(serviceImpl, origin, eventName, bundle, true));
        }
    }

    /**
     * Returns a handle built with 9 once a listener is stored. Returns null for an invalid origin,
     * for an origin other than "fiam" or "clx", or when the origin already has a listener.
     */
    public final ListenerHandle createListener(String origin, ConnectorListener listener) {
        Object listenerObject;
        if (EventRules.isValidOrigin(origin)) {
            boolean notEmpty = !origin.isEmpty();
            ConcurrentHashMap map = this.listeners;
            // For example, a first call for "fiam" finds no key, so it stores a
            // DialogLoadingBinding and returns a handle. A second call for "fiam" finds a non-null
            // entry and gets null.
            if (!notEmpty || !map.containsKey(origin) || map.get(origin) == null) {
                boolean isFiam = "fiam".equals(origin);
                MeasurementClient measurement = this.measurement;
                if (isFiam) {
                    listenerObject = new DialogLoadingBinding(measurement, listener);
                } else if ("clx".equals(origin)) {
                    listenerObject = new MeasurementClient(measurement, listener);
                } else {
                    listenerObject = null;
                }
                if (listenerObject != null) {
                    map.put(origin, listenerObject);
                    return new ListenerHandle(9);
                }
            }
        }
        return null;
    }
}
