package trimming;

/**
 * Marks the fragment component that injects TrimmingFragment: InjectedFragment casts the component to it and
 * then fills the fragment's fields itself.
 */
public interface TrimmingFragment_GeneratedInjector {
}
