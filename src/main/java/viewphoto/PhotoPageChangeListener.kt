/*
 * Reacts to each ViewPager2 page selection in three steps. It shows or hides the fragment's
 * buttons from the picture's selection flag. It asks the view model for the image size, but only
 * for LOCAL pictures. It then stores the page's picture id as the view model's current one.
 */
package viewphoto

import androidx.viewpager2.widget.ViewPager2
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

class PhotoPageChangeListener(
    private val adapter: PhotoPagerAdapter,
    private val fragment: ViewPhotoFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(
        position: Int
    ) {
        // isSelectedAt checks the range itself, so a position past the list throws here before the
        // check below runs.
        val isSelected = adapter.isSelectedAt(position)
        fragment.setButtonsVisible(isSelected)

        val picture = adapter.pictures.let {
            require(it.size > position) { "position $position is out of range." }
            it[position]
        }
        // Pictures in any other album type skip the size lookup.
        when (picture.albumType) {
            AlbumType.LOCAL -> {
                fragment.viewModel.getImageSize(picture.uri)
            }
            else -> {
                // Do nothing
            }
        }

        fragment.viewModel.currentPictureId = adapter.getPictureIdAt(position)
    }
}
