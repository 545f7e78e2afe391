/*
 * Scrolls the list to the picture whose id equals uiState.focusedPictureId, then calls onScrolled,
 * as a suspendable block that works as a two-state machine tracked by label. invoke builds a fresh
 * instance through create for each run and starts it with invokeSuspend(Unit). In state 0 it finds
 * the index and starts listState.b with an F.v_2 block. If that call suspends, the later resume
 * enters state 1, which only calls onScrolled.
 */
package app.permission.ui

import app.confirmselect.ConfirmSelectPhotoUiState
import jp.pelterio.photoprint2.data.db.picture.Picture
import x.X_2

public class ScrollToFocusedPicture(
    public val uiState: ConfirmSelectPhotoUiState,
    public val pictures: List<*>,
    public val listState: F.z,
    public val onScrolled: Function0<Any?>,
    completion: G8.a_2<Any?>?
) : I8.j(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * label is 0 before the scroll starts and 1 while waiting for listState.b to resume; a resume
     * with any other value throws IllegalStateException.
     */
    public var label: Int = 0

    public override fun create(value: Any?, completion: G8.a_2<*>): G8.a_2<Unit> {
        val listState = this.listState
        val onScrolled = this.onScrolled
        return ScrollToFocusedPicture(uiState, pictures, listState, onScrolled, completion as G8.a_2<Any?>)
    }

    public override fun invoke(o: Any?, o1: Any?): Any? {
        // Each call builds a new instance, so concurrent runs never share a label.
        return (create(o as ka.B_2, o1 as G8.a_2<*>) as ScrollToFocusedPicture).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = H8.a_2.COROUTINE_SUSPENDED
        val state = this.label
        if (state == 0) {
            C8.q_2.b(result)
            val uiState = this.uiState
            // If the focused id is empty or the list is empty, nothing scrolls and onScrolled is
            // not called.
            if (uiState.focusedPictureId.length > 0) {
                val pictures = this.pictures
                if (!pictures.isEmpty()) {
                    // The search keeps the first match; for example, ids [a, b, c] with focused id
                    // c give index 2, and no match gives -1.
                    val iterator = pictures.iterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as Picture).pictureId == uiState.focusedPictureId) {
                            break
                        }
                        index++
                    }
                    if (index >= 0) {
                        // label is set before the call, so a later resume goes to the state-1
                        // branch instead of searching again.
                        this.label = 1
                        val listState = this.listState
                        val scrollBlock = F.v_2(listState, index, null)
                        val scrollResult = listState.b(X_2.Default, scrollBlock, this)
                        // Only a suspended result returns early; any other result goes straight on
                        // to onScrolled.
                        if ((if (scrollResult !== H8.a_2.COROUTINE_SUSPENDED) Unit else scrollResult) === suspended) {
                            return suspended
                        }
                    }
                    // This line is also reached when no picture matched, so onScrolled runs even
                    // without a scroll.
                    onScrolled.invoke()
                }
            }
        } else {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            C8.q_2.b(result)
            onScrolled.invoke()
        }
        return Unit
    }
}
