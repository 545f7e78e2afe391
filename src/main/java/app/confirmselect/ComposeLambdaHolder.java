/*
 * Builds three shared Y.b_2 values once, in the static initializer. Each pairs a fixed integer key
 * with one ButtonContentLambda variant (primary, secondary, text) and false; callers read them
 * through the static fields.
 */
package app.confirmselect;

public abstract class ComposeLambdaHolder {
    public static final Y.b_2 lambdaOne;
    public static final Y.b_2 lambdaTwo;
    public static final Y.b_2 lambdaThree;

    static {
        ButtonContentLambda primaryVariant = ButtonContentLambda.PrimaryVariant;
        lambdaOne = new Y.b_2(-1225983560, primaryVariant, false);
        ButtonContentLambda secondaryVariant = ButtonContentLambda.SecondaryVariant;
        lambdaTwo = new Y.b_2(-1714852840, secondaryVariant, false);
        ButtonContentLambda textVariant = ButtonContentLambda.TextVariant;
        lambdaThree = new Y.b_2(-1965056383, textVariant, false);
    }
}
