/*
 * A no-argument action with two shapes. Kind 0, from the Picture constructor, reports a picture to
 * a one-argument callback. Kind 1, from the List constructor, reports a list plus a negated
 * selection flag to a two-argument callback.
 */
package app.gallery;

import java.util.List;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureSelectAction implements Function0 {
    public final int kind;
    public final C8.g_2 callback;
    public final Object payload;
    public final boolean selected;

    public PictureSelectAction(boolean selected, Function1 callback, Picture picture) {
        this.kind = 0;
        this.selected = selected;
        this.callback = callback;
        this.payload = picture;
    }

    public PictureSelectAction(Function2 callback, List list, boolean selected) {
        this.kind = 1;
        this.callback = callback;
        this.payload = list;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object callbackObject = this.callback;
        Object payloadObject = this.payload;
        boolean selected = this.selected;
        switch (kind) {
            case 0:
                // A picture that is already selected produces no call. Only selected false invokes
                // the callback.
                if (!selected) {
                    ((Function1) callbackObject).invoke((Picture) payloadObject);
                    break;
                }
                break;
            default:
                ((Function2) callbackObject).invoke((List) payloadObject, Boolean.valueOf(!selected));
                break;
        }
        return Unit.INSTANCE;
    }
}
