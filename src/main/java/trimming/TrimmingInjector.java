package trimming;

/**
 * The name the view component (app.di.ViewComponentImpl) implements TrimmingFragment's injector under.
 */
public interface TrimmingInjector extends TrimmingFragment_GeneratedInjector {
}
