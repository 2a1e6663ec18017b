/*
 * Builds a header row of three text columns in the order of the three title strings. Each column
 * has zero width and weight 1, so they share the row equally.
 */
package game.hero.ui.element.traditional.page.grade.home.item

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import game.hero.ui.element.traditional.R

/** The grade table's column titles. */
class RvItemGradeHomeGrowTitle(context: Context) : LinearLayout(context) {
    init {
        for (res in listOf(R.string.string_grade_home_grade_title1, R.string.string_grade_home_grade_title2, R.string.string_grade_home_grade_title3)) {
            addView(TextView(context).apply { setText(res) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
