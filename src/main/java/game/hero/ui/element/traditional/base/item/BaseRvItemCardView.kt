/*
 * Base card view for list items: subclasses supply their own binding and inflate it through the
 * shared lazy inflater. They call config to set the background, an optional elevation and the
 * corner radius on top of the card style attribute.
 */
package game.hero.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.cardview.R
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView

import game.hero.ui.element.traditional.R.color

/**
 * 父类
 */
abstract class BaseRvItemCardView<VB : ViewBinding>(context: Context) : MaterialCardView(context, null, R.attr.cardViewStyle){

    protected val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    protected abstract val viewBinding: VB

    protected fun config(
        @ColorInt bgColor: Int = ColorUtils.getColor(color.colorFFFFFFFF),
        elevation:Float? = null,
        cornerRadius: Float = SizeUtils.dp2px(6f) * 1.0f

    ) {
        setCardBackgroundColor(bgColor)
        // A null elevation leaves whatever the card style set. The default radius is 6dp converted
        // to pixels as a float.
        elevation?.let {
            setCardElevation(it)
        }
        setRadius(cornerRadius)
    }
}
