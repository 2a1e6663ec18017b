package widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A grid of [rowCount] equal cells a row: one cell per item of [dataList] drawn by [content], then
 * [extraCount] cells drawn by [itemContent]; rows and cells are [spaceHorizontal] apart.
 */
@Composable
fun <T> RowCountFlowLayout(
    rowCount: Int,
    dataList: List<T>,
    spaceHorizontal: Dp,
    modifier: Modifier = Modifier,
    extraCount: Int = 0,
    itemContent: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
) {
    val cells = dataList.size + extraCount
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spaceHorizontal)) {
        for (row in 0 until (cells + rowCount - 1) / rowCount) {
            Row(horizontalArrangement = Arrangement.spacedBy(spaceHorizontal)) {
                for (col in 0 until rowCount) {
                    val i = row * rowCount + col
                    Box(Modifier.weight(1f)) {
                        if (i < dataList.size) content(dataList[i]) else if (i < cells) itemContent()
                    }
                }
            }
        }
    }
}
