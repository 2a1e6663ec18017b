/*
 * A card item view for one reply in a personal list. Its binding is inflated straight into the
 * card, init gives the card its elevation and corner radius, and setInfo copies each field of a
 * PersonalReplyInfo into the bound views. setCLick hands a listener to the shared click helper.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.RvItemPersonalReplyBinding
import game.hero.ui.element.traditional.ext.setClickListener
import personal.ApkImageBinder
import personal.TimeFormatter
import reply.PersonalReplyInfo

/**
 * Des：我的- 帖子 - 评论列表子项
 */
class RvItemPersonalReply(context: Context) : BaseRvItemCardView<RvItemPersonalReplyBinding>(context) {

    /**
     * Inflated with this card as parent, so the layout's views sit inside the item itself and
     * already exist when the init block below runs.
     */
    override val viewBinding = RvItemPersonalReplyBinding.inflate(inflater, this)

    init {
        // Same card look as RvItemTalteTor: elevation 5 and radius 12, in dp.
        this.config(elevation = SizeUtils.dp2px(5f) * 1.0f, cornerRadius = SizeUtils.dp2px(12f) * 1.0f)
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
    fun setInfo(info: PersonalReplyInfo) {
        // The optional single image becomes a list of zero or one item. For example, a null image
        // gives emptyList() and one image gives a one-item list, so the binder never receives
        // null. No extra binding is passed.
        ApkImageBinder.bindImageList(
            imageList = info.image?.let { listOf(it) } ?: emptyList(),
            imageView = viewBinding.ivRvItemPersonalReply,
            longTipView = viewBinding.tvRvItemPersonalReplyLongImage,
            binding = null
        )

        //内容
        viewBinding.tvRvItemPersonalReplyContent.text = info.content

        //应用信息
        ApkImageBinder.bindApkInfo(
            info = info.apkInfo,
            iconView = viewBinding.ivRvItemPersonalReplyIcon,
            labelView = viewBinding.tvRvItemPersonalReplyApkLabel,
            developerView = viewBinding.tvRvItemPersonalReplyApkDeveloper
        )

        //创建时间
        viewBinding.tvRvItemPersonalReplyCreateTime.text =
            TimeFormatter.formatTime(info.createTime)

        //回复数量
        viewBinding.tvRvItemPersonalReplyReplyCount.text =
            info.replyCount.toString()
    }
}
