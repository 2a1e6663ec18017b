/*
 * Fills a list item that shows an app's release details: region, languages, publish and update
 * dates, version, and two users with avatars. Each setter turns one value into display text and
 * writes it into its own view of the inflated binding. A missing value falls back to a string
 * resource, or to "-" for languages. Setters share no state beyond the binding, so they can run in
 * any order, and each call replaces the earlier text. Three more setters pass click listeners to
 * the stocker, update and updater areas.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info2

import android.content.Context

import com.blankj.utilcode.util.StringUtils

import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo2Binding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.element.traditional.ext.loadImage

import formatter.TagHeaderModel
import personal.TimeFormatter

class RvItemApkDetailInfo2 @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkDetailInfo2Binding>(context) {
    /**
     * Inflated once at construction with this layout as parent; every setter below writes into its
     * views.
     */
    override val viewBinding: RvItemApkDetailInfo2Binding =
        RvItemApkDetailInfo2Binding.inflate(inflater, this)

    /**
     * 设置-Stocker 区域点击回调
     * @param listener 监听器
     */
    fun setStockUserClick(listener: OnClickListener?) {
        viewBinding.flowRvItemApkDetailInfo2Stocker.click(listener)
    }

    /**
     * 设置-更新按钮点击回调
     * @param listener 监听器
     */
    fun setUpdateClick(listener: OnClickListener?) {
        viewBinding.flowRvItemApkDetailInfo2Update.click(listener)
    }

    /**
     * 设置-投稿用户按钮点击回调
     * @param listener 监听器
     */
    fun setUpdateUserClick(listener: OnClickListener?) {
        viewBinding.flowRvItemApkDetailInfo2Updater.click(listener)
    }

    /**
     * 设置-地区
     * @param info 地区信息
     */
    fun setArea(info: List<PubAreaParam>) {
        // Only the first area is ever formatted. An empty list gives the unknown text and a single
        // entry is shown alone. With two or more (say three areas), the first goes into the
        // area_format string and the others are not listed.
        val text = when {
            info.isEmpty() -> StringUtils.getString(R.string.string_apk_detail_area_unknown)
            info.size == 1 -> TagHeaderModel.formatArea(info.first())
            else -> {
                val firstInfo = TagHeaderModel.formatArea(info.first())
                StringUtils.getString(R.string.string_apk_detail_area_format, firstInfo)
            }
        }
        viewBinding.tvRvItemApkDetailInfo2Area.text = text
    }

    /**
     * 设置-语言
     * @param info 语言信息
     */
    fun setLanguage(info: List<String>) {
        // Works like setArea, except that the empty case is a literal dash; firstOrNull cannot
        // return null here because both remaining branches have a non-empty list.
        val text = when {
            info.isEmpty() -> "-"
            info.size == 1 -> StringUtils.getString(
                R.string.string_apk_detail_language_format,
                info.firstOrNull()
            )
            else -> StringUtils.getString(
                R.string.string_apk_detail_language_format_more,
                info.firstOrNull()
            )
        }
        viewBinding.tvRvItemApkDetailInfo2Language.text = text
    }

    /**
     * 设置-发行时间
     * @param info 发行时间信息
     */
    fun setPubTime(info: Long?) {
        // A null time, a non-positive time (such as 0) and a time that formatDate returns null for
        // all show the unknown text, so an unset timestamp never renders as a date.
        val text = info?.takeIf { it > 0 }
            ?.let {
                TimeFormatter.formatDate(it)?.let {
                    StringUtils.getString(R.string.string_apk_detail_pub_time_format, it)
                } ?: StringUtils.getString(R.string.string_apk_detail_pub_time_unknown)
            } ?: StringUtils.getString(R.string.string_apk_detail_pub_time_unknown)
        viewBinding.tvRvItemApkDetailInfo2PubDate.text = text
    }

    /**
     * 设置-Stocker 用户
     * @param info 用户信息
     */
    fun setStockUser(info: SimpleUserInfo?) {
        // A null user passes a null avatar to loadImage. The none text covers both a missing user
        // and a user whose name is null.
        viewBinding.ivRvItemApkDetailInfo2Stocker.loadImage(info?.avatar)
        viewBinding.tvRvItemApkDetailInfo2Stocker.text = info?.name
            ?: StringUtils.getString(R.string.string_apk_detail_stock_none)
    }

    /**
     * 设置-更新时间
     * @param info 更新时间信息
     */
    fun setUpdateTime(info: Long?) {
        // Follows the same rules as setPubTime: null, zero or negative, and unformattable times
        // all fall back to the update-time unknown text.
        val text = info?.takeIf { it > 0 }
            ?.let {
                TimeFormatter.formatDate(it)?.let {
                    StringUtils.getString(R.string.string_apk_detail_update_time_format, it)
                } ?: StringUtils.getString(R.string.string_apk_detail_update_time_unknown)
            } ?: StringUtils.getString(R.string.string_apk_detail_update_time_unknown)
        viewBinding.tvRvItemApkDetailInfo2UpdateDate.text = text
    }

    /**
     * 设置-投稿用户
     * @param info 投稿用户信息
     */
    fun setUpdateUser(info: SimpleUserInfo?) {
        viewBinding.ivRvItemApkDetailInfo2Updater.loadImage(info?.avatar)
        viewBinding.tvRvItemApkDetailInfo2Updater.text = info?.name
            ?: StringUtils.getString(R.string.string_apk_detail_updater_none)
    }

    /**
     * 设置-版本号
     * @param info 版本号信息
     */
    fun setVersion(info: String?) {
        // Only null falls back to the unknown text; an empty version string is shown as it is.
        viewBinding.tvRvItemApkDetailInfo2Version.text = info
            ?: StringUtils.getString(R.string.string_apk_detail_version_unknown)
    }
}
