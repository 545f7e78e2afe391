/*
 * Wraps a picture and a one-argument callback into a no-argument action that sends the picture's
 * id to the callback.
 */
package app.picture.ui;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PictureIdCallback implements Function0 {

    public final Function1 callback;
    public final Picture picture;
    public final int kind;

    public PictureIdCallback(Function1 callback, Picture picture, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.picture = picture;
    }

    @Override
    public final Object invoke() {
        // kind does not change the result, because cases 0 and 1 and every other value make the
        // same call.
        switch (kind) {
            case 0:
                // The id is read when the action is invoked, not when the wrapper is built.
                this.callback.invoke(this.picture.getPictureId());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.picture.getPictureId());
                return Unit.INSTANCE;
        }
        this.callback.invoke(this.picture.getPictureId());
        return Unit.INSTANCE;
    }
}
