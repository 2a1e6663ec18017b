/*
 * Fills an apk row in the group file picker from one of two sources and exposes its progress
 * button to the base class for setStatus. A GroupFilePlusLocalInfo gives a local icon path, label
 * and version with the size hidden. A SimpleApkInfo6 gives an icon URL, name, version and a
 * formatted size that is shown.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import app.groupfile.GroupFilePlusLocalInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.ui.element.traditional.databinding.RvItemChatGroupFilePlusApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadImageUrl
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.weight.ProgressBtnView
import util.SizeFormatter

class RvItemChatGroupFilePlusApk(context: Context)
    : BaseRvItemChatGroupFilePlus<RvItemChatGroupFilePlusApkBinding>(context) {

    override val viewBinding = RvItemChatGroupFilePlusApkBinding.inflate(inflater, this)

    override fun getBtnView(): ProgressBtnView {
        return viewBinding.pbvRvItemChatGroupFilePlusApk
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.pbvRvItemChatGroupFilePlusApk.setClickListener(listener)
    }

    /**
     * Each overload sets the size view's visibility itself, so whichever setInfo ran last decides
     * whether the size shows. This overload hides it and leaves the size view's text unchanged.
     */
    fun setInfo(info: GroupFilePlusLocalInfo) {
        viewBinding.ivRvItemChatGroupFilePlusApk.loadImage(info.iconPath)
        viewBinding.tvRvItemChatGroupFilePlusLabel.text = info.label
        viewBinding.tvRvItemChatGroupFilePlusVersion.text = info.versionName
        viewBinding.tvRvItemChatGroupFilePlusSize.visibility = View.GONE
    }

    /**
     * The icon is loaded from a URL with loadImageUrl, unlike the path-based loadImage used by the
     * other overload. SizeFormatter turns the raw size into the shown text.
     */
    fun setInfo(info: SimpleApkInfo6) {
        viewBinding.ivRvItemChatGroupFilePlusApk.loadImageUrl(info.iconUrl)
        viewBinding.tvRvItemChatGroupFilePlusLabel.text = info.name
        viewBinding.tvRvItemChatGroupFilePlusVersion.text = info.versionName
        viewBinding.tvRvItemChatGroupFilePlusSize.visibility = View.VISIBLE
        viewBinding.tvRvItemChatGroupFilePlusSize.text = SizeFormatter.format(info.size)
    }
}
