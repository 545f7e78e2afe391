/*
 * Draws a full-screen box in a fixed background color with the app's name centred on it in white
 * 32sp text. It holds no state, reads no input and only displays.
 */
package jp.pelterio.photoprint2.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import jp.pelterio.photoprint2.R

/** The splash: the app's name on a plain background while the start-up check runs. */
@Composable
fun SplashScreen() {
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1565C0))) {
        Text(
            text = stringResource(R.string.app_name),
            style = TextStyle(color = Color.White, fontSize = 32.sp),
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
