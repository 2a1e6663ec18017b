/*
 * A list item view that shows one APK's icon and label with a select button; setApkInfo fills it
 * from a SearchApkInfo, and setSelectClick wires the button.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsSelectApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClick

class RvItemCreatePostsSelectApk @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemCreatePostsSelectApkBinding>(context) {
    /**
     * Inflated into this layout at construction, so both setters can reach its views as soon as
     * the item exists.
     */
    override val viewBinding = RvItemCreatePostsSelectApkBinding.inflate(inflater, this)

    fun setApkInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemCreatePostsSelectApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemCreatePostsSelectApkLabel.text = info.label
    }

    /**
     * A null listener is handed straight to setClick.
     */
    fun setSelectClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsSelectApk.setClick(listener)
    }

}
