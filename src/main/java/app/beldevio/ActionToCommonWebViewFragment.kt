/*
 * Navigation directions to the common web view screen that carry one URL: the NavController uses
 * actionId to choose the action and receives the url in the arguments Bundle under the key "url".
 */
package app.beldevio

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

data class ActionToCommonWebViewFragment(val url: String) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
        }

    override val actionId: Int
        get() = R.id.action_toCommonWebViewFragment

    override fun toString(): String =
        "ActionBeldeVioFragmentToCommonWebViewFragment(url=$url)"
}
