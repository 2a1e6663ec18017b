/*
 * Draws a soft shadow behind content by painting a fully transparent round rect whose paint
 * carries an Android shadow layer, so only the blurred shadow shows.
 */
package ui.clickable.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.shadowSimple(
    color: Color = Color.Black,
    alpha: Float = 0.05f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 3.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
) = drawBehind {
    val transparent = color.copy(alpha = 0f).toArgb()
    val shadow = color.copy(alpha = alpha).toArgb()

    this.drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The transparent fill keeps the rect itself invisible; the shadow color comes from the
        // alpha-adjusted copy passed to setShadowLayer.
        frameworkPaint.color = transparent

        frameworkPaint.setShadowLayer(
            blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadow,
        )

        // The rect spans the full bounds, so the offset and blur decide how far the shadow reaches
        // past the edges.
        it.drawRoundRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            radiusX = cornerRadius.toPx(),
            radiusY = cornerRadius.toPx(),
            paint,
        )
    }
}
