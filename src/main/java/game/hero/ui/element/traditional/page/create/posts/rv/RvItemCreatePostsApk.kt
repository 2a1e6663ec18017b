/*
 * Shows an already linked install package as a list row: its icon, its label, and one count line.
 * A caller binds the package with setApkInfo, shows or hides the delete button with setCanDelete,
 * and gives the delete action through setDelClick. The count line shows the reserve count only for
 * a package that has reservations but no players. In every other case it shows the player count.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsApkBinding
import game.hero.ui.element.traditional.ext.loadImageUrl
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * Desc 已关联的安装包item
 */
class RvItemCreatePostsApk(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreatePostsApkBinding>(context) {

    /**
     * Inflated once when the row is built and attached to this layout, so every setter below works
     * on the same views.
     */
    private val binding = RvItemCreatePostsApkBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreatePostsApkBinding
        get() = binding

    /**
     * 绑定数据
     */
    fun setApkInfo(info: SimpleApkInfo10) {

        viewBinding.ivRvItemCreatePostsApkIcon.loadImageUrl(info.iconUrl)
        viewBinding.tvRvItemCreatePostsApkLabel.text = info.label

        // Both values are set on every path of the branch below, which picks one number and the
        // string format that belongs to it.
        var count: Int
        var format: Int

        // 仅有预约且无玩家时显示预约数，否则显示玩家数
        if (info.reserveCount > 0 && info.playerCount <= 0) {
            // For example, reserveCount 5 and playerCount 0 show the reserve format with 5, while
            // reserveCount 5 and playerCount 3 show the player format with 3.
            count = info.reserveCount
            format = R.string.string_common_apk_reserve_count_format
        } else {
            // This branch is also taken when both counts are 0, which shows the player format with
            // 0.
            count = info.playerCount
            format = R.string.string_common_apk_player_count_format
        }

        viewBinding.tvRvItemCreatePostsApkInfo.text = StringUtils.getString(format, count)
    }

    /**
     * 是否可以删除
     */
    fun setCanDelete(canDelete: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout stays the same
        // whether deleting is allowed or not.
        viewBinding.btnRvItemCreatePostsApkDel.visibility = if (canDelete) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 删除回调
     */
    fun setDelClick(listener: (() -> Unit)?) {
        viewBinding.btnRvItemCreatePostsApkDel.setClickAction(listener)
    }

}
