/*
 * Builds one SinglePhotoPageFragment per entry of the pictures list, giving each page the picture
 * id of its position. The page count reads the list on every call, so changes others make to
 * pictures show up in the count. The two lookup helpers give the pager's callbacks range-checked
 * access to id and selection state.
 */
package viewphoto

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment

class PhotoPagerAdapter(
    fragment: ViewPhotoFragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    /**
     * Filled and changed from outside; the adapter itself only reads it.
     */
    val pictures = ArrayList<Picture>()

    override fun getItemCount(): Int = pictures.size

    override fun createFragment(
        position: Int
    ): Fragment {
        pictures[position].pictureId
        logging.Logger.d()
        return SinglePhotoPageFragment().apply {
            this.pictureId = pictures[position].pictureId
        }
    }

    /**
     * Copies the list, then requires position < size: with 3 pictures, position 3 throws
     * IllegalArgumentException, while a negative position falls through to the list's own index
     * error.
     */
    fun getPictureIdAt(position: Int) =
        pictures.toList()
            .let {
                require(it.size > position) { "position $position is out of range." }
                it[position].pictureId
            }

    /**
     * Same range rule as getPictureIdAt, returning the picture's isSelect flag.
     */
    fun isSelectedAt(position: Int) =
        pictures.toList()
            .let {
                require(it.size > position) { "position $position is out of range." }
                it[position].isSelect
            }
}
