/*
 * Resolves resId as a string resource in the current configuration and draws it at 18sp in the
 * theme's primary text colour, padded 16dp on every side.
 */
package widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/** A page's title line, from a string resource. */
@Composable
fun PageTitle(resId: Int) {
    Text(stringResource(resId), Modifier.padding(16.dp), LocalAppColors.current.textPrimary, 18.sp)
}
