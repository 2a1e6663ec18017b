/*
 * A text view for one filter choice whose look follows the view's selected state. When selected it
 * shows the primary color with white text; when unselected it shows a light fill with gray text.
 */
package game.hero.ui.element.traditional.page.type.rv

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemApkTypeFilterChoose(context: Context) : AppCompatTextView(context) {

    init {
        // The background has a ripple and rounded corners of 8pt converted to pixels; multiplying
        // by 1f turns that value into the Float the builder takes.
        background = DrawableCreator.Builder()
            .setRipple(true, ColorUtils.getColor(R.color.colorRippleOnWhite))
            .setSelectedSolidColor(
                ColorUtils.getColor(R.color.colorPrimary),
                ColorUtils.getColor(R.color.colorFFF2F5F8)
            )
            .setCornersRadius(AdaptScreenUtils.pt2Px(8f) * 1f)
            .build()
        setTextColor(
            DrawableCreator.Builder()
                .setSelectedTextColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
                .setUnSelectedTextColor(ColorUtils.getColor(R.color.colorFF666666))
                .buildTextColor()
        )
        setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
        gravity = Gravity.CENTER
        setPadding(0, AdaptScreenUtils.pt2Px(24f), 0, AdaptScreenUtils.pt2Px(24f))
    }

    fun setInfo(info: KeyValue) {
        text = info.value
    }

    /**
     * Setting isSelected switches the background and the text color state lists together, so
     * callers only pass whether the value is picked.
     */
    fun setIsCurrent(isCurrent: Boolean) {
        isSelected = isCurrent
    }

    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }
}
