/*
 * Fills an album row in the group file picker: icons and apk count go through AlbumIconBinder,
 * along with the title, time type and a formatted time period. The progress button is exposed to
 * the base class, so setStatus works on this row. setInfo and setPeriod write to separate views
 * and can be called in either order.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.rv

import android.content.Context
import android.view.View
import app.ui.time.PeriodData
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemChatGroupFilePlusAlbumBinding
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.weight.ProgressBtnView
import groupfile.GroupFilePlusAlbumInfo
import game.hero.ui.element.traditional.util.AlbumIconBinder
import personal.TimeFormatter

class RvItemChatGroupFilePlusAlbum(context: Context)
    : BaseRvItemChatGroupFilePlus<RvItemChatGroupFilePlusAlbumBinding>(context) {

    override val viewBinding = RvItemChatGroupFilePlusAlbumBinding.inflate(inflater, this)

    /**
     * Binds the included icon layout against this root view. Being lazy, it is only looked up on
     * the first setInfo, by which time viewBinding has already inflated into this.
     */
    private val iconViewBinding by lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }

    override fun getBtnView(): ProgressBtnView {
        return viewBinding.pbvRvItemChatGroupFilePlusAlbum
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.pbvRvItemChatGroupFilePlusAlbum.setClickListener(listener)
    }

    fun setInfo(info: GroupFilePlusAlbumInfo) {
        AlbumIconBinder.bind(iconViewBinding,
            viewBinding.tvAlbumIconApkCount,
            info.apkIconList, info.apkCount)

        viewBinding.tvRvItemChatGroupFilePlusAlbumTitle.text = info.title
        AlbumIconBinder.bindTimeType(
            viewBinding.tvRvItemChatGroupFilePlusAlbumTimeType,
            info.timeType)
    }

    /**
     * Inside info.run, a PeriodData receiver is in scope for formatPeriod. The expression body
     * returns the Unit of the assignment.
     */
    fun setPeriod(info: PeriodData) = info.run {
        viewBinding.tvRvItemChatGroupFilePlusAlbumTimePeriod.text = formatPeriod()
    }
}
