package app.gallery

import android.os.Bundle
import com.google.android.material.button.MaterialButton
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment
import logging.Logger
import photopager.PagerButtonListener
import viewphoto.PhotoPagerAdapter

/**
 * Shared lambda body; [kind] selects which captured block runs.
 */
class DispatchingLambda(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Each kind casts owner, firstArg, secondArg and p1 to the types its branch expects. Passing
     * the wrong kind fails with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val pictures = p1 as List<Picture>
                Logger.forest.log()
                val fragment = firstArg as ViewPhotoFragment
                val bundle = owner as Bundle?
                if (!pictures.isEmpty()) {
                    val adapter = secondArg as PhotoPagerAdapter
                    val items = adapter.pictures
                    // Replaces the adapter's contents in place, so a reused adapter sees the new
                    // list.
                    items.clear()
                    items.addAll(pictures)
                    // The adapter and button listeners are attached only on the first non-empty
                    // list, not on every emission.
                    if (fragment.viewPager.adapter !is PhotoPagerAdapter) {
                        fragment.viewPager.adapter = adapter
                        if (items.size > 0) {
                            (fragment.binding.primaryButton as MaterialButton)
                                .setOnClickListener(PagerButtonListener(fragment, adapter, 2))
                            (fragment.binding.secondaryButton as MaterialButton)
                                .setOnClickListener(PagerButtonListener(fragment, adapter, 0))
                        }
                    }
                    // Picks the picture to show in this order: view-model position, then the saved
                    // bundle, then the navigation arguments.
                    val baseId = fragment.viewModel.currentPictureId
                        ?: bundle?.getString("pictureId")
                        ?: fragment.args.pictureId
                    // Stays -1 when no picture's id matches. Otherwise it holds the first match.
                    var baseIndex = -1
                    for ((i, picture) in items.withIndex()) {
                        if (picture.pictureId == baseId) {
                            baseIndex = i
                            break
                        }
                    }
                    val itemIndex = baseIndex
                    // Jumps without animation, then mirrors that item's selection in the view
                    // model.
                    fragment.viewPager.setCurrentItem(itemIndex, false)
                    val viewModel = fragment.viewModel
                    viewModel.selectedState.value = adapter.isSelectedAt(itemIndex)
                } else if (bundle != null && fragment.viewPager.adapter == null) {
                    fragment.navigateToExpansion()
                }
                return Unit
            }
        }
        return Unit
    }
}
