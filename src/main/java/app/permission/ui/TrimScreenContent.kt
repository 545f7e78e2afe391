/*
 * Renders one page of a three-page guide inside a scrollable card, with the page index held in
 * selectedTab, which the caller owns. The caller also owns the scroll state, the checked state
 * behind the don't-show-again checkbox, and isShown, which is cleared when the guide ends. Page 0
 * moves forward through a plain clickable row. Later pages use a centered text button that moves
 * to the next page, or on the last page hides the guide and reports the checkbox value to
 * onComplete. Titles and body texts are chosen by the same index, and any value other than 0 or 1
 * falls back to the third page's strings.
 */
package app.permission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.verticalScroll
import app.core.CheckboxRow
import androidx.compose.ui.text.font.FontWeight
import theme.LocalThemeColors
import theme.ThemeShapes
import androidx.compose.foundation.ScrollState
import jp.pelterio.photoprint2.R

/**
 * Because the page, checkbox and visibility values arrive as mutable state, writes made here
 * recompose both this content and any caller reading the same objects.
 */
@Composable
fun TrimScreenContent(
    contentState: ScrollState,
    selectedTab: MutableIntState,
    checked: MutableState<Boolean>,
    onComplete: (Boolean) -> Unit,
    isShown: MutableState<Boolean>
) {
    // The 9.8dp padding is applied outside the card surface, so the card is inset from the
    // parent's edges.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(9.8.dp),
        shape = ThemeShapes().card,
        color = LocalThemeColors.current.background
    ) {
        // Changing page does not reset this scroll position, since the ScrollState belongs to the
        // caller.
        Column(
            modifier = Modifier.fillMaxWidth().background(LocalThemeColors.current.background, RectangleShape).verticalScroll(contentState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PageIllustration(selectedTab.intValue, null)

            // Page indicator: one dot per page, the current one highlighted
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The dot count is fixed at 3, matching the last page index of 2 checked by the
                // button. Each dot gets 4dp on both sides, so neighbouring dots sit 8dp apart.
                for (index in 0 until 3) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.guide_page_dot),
                        contentDescription = "",
                        modifier = Modifier.size(8.dp),
                        tint = if (index == selectedTab.intValue) LocalThemeColors.current.primary else LocalThemeColors.current.inactive
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }

            // The minimum height keeps the controls below from moving up when a page's text is
            // short.
            Column(modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp).padding(16.dp)) {
                // For example, an index of 2, or an out-of-range value such as 5, shows the third
                // title.
                Text(
                    text = when (selectedTab.intValue) {
                        0 -> stringResource(R.string.confirm_guide_title_1)
                        1 -> stringResource(R.string.confirm_guide_title_2)
                        else -> stringResource(R.string.confirm_guide_title_3)
                    },
                    color = LocalThemeColors.current.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                )
                Spacer(modifier = Modifier.height(21.dp))
                Text(
                    text = when (selectedTab.intValue) {
                        0 -> stringResource(R.string.confirm_guide_text_1)
                        1 -> stringResource(R.string.confirm_guide_text_2)
                        else -> stringResource(R.string.confirm_guide_text_3)
                    },
                    color = LocalThemeColors.current.text,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            }

            // The checkbox writes straight into the caller's checked state, and that value is
            // passed to onComplete only when the last page's button is pressed.
            CheckboxRow(
                checked = checked.value,
                onCheckedChanged = { checked.value = it },
                text = stringResource(R.string.confirm_guide_dont_show_again),
                modifier = Modifier.padding(top = 16.dp, bottom = 32.dp)
            )

            // A 1dp full-width spacer with a background serves as the divider above the navigation
            // bar.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(LocalThemeColors.current.divider, RectangleShape)
            )

            if (selectedTab.intValue == 0) {
                // Page 0 uses a bare clickable box with no indication, so a tap shows no ripple
                // and always moves to page 1.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { selectedTab.intValue = 1 },
                    contentAlignment = Alignment.Center
                ) {
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.confirm_guide_next),
                            color = LocalThemeColors.current.text,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Icon(
                            painter = painterResource(R.drawable.guide_next_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LocalThemeColors.current.text
                        )
                    }
                }
            } else {
                // Pages 1 and 2 share this branch. The ConstraintLayout only centers the single
                // button in a 50dp bar, the same height as page 0's row.
                ConstraintLayout(modifier = Modifier.fillMaxWidth().height(50.dp)) {
                    val nextButton = createRef()
                    TextButton(
                        onClick = {
                            if (selectedTab.intValue < 2) {
                                selectedTab.intValue += 1
                            } else {
                                // isShown is cleared before onComplete runs, so the guide is
                                // already marked hidden when the caller handles the checkbox
                                // result.
                                isShown.value = false
                                onComplete(checked.value)
                            }
                        },
                        modifier = Modifier.constrainAs(nextButton) { centerTo(parent) },
                        content = TextButtonLabel
                    )
                }
            }
        }
    }
}
