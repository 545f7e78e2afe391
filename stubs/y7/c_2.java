// Dagger's dagger.internal.Provider under the obfuscated name the generated factories use; adds nothing.
package y7;

public interface c_2<T> extends dagger.internal.Provider<T> {
}
