/*
 * Empty abstract class whose only role is implementing ComponentBase.
 */
package app.beldevio;

public abstract class AbstractComponent implements ComponentBase {
}
