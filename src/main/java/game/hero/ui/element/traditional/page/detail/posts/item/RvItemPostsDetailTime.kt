/*
 * Row for the post-detail list that shows a single timestamp on a white background, formatted by
 * TimeFormatter. The caller sets the time through setInfo after the row is built.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context

import com.blankj.utilcode.util.ColorUtils

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailTimeBinding

import personal.TimeFormatter

internal class RvItemPostsDetailTime constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailTimeBinding>(
        context
    ) {
    init {
        // The background is set in init, so every instance is white before any data is bound.
        setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
    }

    override val viewBinding = RvItemPostsDetailTimeBinding.inflate(inflater, this)

    /**
     * The time value goes to TimeFormatter unchanged, so its unit is whatever that formatter
     * expects.
     */
    fun setInfo(time: Long) {
        viewBinding.tvRvItemPostsDetailTime.text = TimeFormatter.format(time)
    }
}
