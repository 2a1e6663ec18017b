/*
 * Lays out a task row in which the title takes the width left over, followed by the experience and
 * count texts at their natural width. setTask fills all three from a task.
 */
package game.hero.ui.element.traditional.page.grade.home.item

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.grade.GradeHome
import game.hero.ui.element.traditional.R

/** A daily task: what to do, the experience it gives and how often it was done today. */
class RvItemGradeHomeTask(context: Context) : LinearLayout(context) {
    private val tvTitle = TextView(context)
    private val tvExp = TextView(context)
    private val tvCount = TextView(context)

    init {
        addView(tvTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvExp)
        addView(tvCount)
    }

    fun setTask(task: GradeHome.GradeTask) {
        tvTitle.text = task.title
        tvExp.text = StringUtils.getString(R.string.string_grade_home_grade_task_info2_format, task.experience.toString())
        // count and total go in as one string, so a count of 1 and a total of 3 give "1/3" to the
        // format.
        tvCount.text = StringUtils.getString(R.string.string_grade_home_grade_task_info3_format, "${task.count}/${task.total}")
    }
}
