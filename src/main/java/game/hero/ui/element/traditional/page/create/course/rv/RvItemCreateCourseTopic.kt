/*
 * Shows one topic as a single text label taken from a key-value pair. The click listener goes on
 * the flow view rather than on a background view.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateCourseTopicBinding
import game.hero.ui.element.traditional.ext.setOnClick

class RvItemCreateCourseTopic(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCourseTopicBinding>(context) {

    private val binding = RvItemCreateCourseTopicBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCourseTopicBinding
        get() = binding

    fun setClick(listener: OnClickListener) {
        viewBinding.flowRvItemCreateCourseTopic.setOnClick(listener)
    }

    fun setInfo(info: KeyValue) {
        // Only the value is displayed; the key is not read here.
        viewBinding.tvRvItemCreateCourseTopic.text = info.value
    }

}
