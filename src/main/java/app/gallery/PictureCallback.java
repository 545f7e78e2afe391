/*
 * A no-argument callback that hands its captured Picture to onPicture and returns Unit.
 */
package app.gallery;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PictureCallback implements Function0 {
    public final int kind;
    public final Function1 onPicture;
    public final Picture picture;

    public PictureCallback(Function1 onPicture, Picture picture, int kind) {
        this.kind = kind;
        this.onPicture = onPicture;
        this.picture = picture;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call, so kind has no effect. Any value, including 0,
        // ends with onPicture receiving picture.
        switch (this.kind) {
            case 0:
                this.onPicture.invoke(this.picture);
                return Unit.INSTANCE;
            default:
                this.onPicture.invoke(this.picture);
                return Unit.INSTANCE;
        }
    }
}
