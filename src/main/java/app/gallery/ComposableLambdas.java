/*
 * Holds three shared Y.b_2 instances, each built once at class load from a fixed integer key, a
 * TextButtonContent constant and false.
 */
package app.gallery;

public abstract class ComposableLambdas {
    public static final Y.b_2 ItemLambda = new Y.b_2(-304091912, TextButtonContent.BUTTON_TEXT, false);
    public static final Y.b_2 TitleLambda = new Y.b_2(-1586794664, TextButtonContent.BUTTON_OUTLINED, false);
    public static final Y.b_2 BodyLambda = new Y.b_2(909202241, TextButtonContent.BUTTON_ICON, false);
}
