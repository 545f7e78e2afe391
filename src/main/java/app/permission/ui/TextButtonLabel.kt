/*
 * Supplies the row content of a text button: one Text that shows the confirm-guide button string.
 */
package app.permission.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import jp.pelterio.photoprint2.R

/**
 * The Dp number is reused as sp, so a 20dp resource becomes 20.sp.
 */
internal val TextButtonLabel: @Composable RowScope.() -> Unit = {
                                        Text(text = stringResource(R.string.confirm_guide_button), lineHeight = dimensionResource(R.dimen.guide_button_line_height).value.sp)
                                    }
