/*
 * Two callbacks: one receives a SortOrder, the other a tab position.
 */
package selectphoto;

import jp.pelterio.photoprint2.common.enums.SortOrder;

public interface SelectPhotoCallbacks {

    void handleEvent(SortOrder sortOrder);
    void setCurrentTab(int position);
}
