package app.beldevio;

/**
 * Marker interface with no members. InjectedFragment casts its generated component to it.
 */
public interface ComponentProvider {
}
