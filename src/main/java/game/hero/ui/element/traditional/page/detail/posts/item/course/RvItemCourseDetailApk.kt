/*
 * A list row for one apk in a course detail that shows its icon, loaded from a URL, and its label.
 * setClick attaches the listener to the background view, not to the icon or the label.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailApkBinding
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemCourseDetailApk(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailApkBinding>(context) {

    override val viewBinding: RvItemCourseDetailApkBinding = RvItemCourseDetailApkBinding.inflate(inflater, this)

    fun setClick(clickListener: View.OnClickListener?) {
        viewBinding.bgRvItemCourseDetailApk.setClickListener(clickListener)
    }

    fun setInfo(info: SimpleApkInfo10) {
        viewBinding.ivRvItemCourseDetailApk.loadUrl(info.iconUrl)

        viewBinding.tvRvItemCourseDetailApkLabel.text = info.label
    }

}
