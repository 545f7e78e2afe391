/*
 * Renders a two-part action bar in a ConstraintLayout: a start control, a 1dp divider and an end
 * control, linked edge to edge. In variant 0 the caller-owned step MutableIntState is both read
 * and written. The start area decrements it, and the end area increments it until it reaches 2.
 * Only then does the end area pass the current values of firstState and secondState to onSubmit as
 * a Pair. In the other variant the start button resets step to 0, and the end button submits
 * straight away.
 */
package app.permission.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import theme.AppShapes
import theme.LocalAppColors
import jp.pelterio.photoprint2.R

/**
 * Bottom bar of the permission prompt: two half-width actions split by a 1dp divider.
 * Variant 0 shows back / next links driven by [step]; any other variant shows two buttons.
 */
@Composable
internal fun <A, B> PermissionPromptContent(
    variant: Int,
    step: MutableIntState,
    onSubmit: (Pair<A, B>) -> Unit,
    firstState: MutableState<A>,
    secondState: MutableState<B>,
    startButtonContent: @Composable RowScope.() -> Unit,
    endButtonContent: @Composable RowScope.() -> Unit,
) {
    ConstraintLayout {
        // The three references are created up front so that each child's constraints can point at
        // a neighbour, which is how the divider ends up between the two halves.
        val (startRef, dividerRef, endRef) = createRefs()
        // Every value other than 0 takes the two-button branch, so variants 1 and 5 render
        // identically.
        if (variant == 0) {
            // Start half of variant 0 is a plain tap target with no press effect because
            // indication is null; its click lambda is remembered without keys, and it changes
            // intValue at click time, so a tap at step 1 leaves step at 0.
            Box(
                modifier = Modifier
                    .constrainAs(startRef) {
                        start.linkTo(parent.start)
                        end.linkTo(dividerRef.start)
                    }
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember<() -> Unit> { { step.intValue -= 1 } },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // contentDescription is null, so accessibility services get only the adjacent
                    // label for this action.
                    Icon(
                        painter = painterResource(2131165437),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = LocalAppColors.current.content,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = stringResource(2131951652),
                        color = LocalAppColors.current.content,
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                    )
                }
            }
            // Divider is 1dp wide, fills the bar's height and is painted with the theme divider
            // colour; it is linked to both halves so it sits between them.
            Spacer(
                Modifier
                    .constrainAs(dividerRef) {
                        start.linkTo(startRef.end)
                        end.linkTo(endRef.start)
                    }
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(LocalAppColors.current.divider, RectangleShape)
            )
            // End half's click lambda is keyed on onSubmit, so passing a new callback replaces it;
            // step and both states are read only when tapped.
            Box(
                modifier = Modifier
                    .constrainAs(endRef) {
                        start.linkTo(dividerRef.end)
                        end.linkTo(parent.end)
                    }
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember<() -> Unit>(onSubmit) {
                            {
                                // Advance through the steps, submit once the last one is reached
                                if (step.intValue < 2) {
                                    // Trace: starting at 0, two taps reach 2 and the third tap
                                    // submits; at 2 the value stops growing, so every further tap
                                    // submits again.
                                    step.intValue += 1
                                } else {
                                    // The Pair is built from .value at tap time, so firstState "a"
                                    // and secondState 3 yield ("a", 3) even if earlier steps
                                    // changed them.
                                    onSubmit(firstState.value to secondState.value)
                                }
                            }
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Reading intValue during composition makes this block recompose when step
                // changes; it uses the same < 2 test as the click handler, so the submit label
                // appears exactly when a tap would submit.
                if (step.intValue < 2) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.confirm_guide_next),
                            color = LocalAppColors.current.content,
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                        )
                        // The 10dp gap matches the start half, with the text placed before the
                        // arrow here instead of after it.
                        Spacer(Modifier.width(10.dp))
                        Icon(
                            painter = painterResource(R.drawable.guide_next_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LocalAppColors.current.content,
                        )
                    }
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(2131951673),
                            color = LocalAppColors.current.content,
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                        )
                    }
                }
            }
        } else {
            // Unlike variant 0, which decrements, this button jumps step straight back to 0.
            Button(
                onClick = remember<() -> Unit> { { step.intValue = 0 } },
                modifier = Modifier
                    .constrainAs(startRef) {
                        start.linkTo(parent.start)
                        end.linkTo(dividerRef.start)
                    }
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f),
                shape = AppShapes().startButton,
                content = startButtonContent,
            )
            // Same 1dp divider as variant 0, linked between the two buttons.
            Spacer(
                Modifier
                    .constrainAs(dividerRef) {
                        start.linkTo(startRef.end)
                        end.linkTo(endRef.start)
                    }
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(LocalAppColors.current.divider, RectangleShape)
            )
            // Submits on every tap with no step check, using the states' values at click time; the
            // remember key on onSubmit swaps the lambda when the caller passes a new callback.
            Button(
                onClick = remember<() -> Unit>(onSubmit) {
                    { onSubmit(firstState.value to secondState.value) }
                },
                modifier = Modifier
                    .constrainAs(endRef) {
                        start.linkTo(dividerRef.end)
                        end.linkTo(parent.end)
                    }
                    .fillMaxHeight()
                    .fillMaxWidth(0.5f),
                shape = AppShapes().endButton,
                content = endButtonContent,
            )
        }
    }
}
