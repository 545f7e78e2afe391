// Dagger's dagger.internal.Provider under the made-up name some generated factories use; adds nothing.
package di;

public interface Provider<T> extends dagger.internal.Provider<T> {
}
