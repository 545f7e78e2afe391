// javax.inject.Provider under the obfuscated name the generated factories' create overloads take; adds nothing.
package z7;

public interface a_2<T> extends javax.inject.Provider<T> {
}
