package modifiers

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp

/**
 * A tab row's indicator, width wide, centred under the selected tab; it slides when the selection
 * moves.
 */
fun Modifier.tabIndicator(tabPosition: TabPosition, width: Dp): Modifier = composed {
    val left by animateDpAsState(tabPosition.left + (tabPosition.width - width) / 2, label = "tabIndicator")
    fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = left).width(width)
}
