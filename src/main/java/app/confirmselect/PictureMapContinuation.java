/*
 * Resumption record for ConfirmSelectPhotoViewModel2.loadPictureSizes. Its fields for a map, an
 * iterator and a Picture are declared here but not assigned in this class. invokeSuspend stores
 * the result, sets state's top bit and calls loadPictureSizes with host, null and itself.
 */
package app.confirmselect;

import java.util.Iterator;
import java.util.Map;

import jp.pelterio.photoprint2.data.db.picture.Picture;

public final class PictureMapContinuation extends I8.c_2 {
    public ConfirmSelectPhotoViewModel2 viewModel;
    public Iterator pictureIterator;
    public Picture picture;
    public Map pictures;
    public Object result;
    public int state;
    public final ConfirmSelectPhotoViewModel2 host;

    public PictureMapContinuation(ConfirmSelectPhotoViewModel2 host, I8.c_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ConfirmSelectPhotoViewModel2.loadPictureSizes(this.host, null, this);
    }
}
