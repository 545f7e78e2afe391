/*
 * Curried helpers that each take a Compose state object once and return a callback that reads or
 * writes it, covering aspect-ratio lookups by picture id, state setters and an underline drawer.
 */
package app.permission.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.confirmselect.ConfirmSelectPhotoUiState

internal val TrimStateLambda = { trimState: androidx.compose.runtime.State<ConfirmSelectPhotoUiState> -> { pid: String ->
                                val t = trimState.value.pictureTrimmings.find { it.pictureId == pid }
                                // The ratio is width over height, so a 400 by 300 trimming gives
                                // about 1.33. A missing id or a non-positive side yields null
                                // instead of dividing by zero, and find uses the first matching
                                // trimming.
                                if (t != null && t.width > 0 && t.height > 0) t.width.toFloat() / t.height.toFloat() else null
                            } }

/**
 * Ids absent from the map give null.
 */
internal val PictureRatioLambda = { ratios: androidx.compose.runtime.State<Map<String, Float>> -> { pid: String ->
                                ratios.value[pid]
                            } }

internal val IntStateSetterLambda = { state: MutableState<Int> -> { value: Int ->
                                state.value = value
                            } }

internal val BooleanStateSetterLambda = { state: MutableState<Boolean> -> { value: Boolean ->
                                state.value = value
                            } }

// Draws a line along the bottom edge, inset by half the stroke width at both ends
internal val UnderlineDrawLambda = { lineColor: androidx.compose.runtime.State<Color> -> { scope: DrawScope ->
                                with(scope) {
                                    val color = lineColor.value
                                    val lineLength = N.h1_2.a.toPx()
                                    val strokeWidth = N.h1_2.b.toPx()
                                    val halfStroke = strokeWidth / 2
                                    // Both sizes are converted with the scope's density. The
                                    // stroke is centered on y = size.height, so only its upper
                                    // half falls inside the drawn area.
                                    drawLine(
                                        color = color,
                                        start = Offset(halfStroke, size.height),
                                        end = Offset(lineLength - halfStroke, size.height),
                                        strokeWidth = strokeWidth
                                    )
                                }
                            } }
