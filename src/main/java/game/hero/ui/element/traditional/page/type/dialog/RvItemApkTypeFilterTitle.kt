/*
 * Builds a list header item that shows an ApkTypeGroup's title in a text view. It has no selection
 * or click handling of its own.
 */
package game.hero.ui.element.traditional.page.type.dialog

import android.content.Context
import entity.ApkTypeGroup
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkTypeFilterTitleBinding

class RvItemApkTypeFilterTitle(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkTypeFilterTitleBinding>(context) {

    private val binding = RvItemApkTypeFilterTitleBinding.inflate(inflater, this)
    override val viewBinding: RvItemApkTypeFilterTitleBinding
        get() = binding

    fun setInfo(info: ApkTypeGroup) {
        viewBinding.tvRvItemApkTypeFilterTitle.text = info.title
    }

}
