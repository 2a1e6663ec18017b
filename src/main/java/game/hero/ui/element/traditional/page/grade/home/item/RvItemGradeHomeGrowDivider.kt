package game.hero.ui.element.traditional.page.grade.home.item

import android.content.Context
import android.view.View

/** A one-pixel line between the grade table's rows. */
class RvItemGradeHomeGrowDivider(context: Context) : View(context) {
    init {
        setBackgroundColor(0x1F000000)
        minimumHeight = 1
    }
}
