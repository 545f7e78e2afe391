/*
 * Immutable pair of the current tab position and the tutorial dialog flag, with value equality and
 * a copy helper whose bit mask picks which fields come from an existing state.
 */
package selectphoto;

public final class UiState2 {

    public final int currentTabPosition;
    public final boolean showTutorialDialog;

    public UiState2(int selectedImages, boolean z) {
        this.currentTabPosition = selectedImages;
        this.showTutorialDialog = z;
    }

    /**
     * A set bit keeps the source field and ignores the argument: bit 1 for the position, bit 2 for
     * the flag; for example copy(s, 0, true, 1) gives (s.currentTabPosition, true).
     */
    public static UiState2 copy(UiState2 uiState3, int selectedImages, boolean z, int n) {
        var value = selectedImages;
        var bool = z;
        if ((n & 1) != 0) {
            value = uiState3.currentTabPosition;
        }
        if ((n & 2) != 0) {
            bool = uiState3.showTutorialDialog;
        }
        return new UiState2(value, bool);
    }

    @Override
    public final boolean equals(Object state) {
        if (this == state) {
            return true;
        }
        if (!(state instanceof UiState2)) {
            return false;
        }
        var state2 = (UiState2) state;
        if (this.currentTabPosition != state2.currentTabPosition) {
            return false;
        }
        return this.showTutorialDialog == state2.showTutorialDialog;
    }

    @Override
    public final int hashCode() {
        // For position 2 and true: 2 * 31 = 62, plus Boolean.hashCode(true) = 1231, gives 1293.
        var n2 = Integer.hashCode(this.currentTabPosition) * 31;
        return Boolean.hashCode(this.showTutorialDialog) + n2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UiState(currentTabPosition=");
        stringBuilder.append(this.currentTabPosition);
        stringBuilder.append(", isShowSelectPhotoTutorialDialog=");
        stringBuilder.append(this.showTutorialDialog);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
