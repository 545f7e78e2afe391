// Thin adapter under an R8 name that the first commit's code calls: f6_2.a(fragment) is Navigation's
// NavHostFragment.findNavController(fragment) (androidx.navigation:navigation-fragment), to which it hands on.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object f6_2 {
    @JvmStatic
    fun a(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
