/*
 * Two-argument function that renders OrderScreenKt.OrderContent with state and callbacks captured
 * at construction. The constructor stores the UI state, two boolean flags, the content padding,
 * the callbacks and two int values. On invoke the first argument is cast to Q.q_2 and used as the
 * composer, and everything stored is passed through unchanged, in the same order, followed by the
 * composer and two values derived from the stored ints.
 */
package app.permission.ui;

import app.confirmselect.ConfirmSelectPhotoUiState;

import app.core.OrderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final ConfirmSelectPhotoUiState uiState;
    public final boolean isEnabled;
    public final Function0 onBack;
    public final Function1 onPhotoClick;
    public final Function1 onPhotoRemove;
    public final Function1 onOptionChange;
    public final Function2 onPhotoMove;
    public final Function1 onEnabledChange;
    public final Function1 onLoadingChange;
    public final Function0 onConfirm;
    public final Function1 onSelectionChange;
    public final Function0 onCutoffDialogConfirm;
    public final Function0 onCutoffDialogCancel;
    public final Function0 onFaceCheck;
    public final Function0 onFaceCutDialogDismiss;
    public final Function0 onClearText;
    public final Function0 onFinish;
    public final Function1 onStateChange;
    public final Function1 onOptionToggle;
    public final boolean showOptions;
    public final Function1 onTextChange;
    public final Function1 onError;
    public final float contentPadding;
    /**
     * changed and changed1 are kept as given and only reach OrderContent through Q.b_2.v inside
     * invoke.
     */
    public final int changed;
    public final int changed1;

    /**
     * Parameters map one to one onto fields with no validation, so a null callback is stored as is
     * and only surfaces when OrderContent uses it.
     */
    public ContentComposable(ConfirmSelectPhotoUiState uiState, boolean isEnabled, Function0 onBack, Function1 onPhotoClick, Function1 onPhotoRemove, Function1 onOptionChange, Function2 onPhotoMove, Function1 onEnabledChange, Function1 onLoadingChange, Function0 onConfirm, Function1 onSelectionChange, Function0 onCutoffDialogConfirm, Function0 onCutoffDialogCancel, Function0 onFaceCheck, Function0 onFaceCutDialogDismiss, Function0 onClearText, Function0 onFinish, Function1 onStateChange, Function1 onOptionToggle, boolean showOptions, Function1 onTextChange, Function1 onError, float contentPadding, int i, int i2) {
        this.uiState = uiState;
        this.isEnabled = isEnabled;
        this.onBack = onBack;
        this.onPhotoClick = onPhotoClick;
        this.onPhotoRemove = onPhotoRemove;
        this.onOptionChange = onOptionChange;
        this.onPhotoMove = onPhotoMove;
        this.onEnabledChange = onEnabledChange;
        this.onLoadingChange = onLoadingChange;
        this.onConfirm = onConfirm;
        this.onSelectionChange = onSelectionChange;
        this.onCutoffDialogConfirm = onCutoffDialogConfirm;
        this.onCutoffDialogCancel = onCutoffDialogCancel;
        this.onFaceCheck = onFaceCheck;
        this.onFaceCutDialogDismiss = onFaceCutDialogDismiss;
        this.onClearText = onClearText;
        this.onFinish = onFinish;
        this.onStateChange = onStateChange;
        this.onOptionToggle = onOptionToggle;
        this.showOptions = showOptions;
        this.onTextChange = onTextChange;
        this.onError = onError;
        this.contentPadding = contentPadding;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Q.q_2 or the cast throws; the second is only cast to
        // Integer and null-checked through getClass, and its value is not used.
        Q.q_2 composer = (Q.q_2) obj;
        ((Integer) obj2).getClass();
        // changed gets its lowest bit forced on before Q.b_2.v, so 4 becomes 5 while 5 stays 5;
        // changed1 goes through Q.b_2.v unmodified. The argument order must match OrderContent's
        // parameter list, because many neighbouring parameters share a type and a swap would still
        // compile.
        OrderScreenKt.OrderContent(this.uiState, this.isEnabled, this.onBack, this.onPhotoClick, this.onPhotoRemove, this.onOptionChange, this.onPhotoMove, this.onEnabledChange, this.onLoadingChange, this.onConfirm, this.onSelectionChange, this.onCutoffDialogConfirm, this.onCutoffDialogCancel, this.onFaceCheck, this.onFaceCutDialogDismiss, this.onClearText, this.onFinish, this.onStateChange, this.onOptionToggle, this.showOptions, this.onTextChange, this.onError, this.contentPadding, composer, Q.b_2.v(this.changed | 1), Q.b_2.v(this.changed1));
        return Unit.INSTANCE;
    }
}
