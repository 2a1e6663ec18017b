package widget

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The pull-to-refresh spinner of a list; [refreshing] is read where it is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshIndicator(refreshing: () -> Boolean, state: PullRefreshState, modifier: Modifier = Modifier) {
    PullRefreshIndicator(refreshing(), state, modifier)
}
