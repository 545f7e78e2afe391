/*
 * Bundles five one-argument callbacks, a content lambda, a modifier and a SelectPhotoViewModel. On
 * invoke it redraws AlbumScreensKt.AlbumListScreen with them, using the given composer.
 */
package app.gallery;

import app.core.AlbumScreensKt;

import selectphoto.SelectPhotoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Function1 onFirstAction;
    public final Function1 onSecondAction;
    public final Function1 onThirdAction;
    public final Function2 content;
    public final Function1 onFourthAction;
    public final Function1 onFifthAction;
    public final c0.j modifier;
    public final SelectPhotoViewModel colors;

    /**
     * The trailing changed argument is not stored, and colors holds the view model passed in that
     * position.
     */
    public ScreenContentLambda(Function1 onFirstAction, Function1 onSecondAction, Function1 onThirdAction, Function2 content, Function1 onFourthAction, Function1 onFifthAction, c0.j modifier, SelectPhotoViewModel colors, int changed) {
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.content = content;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.modifier = modifier;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments go to AlbumListScreen in constructor order, and the flags value is the fixed
        // Q.b_2.v(1). The second invoke argument only needs to be an Integer, since it is cast but
        // not read.
        AlbumScreensKt.AlbumListScreen(this.onFirstAction, this.onSecondAction, this.onThirdAction, this.content, this.onFourthAction, this.onFifthAction, this.modifier, this.colors, composer, Q.b_2.v(1));
        return Unit.INSTANCE;
    }
}
