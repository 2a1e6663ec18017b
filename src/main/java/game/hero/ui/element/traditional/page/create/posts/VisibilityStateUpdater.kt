/*
 * Applies a ConstraintSet change that shows or hides vpCreatePosts from the fragment's binding;
 * hiding uses INVISIBLE rather than GONE, so the view keeps its layout space.
 */
package game.hero.ui.element.traditional.page.create.posts

import androidx.constraintlayout.widget.ConstraintSet

internal class VisibilityStateUpdater(
    private val visible: Boolean,
    private val fragment: CreatePostsFragment,
) : (ConstraintSet) -> Unit {
    override fun invoke(updateState: ConstraintSet) {
        updateState.setVisibility(
            fragment.bindingView().vpCreatePosts.id,
            if (visible) ConstraintSet.VISIBLE else ConstraintSet.INVISIBLE,
        )
    }
}
