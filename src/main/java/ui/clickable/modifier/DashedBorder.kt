/*
 * Public entry points for a dashed border. The color variant wraps its color in a SolidColor. The
 * brush variant builds a DashedBorderCacheDraw, remembered per parameter set, and hands it to
 * drawWithCache, so outline and stroke work is redone only when the size or inputs change.
 */
package ui.clickable.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape = RectangleShape,

    on: Dp,//虚线的长度
    off: Dp//虚线的间隔
) = dashedBorder(width, SolidColor(color), shape, on, off)

fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    on: Dp,
    off: Dp
) = composed(
    inspectorInfo = debugInspectorInfo {
        // Reported to the inspector under the same name as the solid border modifier.
        name = "border"
        properties["width"] = width
        if (brush is SolidColor) {
            properties["color"] = brush.value
            value = brush.value
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    }
) {
    // Keying remember on every parameter rebuilds the drawing object, and with it the cache,
    // whenever any one of them changes.
    val cacheDraw = remember(shape, width, on, off, brush) {
        DashedBorderCacheDraw(shape, width, on, off, brush)
    }
    then(Modifier.drawWithCache(cacheDraw))
}

/** A dashed border with rounded corners, its dashes as long as their gaps. */
fun Modifier.dashedBorderColor(strokeWidth: Dp, color: Color, cornerRadius: Dp, dashLength: Dp) =
    dashedBorder(strokeWidth, color, RoundedCornerShape(cornerRadius), dashLength, dashLength)
