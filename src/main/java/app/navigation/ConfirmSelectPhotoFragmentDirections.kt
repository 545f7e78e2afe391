/*
 * Gives the confirm screen's action to the collages product. The private constructor leaves only
 * the companion's factory, which builds a new action with no arguments on every call.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

/** The Compose confirm screen's action to the collages product (a destination this app's graph lacks). */
class ConfirmSelectPhotoFragmentDirections private constructor() {
    companion object {
        fun openCollagesFromConfirmSelect(): NavDirections = ActionOnlyNavDirections(R.id.openCollagesFromConfirmSelect)
    }
}
