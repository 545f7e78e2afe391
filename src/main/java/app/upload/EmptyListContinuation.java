package app.upload;

/**
 * The order screen's generated injector (Hilt's OrderFragment_GeneratedInjector): the fragment
 * component implements it, and InjectableOrderFragment casts its component to it before it fills the
 * fragment's fields.
 */
public interface EmptyListContinuation {
}
