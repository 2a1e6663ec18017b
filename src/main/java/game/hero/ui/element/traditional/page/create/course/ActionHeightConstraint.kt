/*
 * Sets the bottom card's height within a ConstraintSet to the action flow's current height plus
 * WHITESPACE.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.constraintlayout.widget.ConstraintSet

internal class ActionHeightConstraint(private val fragment: CreateCourseFragment,
  private val WHITESPACE: Int) :
  Function1<ConstraintSet, Unit> {
  override operator fun invoke(p1: ConstraintSet) {
    // The height is read at each call, so it is zero before layout.
    val height = fragment.binding.flowCreateCourseAction.height + WHITESPACE
    p1.constrainHeight(fragment.binding.cardCreateCourseBottom.id, height)
  }
}
