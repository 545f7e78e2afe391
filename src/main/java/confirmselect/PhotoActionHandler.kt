/*
 * One call, handle, gets the NavController from the held fragment. It sends the default
 * actionToSelectPhoto directions together with a pop option.
 */
package confirmselect

import android.content.Context
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import directions.ConfirmSelectPhotoDirections
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import navigation.navigateSafely

/**
 * The confirm screen's footer action (add photos): back to photo selection to pick more, this
 * screen popped as the back press does. The rows reach their screen through it.
 */
class PhotoActionHandler(val fragment: ConfirmSelectPhotoFragment) {
    fun handle(context: Context) {
        // Inclusive true pops confirmSelectPhotoFragment itself and everything above it, so
        // pressing back on photo selection does not return here.
        fragment.findNavController().navigateSafely(
            ConfirmSelectPhotoDirections.actionToSelectPhoto(),
            NavOptions.Builder().setPopUpTo(R.id.confirmSelectPhotoFragment, true).build()
        )
    }
}
