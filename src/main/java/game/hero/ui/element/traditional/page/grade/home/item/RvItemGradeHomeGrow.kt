/*
 * Lays out a level row horizontally: the name, a fixed 24 dp icon, then the experience. setInfo
 * fills these, and setIndex chooses the row's background.
 */
package game.hero.ui.element.traditional.page.grade.home.item

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import game.hero.data.entity.grade.GradeHome
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.ext.loadImage

/** A level of the grade table: name, icon and the experience it starts at; odd rows shaded. */
class RvItemGradeHomeGrow(context: Context) : LinearLayout(context) {
    private val tvName = TextView(context)
    private val ivIcon = ImageView(context)
    private val tvExp = TextView(context)

    init {
        val size = SizeUtils.dp2px(24f)
        // Zero width with weight 1 makes the two text columns split the width left after the icon
        // equally.
        addView(tvName, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ivIcon, LayoutParams(size, size))
        addView(tvExp, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Even indexes stay transparent, and odd ones get 0x0D000000, which is black at alpha 13 of
     * 255. For example, index 3 is shaded.
     */
    fun setIndex(index: Int) = setBackgroundColor(if (index % 2 == 0) Color.TRANSPARENT else 0x0D000000)

    fun setInfo(info: GradeHome.GradeInfo) {
        tvName.text = info.name
        ivIcon.loadImage(info.icon, ImageLoadLevel.Level1)
        tvExp.text = info.experience.toString()
    }
}
