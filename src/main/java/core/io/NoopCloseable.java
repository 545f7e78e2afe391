/*
 * Closeable whose close does nothing, shared through INSTANCE.
 */
package core.io;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {

    public static final NoopCloseable INSTANCE = new NoopCloseable();

    @Override
    public final void close() {
        // Nothing to do.
    }
}
