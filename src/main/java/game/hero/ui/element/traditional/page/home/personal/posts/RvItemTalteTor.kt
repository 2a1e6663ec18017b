/*
 * A card item view for one post entry in a personal list. Its binding is inflated into the card
 * before init styles it, and setCLick hands a listener to the shared click helper.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.b_2
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.IncludeCommonImageCountBinding
import game.hero.ui.element.traditional.databinding.RvItemTalteTorBinding
import game.hero.ui.element.traditional.ext.setClickListener
import options.OptionsBuilder
import optionsext.bottomLeft
import optionsext.bottomRight
import optionsext.topLeft
import optionsext.topRight
import personalinfo.PersonalPostInfo

/**
 * Des：我的-帖子-列表子项
 */
class RvItemTalteTor(context: Context) : BaseRvItemCardView<RvItemTalteTorBinding>(context) {

    override val viewBinding = RvItemTalteTorBinding.inflate(inflater, this)
    /**
     * Lazy, so bind runs only on first read, after viewBinding has already added the views it
     * looks up to this card.
     */
    private val imageCountViewBinding by lazy { IncludeCommonImageCountBinding.bind(this) }

    init {
        // Multiplying by 1.0f turns each size argument into a Float before it is passed to config.
        this.config(elevation = b_2.i(5f) * 1.0f, radius = b_2.i(12f) * 1.0f)
    }

    /**
     * 设置事件
     */
    fun setCLick(l: View.OnClickListener?) {
        // The listener is passed on unchanged, including null.
        setClickListener(l)
    }

    /**
     * 设置信息
     */
    fun setInfo(info: PersonalPostInfo) {
        throw NullPointerException()
    }

    companion object {
        private val defaultOptions = OptionsBuilder<Any>().apply {
            topLeft(0)
            topRight(0)
            bottomRight(0)
            bottomLeft(0)
        }.build()
    }
}
