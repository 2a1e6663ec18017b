/*
 * Acts as a one-argument function that sets the bottom margin of the flowCreatePostsAction view in
 * a given ConstraintSet to the margin held at construction.
 */
package game.hero.ui.element.traditional.page.create.posts

import androidx.constraintlayout.widget.ConstraintSet
import game.hero.ui.element.traditional.R
import kotlin.jvm.internal.Lambda

internal class ActionMarginUpdater(private val margin: Int) : Lambda<Unit>(1),
    (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet.setMargin(R.id.flowCreatePostsAction, ConstraintSet.BOTTOM, margin)
    }
}
