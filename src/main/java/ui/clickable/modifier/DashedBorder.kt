package ui.clickable.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** A dashed rounded border drawn behind the content. */
fun Modifier.dashedBorderColor(strokeWidth: Dp, color: Color, cornerRadius: Dp, dashLength: Dp) = drawBehind {
    val dash = dashLength.toPx()
    drawRoundRect(
        color, cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Stroke(strokeWidth.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))),
    )
}
