/*
 * Composes a NumberPicker and an OK button inside PictureQuantityFragment. The picker writes each
 * new value into remembered state. The button launches a coroutine in the fragment's
 * lifecycleScope that saves that value through setPaperSize and only then dismisses the sheet.
 */
package app.confirmselect

import android.widget.NumberPicker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The bottom sheet's picker: a quantity from [requiredQuantity] to 999, saved for [pictureId] when
 * the button is pressed, after which the sheet closes.
 */
@Composable
fun PictureQuantityFragment.PictureContent(pictureId: String?, quantity: Int, requiredQuantity: Int) {
    // The start value is clamped into the picker's range, so a quantity of 0 with requiredQuantity
    // 1 starts at 1. remember has no key, so a later quantity argument does not reset it.
    val selected = remember { mutableIntStateOf(quantity.coerceIn(requiredQuantity, 999)) }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        AndroidView(factory = { context ->
            NumberPicker(context).apply {
                minValue = requiredQuantity
                maxValue = 999
                value = selected.intValue
                // NumberPicker keeps newValue within minValue..maxValue, so the state never leaves
                // requiredQuantity..999.
                setOnValueChangedListener { _, _, newValue -> selected.intValue = newValue }
            }
        })
        Button(onClick = {
            lifecycleScope.launch {
                // With a null pictureId nothing is saved, yet the sheet still closes.
                if (pictureId != null) setPaperSize(viewModel, pictureId, selected.intValue)
                dismiss()
            }
        }) {
            Text(stringResource(android.R.string.ok))
        }
    }
}
