package app.permission.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * The dimension resource's dp number is reused as sp, e.g. 20.dp gives a 20.sp line height.
 */
internal val TextButtonLabel: @Composable RowScope.() -> Unit = {
                                        Text(text = stringResource(2131951698), lineHeight = dimensionResource(2131100772).value.sp)
                                    }
