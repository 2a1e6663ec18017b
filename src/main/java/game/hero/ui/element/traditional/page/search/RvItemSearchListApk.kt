/*
 * A search result row for one game. Callers fill it field by field through separate setters for
 * area, developer, icon and label. Clicks go to the caller's listener.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import android.view.View
import game.hero.data.entity.PubAreaParam
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchListBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import area.AreaFormatter

class RvItemSearchListApk(context: Context) : BaseRvItemConstraintLayout<RvItemSearchListBinding>(context) {

    override val viewBinding = RvItemSearchListBinding.inflate(inflater, this)

    /**
     * Nothing in this class assigns apkId. Reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apkId: String

    fun setArea(param: PubAreaParam?) {
        // A null area is passed to AreaFormatter unchanged, and its result becomes the row's text.
        viewBinding.tvRvItemSearchListArea.text = AreaFormatter.formatPubArea(param)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener = listener)
    }

    fun setDeveloper(info: String) {
        viewBinding.tvRvItemSearchListDeveloper.text = info
    }

    fun setIconUrl(info: String) {
        viewBinding.ivRvItemSearchListIcon.loadImage(info)
    }

    fun setLabel(info: String) {
        viewBinding.tvRvItemSearchListLabel.text = info
    }

}
