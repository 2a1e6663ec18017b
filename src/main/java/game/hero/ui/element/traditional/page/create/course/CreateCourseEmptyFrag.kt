/*
 * Shows the fixed layout frag_create_course_empty and has no state or view model to observe.
 */
package game.hero.ui.element.traditional.page.create.course

import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseEmptyBinding

class CreateCourseEmptyFrag : BaseBindingFrag<FragCreateCourseEmptyBinding>() {

    override val layoutId: Int
        get() = R.layout.frag_create_course_empty

    override val viewBinding: FragCreateCourseEmptyBinding by
        FragmentViewBindingDelegate(FragCreateCourseEmptyBinding::class.java, this)

    /**
     * There is no separate empty view, since the layout itself is what this fragment shows.
     */
    override val emptyView: View?
        get() = null

    /**
     * This override does nothing, so refreshes triggered by the base class leave the view
     * unchanged.
     */
    override fun invalidate() {}

}
