/*
 * ConstraintLayout rule that stretches a view's width across the horizontal reference's
 * start-to-end span and aligns its top with the vertical reference's top.
 */
package chat.home.items

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FillBetweenConstraints(
    private val horizontal: ConstrainedLayoutReference,
    private val vertical: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        width = Dimension.fillToConstraints
        // Bias 0 keeps the view against the start edge whenever it is narrower than the span.
        linkTo(horizontal.start, horizontal.end, bias = 0f)
        top.linkTo(vertical.top)
    }
}
