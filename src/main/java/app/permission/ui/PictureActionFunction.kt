/*
 * Handles four unrelated actions in one Function1, chosen by functionId; each branch casts the
 * inherited field e to the type it needs. Id 0 decides whether a picture is too small for the
 * current paper size. Id 1 reports matching table ids to observers. Id 2 passes a Throwable to
 * k0_2.l. Any other id handles an enabled flag on an x.D_2 node. Callers must pass the argument
 * type that the chosen branch casts to, or the cast throws ClassCastException.
 */
package app.permission.ui

import D8.X_2
import app.confirmselect.ConfirmSelectPhotoUiState
import app.confirmselect.ConfirmSelectPhotoViewModel2
import android.text.TextUtils
import java.util.concurrent.locks.ReentrantLock
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming
import ka.k0_2

public class PictureActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    public val functionId: Int
) : R8.n_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    public override fun invoke(o: Any?): Any? = when (functionId) {
        0 -> {
            // Returns true only when a matching picture exists, the paper size has an ImageSize,
            // and that size needs more pixels than the picture or its trimming has. Every other
            // path returns false.
            val pictureId = o as String
            val viewModel = e as ConfirmSelectPhotoViewModel2
            val uiState = viewModel.uiState
            var trimming: PictureTrimming? = null
            var picture: Picture? = null
            // The last picture with this id wins
            for (candidate in (uiState.value as ConfirmSelectPhotoUiState).pictures) {
                if (TextUtils.equals(candidate.pictureId, pictureId)) {
                    picture = candidate
                }
            }
            var isLowResolution = false
            if (picture != null) {
                var height = picture.height
                var width = picture.width
                // Unlike the picture search above, the first matching trimming is kept.
                for (candidate in (uiState.value as ConfirmSelectPhotoUiState).trimmings) {
                    if (TextUtils.equals(candidate.pictureId, pictureId)) {
                        trimming = candidate
                        break
                    }
                }
                // A trimmed picture is judged by its trimmed size
                if (trimming != null) {
                    height = trimming.height
                    width = trimming.width
                }
                val paperSize = (uiState.value as ConfirmSelectPhotoUiState).paperSize
                val size: StartupInfo.ImageSize? = viewModel.startupInfoRepository.findImageSize(paperSize)
                // This compares areas, not sides. A paper needing 1200x1800 (2,160,000 px) against
                // a 1000x1500 trim (1,500,000 px) is low resolution. A 2000x1000 picture
                // (2,000,000 px) against a 1500x1300 size (1,950,000 px) is not, even though its
                // height is smaller.
                if (size != null && size.width * size.height > height * width) {
                    isLowResolution = true
                }
            }
            isLowResolution
        }

        1 -> {
            val tableIds = o as Set<Any?>
            val tracker = e as androidx.room.n_2
            val lock: ReentrantLock = tracker.e
            // The lock covers only the read of tracker.d's values. The loop that calls observers
            // runs after unlock.
            lock.lock()
            val observers: List<*>
            try {
                observers = D8.H_2.h0(tracker.d.values as Iterable<*>)
            } finally {
                lock.unlock()
            }
            for (observer in observers as List<androidx.room.y_2>) {
                val ids = observer.b
                val length = ids.size
                val invalidated: Set<*>
                // There are three cases. No ids gives D8.L_2.d. Exactly one id reuses observer.d
                // when it matches, or gives D8.L_2.d when it does not. Several ids build a set
                // from the observer.c entries at the matching positions.
                if (length != 0) {
                    var index = 0
                    if (length != 1) {
                        val builder = E8.i<Any?>()
                        val count = ids.size
                        var nameIndex = 0
                        while (index < count) {
                            val id = ids[index]
                            val nextNameIndex = nameIndex + 1
                            // An id's position in ids selects the entry of observer.c. For
                            // example, ids [5, 7], c ["a", "b"] and tableIds {7} give {"b"}.
                            if (tableIds.contains(id)) {
                                builder.add(observer.c[nameIndex])
                            }
                            index++
                            nameIndex = nextNameIndex
                        }
                        invalidated = X_2.a(builder)
                    } else if (tableIds.contains(ids[0])) {
                        invalidated = observer.d
                    } else {
                        invalidated = D8.L_2.d
                    }
                } else {
                    invalidated = D8.L_2.d
                }
                // Observers with no matching id are not called at all.
                if (!(invalidated as Collection<*>).isEmpty()) {
                    observer.a.a(invalidated)
                }
            }
            Unit
        }

        2 -> {
            val throwable = o as Throwable
            (e as k0_2).l(throwable)
            Unit
        }

        else -> {
            val enabled = o as Boolean
            val node = e as x.D_2
            // A true flag only calls node.G0(). A false flag walks node.E's entries when node.t is
            // non-null, then calls interactions.a() in either case.
            if (enabled) {
                node.G0()
            } else {
                val interactionSource = node.t
                val interactions = node.E
                if (interactionSource != null) {
                    val values = interactions.c
                    val metadata = interactions.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Skip groups whose slots are all empty or deleted
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For every group before the last, group - lastGroup is negative,
                                // so its inv() is non-negative and ushr 31 gives 0, which means 8
                                // slots. For the last group the difference is 0, inv() is -1 and
                                // ushr 31 gives 1, which means 7 slots, and the slots != 8 check
                                // then ends the loop.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A slot is read only when the low byte of word is below 128.
                                    // word shifts right 8 bits after each slot, so the next byte
                                    // becomes the low byte.
                                    if ((0xffL and word) < 128L) {
                                        // The index is group * 8 + slot; for example, group 2 slot
                                        // 3 reads values[19]. Each entry read this way is passed
                                        // to x.j(node, interaction, null), which is launched
                                        // through ka.D_2.s on node.o0().
                                        val interaction = values[(group shl 3) + slot] as A.k_2
                                        ka.D_2.s(node.o0(), null, null, x.j(node, interaction, null), 3)
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // This runs whether or not node.t was null.
                interactions.a()
            }
            Unit
        }
    }
}
