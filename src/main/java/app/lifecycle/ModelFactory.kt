/*
 * Creates view models for the lifecycle library by passing the requested model's Java class to
 * x5_2.a and returning that result, ignoring the creation extras.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.internal.mlkit_vision_face_bundled.x5_2
import kotlin.reflect.KClass

object ModelFactory : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM {
        val viewModel = x5_2.a(modelClass.java)

        return viewModel
    }
}
