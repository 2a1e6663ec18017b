/*
 * Draws a pie-slice outline: a path runs to the centre of the bounds, adds an arc of the ellipse
 * inscribed in those bounds, then returns to the centre.
 */
package game.hero.ui.element.compose.common.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ArcShape(private val startAngleDegrees: Float, private val sweepAngleDegrees: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            lineTo(size.width / 2f, size.height / 2f)
            // Angles are in degrees, with 0 at three o'clock and positive sweeps clockwise. For
            // example, start -90 and sweep 90 covers the top-right quarter.
            addArc(
                Rect(0f, 0f, size.width, size.height),
                startAngleDegrees,
                sweepAngleDegrees
            )
            // Joins the arc's end back to the centre, closing the wedge.
            lineTo(size.width / 2f, size.height / 2f)
        }
        return Outline.Generic(path)
    }
}
