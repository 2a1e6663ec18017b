/*
 * Draws a dashed outline around a composable's content in two phases. DashedBorderCacheDraw runs
 * inside drawWithCache: it measures the shape's outline, works out the stroke, inset, clip path
 * and inner path, and returns a DashedBorderDrawContent that holds those results and runs on every
 * draw. Rectangles get a plain stroked rect placed inside the bounds. Other shapes get a widened
 * dashed stroke along an inset inner outline, clipped to the outer outline, plus a hairline dashed
 * pass along the outer outline.
 */
package ui.clickable.modifier

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp

/**
 * Acts as the drawWithCache lambda itself, so the values it captures stay fixed for the life of
 * one instance.
 */
internal class DashedBorderCacheDraw(
    private val shape: Shape,
    private val width: Dp,
    private val on: Dp,
    private val off: Dp,
    private val brush: Brush,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawWithCache: CacheDrawScope) = with(drawWithCache) {
        // Outline at the full layout size; later steps branch on whether it is a Rectangle,
        // Rounded or Generic.
        val outline = shape.createOutline(size, layoutDirection, this)

        // Hairline maps to a single pixel; any other width is converted to pixels, so 0.dp gives 0
        // and nothing is drawn.
        val borderSize = if (width == Dp.Hairline) 1f else width.toPx()


        // inset/outer path/inner path/inner outline are for the non-rectangle borders only
        var inset = 0f
        var outerPath: Path? = null
        var innerPath: Path? = null
        var stroke: Stroke? = null
        var innerOutline: Outline? = null
        // With a zero border or an empty layout, stroke stays null and the draw phase only draws
        // the content.
        if (borderSize > 0f && size.minDimension > 0f) {

            // Rectangles are drawn with drawRect in the drawing step.
            if (outline is Outline.Rectangle) {
                // No clip path or inner outline is set here, which sends the draw phase to its
                // drawRect branch.
                stroke = Stroke(
                    width = borderSize,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(on.toPx(), off.toPx()),
                    ),
                )
            } else {
                // We configure the main stroke to be wider than the actual
                // border. Then, in the drawing step, we clip to the outer border,
                // and draw the inner border (which is where the bulk of the border
                // should appear).

                val overdraw = borderSize * 1.2f

                stroke = Stroke(
                    width = overdraw,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(on.toPx(), off.toPx()),
                    ),
                )

                // Worked example: a 2px border gives overdraw 2.4 and inset 2 - 1.2 = 0.8. The
                // stroke is centered on an outline 0.8 inside the edge, so it covers -0.4 to 2.0;
                // clipping to the outer path keeps exactly 0 to 2.
                inset = borderSize - overdraw / 2f

                // inner outline, shrunk by the inset on every side
                val disjointInnerSize = Size(width = size.width - inset * 2f, height = size.height - inset * 2f)
                // Sized for the shrunk area, so its coordinates start at zero and must be shifted
                // by the inset when drawn.
                innerOutline = shape.createOutline(disjointInnerSize, layoutDirection, this)

                // path of the outer outline, used to clip the border when drawing
                outerPath = when (outline) {
                    is Outline.Rounded -> Path().also { it.addRoundRect(outline.roundRect) }
                    is Outline.Generic -> outline.path
                    else -> null
                }
                // Inner path moved by the inset; simple round rects are drawn
                // directly from the inner outline instead.
                if (innerOutline is Outline.Rounded) {
                    // A simple round rect has one radius shared by all corners and is drawn with
                    // drawRoundRect after a translate, so no path is built for it.
                    if (!innerOutline.roundRect.isSimple) {
                        innerPath = Path().also {
                            it.addRoundRect(innerOutline.roundRect)
                            it.translate(Offset(inset, inset))
                        }
                    }
                } else if (innerOutline is Outline.Generic) {
                    innerPath = Path().also {
                        it.addPath(innerOutline.path, Offset(inset, inset))
                    }
                }
            }
        }

        // Everything computed above is captured once; the returned callback repeats only the
        // drawing on each draw.
        onDrawWithContent(
            DashedBorderDrawContent(stroke, innerOutline, outerPath, brush, inset, innerPath, outline, on, off),
        )
    }


    private class DashedBorderDrawContent(
        private val stroke: Stroke?,
        private val inner: Outline?,
        private val outerPath: Path?,
        private val brush: Brush,
        private val inset: Float,
        private val innerPath: Path?,
        private val outline: Outline,
        private val on: Dp,//虚线的长度
        private val off: Dp,
    ) : (ContentDrawScope) -> Unit {
        override fun invoke(drawContentScope: ContentDrawScope) {
            // Content is drawn first so the border lands on top of it.
            drawContentScope.drawContent()

            if (stroke != null) {
                if (inner != null && outerPath != null) {
                    val isSimpleRect = inner is Outline.Rounded && inner.roundRect.isSimple

                    // only draw inside the outer border
                    drawContentScope.withTransform({
                        // Clipping to the outer path trims the outward part of the widened stroke,
                        // so the border ends at the shape's edge.
                        clipPath(outerPath)

                        if (isSimpleRect) {
                            // We already clipped to the round rect, now inset
                            // so that the border appears completely inside.
                            translate(left = inset, top = inset)
                        }
                    }) {
                        if (isSimpleRect) {
                            inner as Outline.Rounded

                            val roundRect = inner.roundRect
                            drawContentScope.drawRoundRect(
                                brush = brush,
                                topLeft = Offset(x = roundRect.left, y = roundRect.top),
                                size = Size(width = roundRect.width, height = roundRect.height),
                                cornerRadius = roundRect.topLeftCornerRadius,
                                style = stroke,
                            )
                        } else if (innerPath != null) {
                            // Covers non-simple round rects and generic outlines; innerPath was
                            // already offset by the inset.
                            drawContentScope.drawPath(innerPath, brush, style = stroke)
                        }
                    }

                    // thin dashed line along the outer outline, clipped to the content bounds
                    drawContentScope.clipRect {
                        // A clipRect with default bounds limits this pass to the drawing area.
                        if (isSimpleRect) {
                            outline as Outline.Rounded

                            val roundRect = outline.roundRect
                            // A zero stroke width draws a one-pixel hairline, so this adds a thin
                            // dashed line along the true outer edge with the same on and off
                            // lengths.
                            drawContentScope.drawRoundRect(
                                brush = brush,
                                topLeft = Offset(x = roundRect.left, y = roundRect.top),
                                size = Size(width = roundRect.width, height = roundRect.height),
                                cornerRadius = roundRect.topLeftCornerRadius,
                                style = Stroke(
                                    width = 0.0f,
                                    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(on.toPx(),off.toPx())),
                                ),
                            )
                        } else {
                            drawContentScope.drawPath(
                                outerPath,
                                brush,
                                style = Stroke(
                                    width = 0.0f,
                                    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(on.toPx(),off.toPx())),
                                ),
                            )
                        }
                    }
                } else {
                    // Worked example: a 4px stroke on a 100×50 area gives a rect at (2,2) of
                    // 96×46; since the stroke is centered on the rect's edge, its outer side meets
                    // the bounds exactly.
                    val halfStroke = stroke.width / 2f
                    drawContentScope.drawRect(
                        brush,
                        Offset(halfStroke, halfStroke),
                        Size(
                            drawContentScope.size.width - stroke.width,
                            drawContentScope.size.height - stroke.width,
                        ),
                        style = stroke,
                    )
                }
            }
        }
    }
}
