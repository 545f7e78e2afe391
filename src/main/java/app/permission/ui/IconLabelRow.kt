/*
 * Draws a header row with a text label on the left and a close button on the right, with an
 * IconLabel below it in a horizontally centred column. The header is painted over its sibling, and
 * the close button runs two caller callbacks in a fixed order. Sizes come from dimension
 * resources, and colours come from LocalAppColors.
 */
package app.permission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.core.IconLabel
import app.theme.LocalAppColors

@Composable
internal fun IconLabelRow(
    iconResId: Int,
    onIconClick: (Int) -> Unit,
    labelResId: Int,
    label: String,
    onLabelClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.headerBackground)
                .zIndex(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dimension's dp number is reused as sp, so a 20dp resource gives 20sp text and
            // the text scales with the user's font setting.
            val titleSize = dimensionResource(R.dimen.header_title_size).value.sp
            val titleLineHeight = dimensionResource(R.dimen.header_title_line_height).value.sp
            Text(
                text = label,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = dimensionResource(R.dimen.header_title_padding))
                    .align(Alignment.CenterVertically),
                color = LocalAppColors.current.headerText,
                fontSize = titleSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = titleLineHeight
            )
            val iconColors = IconButtonDefaults.iconButtonColors(contentColor = LocalAppColors.current.iconTint)
            IconButton(
                onClick = {
                    onLabelClick()
                    onSecondaryClick()
                },
                modifier = Modifier.size(36.dp).padding(0.dp),
                colors = iconColors
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // Gets iconResId, onIconClick and labelResId unchanged, while label only fills the header
        // text.
        IconLabel(iconResId, onIconClick, null, labelResId)
    }
}
