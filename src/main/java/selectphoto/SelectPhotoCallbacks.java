package selectphoto;

import app.sort.SortOrder;

/**
 * Screen callbacks: a sort order event, and a tab change given by its position.
 */
public interface SelectPhotoCallbacks {

    void handleEvent(SortOrder sortOrder);
    void setCurrentTab(int position);
}
