/*
 * Builds a fixed-style tag chip: a bold dark text view with padding and a rounded light fill, plus
 * one setter for its text. A collector extension adds a configured tag model to an Epoxy list.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R

class RvItemPersonalTag(context: Context) : AppCompatTextView(context) {

    init {
        setTextColor(ColorUtils.getColor(R.color.colorFF333333))
        // The unit is points, so 32 scales the same way as the pt2Px paddings below.
        setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
        val hPadding = AdaptScreenUtils.pt2Px(40f)
        val vPadding = AdaptScreenUtils.pt2Px(12f)
        setPadding(hPadding, vPadding, hPadding, vPadding)
        // Without font padding, the height comes from the text and the 12pt vertical padding
        // alone.
        includeFontPadding = false
        background = DrawableCreator.Builder()
            .setCornersRadius(AdaptScreenUtils.pt2Px(8f) * 1f)
            .setSolidColor(ColorUtils.getColor(R.color.colorFFF8F8F8))
            .build()
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setInfo(info: String) {
        text = info
    }

}

// Epoxy's Kotlin builder for PersonalTagModel, in the form Epoxy's processor generates it.
inline fun com.airbnb.epoxy.ModelCollector.personalTag(modelInitializer: PersonalTagModelBuilder.() -> Unit) {
    // The initializer runs on a fresh model before add, so its settings are in place when the
    // model joins the collector.
    add(PersonalTagModel().apply { modelInitializer() })
}
