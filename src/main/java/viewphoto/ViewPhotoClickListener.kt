/*
 * Handles three buttons of ViewPhotoFragment, chosen by type. Modes 0 and the default read the
 * picture id of the pager's current page. Mode 0 passes that id to the expansion action and the
 * default passes it to the edit action. Mode 1 moves the pager one page forward. The secondary
 * constructor takes its arguments in the other order and always builds mode 1.
 */
package viewphoto

import android.view.View
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

class ViewPhotoClickListener(
    private val fragment: ViewPhotoFragment,
    private val adapter: PhotoPagerAdapter,
    private val type: Int
) : View.OnClickListener {

    constructor(
        adapter: PhotoPagerAdapter,
        fragment: ViewPhotoFragment
    ) : this(fragment, adapter, 1)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val pagerAdapter = adapter
                val pagerCurrentItem = fragment.viewPager.currentItem
                // The page is read at click time, and getPictureIdAt throws if it lies outside the
                // adapter's list.
                val pictureId = pagerAdapter.getPictureIdAt(pagerCurrentItem)
                fragment.viewModel.expansionPhotoButtonAction(pictureId)
            }
            1 -> {
                adapter.pictures.size
                fragment.viewPager.currentItem
                logging.Logger.d()
                // ViewPager2 clamps the index to the last page: with 3 pictures and page 2
                // current, asking for 3 leaves it on 2.
                fragment.viewPager.setCurrentItem(fragment.viewPager.currentItem + 1)
            }
            else -> {
                val pagerAdapter = adapter
                val pagerCurrentItem = fragment.viewPager.currentItem
                val pictureId = pagerAdapter.getPictureIdAt(pagerCurrentItem)
                fragment.viewModel.editPhotoButtonAction(pictureId)
            }
        }
    }
}
