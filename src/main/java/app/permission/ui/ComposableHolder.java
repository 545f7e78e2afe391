/*
 * Holds one static Y.b_2 built from TextButtonLabel.INSTANCE when the class initializes.
 */
package app.permission.ui;

public abstract class ComposableHolder {
    public static final Y.b_2 cachedLambda;

    static {
        TextButtonLabel textButtonLabel = TextButtonLabel.INSTANCE;
        cachedLambda = new Y.b_2(1819747347, textButtonLabel, false);
    }
}
