/*
 * Draws the confirm-select card: a scrollable column with the step header, a labeled checkbox, a
 * row of colored indicator icons, a divider, and then either a next button or the footer. All
 * state arrives as MutableState objects owned by the caller, and the children write into them
 * directly. Reading those values inside composition means any write, such as the button moving
 * currentPage to 1, recomposes the card. On page 0 only the button is shown; on any other page the
 * footer takes its place and gets the same state objects.
 */
package app.confirmselect

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.component.StepHeader
import app.footer.ConfirmSelectFooter
import app.theme.AppShapes
import app.theme.LocalAppColors
import app.ui.LabeledCheckbox

/**
 * Wraps the card content in a padded Surface with the card shape and passes every parameter
 * through unchanged.
 */
@Composable
internal fun ConfirmSelectContent(
    scrollState: ScrollState,
    currentPage: MutableState<Int>,
    isChecked: MutableState<Boolean>,
    indicatorColors: List<Color>,
    onItemClick: (Int) -> Unit,
    selectedIndex: MutableState<Int>,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(9.8.dp),
        shape = AppShapes().card,
    ) {
        ConfirmSelectCardContent(
            scrollState = scrollState,
            currentPage = currentPage,
            isChecked = isChecked,
            indicatorColors = indicatorColors,
            onItemClick = onItemClick,
            selectedIndex = selectedIndex,
        )
    }
}

@Composable
private fun ConfirmSelectCardContent(
    scrollState: ScrollState,
    currentPage: MutableState<Int>,
    isChecked: MutableState<Boolean>,
    indicatorColors: List<Color>,
    onItemClick: (Int) -> Unit,
    selectedIndex: MutableState<Int>,
) {
    // The scroll state comes from the caller, so the scroll position is kept outside this
    // composable rather than created here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StepHeader(currentPage.value)

        // The checkbox writes straight into the shared isChecked state, so the footer shown on
        // later pages reads the same value.
        LabeledCheckbox(
            isChecked.value,
            { isChecked.value = it },
            stringResource(2131952108),
        )

        Spacer(
            modifier = Modifier
                .height(21.dp)
                .fillMaxWidth()
        )

        /** One indicator per color */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each color gets 5dp of space on both sides, so neighbouring icons sit 10dp apart;
            // three colors give a strip of 3 × (9.5 + 10) = 58.5dp, and an empty list leaves the
            // row empty.
            indicatorColors.forEach { color ->
                Spacer(modifier = Modifier.width(5.dp))
                Icon(
                    painter = painterResource(2131165364),
                    contentDescription = "",
                    modifier = Modifier.size(9.5.dp),
                    tint = color,
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
        }

        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.divider, RectangleShape)
        )

        // Reading currentPage.value here makes the branch recompose as soon as the page changes.
        if (currentPage.value == 0) {
            // The button only ever sets the page to 1; moving to any other page is left to the
            // footer.
            Button(
                onClick = { currentPage.value = 1 },
                modifier = Modifier.height(52.dp),
                shape = AppShapes().button,
                colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.accent),
            ) {
                Text(text = stringResource(app.R.string.next))
            }
        } else {
            // The 52dp height matches the button above, so the card keeps its height when it
            // switches between button and footer.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(0.dp),
            ) {
                // The footer gets the MutableState objects themselves, not their values, so it can
                // change the page, the selection and the checkbox.
                ConfirmSelectFooter(
                    currentPage,
                    selectedIndex,
                    isChecked,
                    onItemClick,
                )
            }
        }
    }
}
