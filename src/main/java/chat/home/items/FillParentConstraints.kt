/*
 * ConstraintLayout rule that makes a view fill the parent's full height and span the reference's
 * width from start to end.
 */
package chat.home.items

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class FillParentConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Both dimensions use fillToConstraints, so the size comes from the links below rather
        // than from the content.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        linkTo(parent.top, parent.bottom)
        linkTo(reference.start, reference.end)
    }
}
