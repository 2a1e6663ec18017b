/*
 * ConstraintLayout rule that aligns a view's top with the reference's top. When topAligned is
 * false, it centers the view vertically between the reference's top and bottom instead.
 */
package chat.home.items

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ToolbarConstraints(
    private val topAligned: Boolean,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        if (topAligned) {
            top.linkTo(reference.top)
        } else {
            linkTo(reference.top, reference.bottom)
        }
    }
}
