// javax.inject.Provider under the made-up name some generated factories' create overloads take; adds nothing.
package inject;

public interface ProviderDelegate<T> extends javax.inject.Provider<T> {
}
