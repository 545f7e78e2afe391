/*
 * Marker interface with no members, implemented by both abstract component classes.
 */
package app.beldevio;

public interface ComponentBase {
}
