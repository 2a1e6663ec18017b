/*
 * Shows an about block for an app or a game: a title chosen by type, a description, an all button
 * and a list of tags. At construction, the tag RecyclerView gets a flexbox layout manager and two
 * spacing decorations. After that, setTagModel only swaps the models it displays.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info3

import android.content.Context

import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.android.flexbox.FlexboxItemDecoration
import com.noober.background.drawable.DrawableCreator

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo3Binding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.element.traditional.rv.SafeFlexboxLayoutManager

class RvItemApkDetailInfo3 @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkDetailInfo3Binding>(context) {
    override val viewBinding = RvItemApkDetailInfo3Binding.inflate(inflater, this)
    // item之间的分割线的尺寸宽度
    private val dividerSize by lazy { AdaptScreenUtils.pt2Px(18f) * 1f }

    init {
        viewBinding.rvRvItemApkDetailInfo3.layoutManager = SafeFlexboxLayoutManager(context)
        // pt2Px yields whole pixels, so the lazy dividerSize multiplies by 1f to get the float the
        // builder takes. The same 18pt drawable serves both gap directions.
        val divider = DrawableCreator.Builder()
            .setSizeWidth(dividerSize)
            .setSizeHeight(dividerSize)
            .build()
        // Two decorations, one for each orientation, let the drawable's size space items within a
        // flex line and also between wrapped lines.
        viewBinding.rvRvItemApkDetailInfo3.addItemDecoration(
            FlexboxItemDecoration(context).apply {
                setOrientation(FlexboxItemDecoration.VERTICAL)
                setDrawable(divider)
            }
        )
        viewBinding.rvRvItemApkDetailInfo3.addItemDecoration(
            FlexboxItemDecoration(context).apply {
                setOrientation(FlexboxItemDecoration.HORIZONTAL)
                setDrawable(divider)
            }
        )
    }

    /**
     * 设置是否是软件标题
     * @param info 是软件吗？为true时展示title2文案，否则展示title1文案
     */
    fun setIsApp(info: Boolean) {
        // takeIf turns false into null, so false selects title1 through the elvis and true selects
        // title2.
        val text = info.takeIf { it }?.let { R.string.string_apk_detail_about_title2 }
            ?: R.string.string_apk_detail_about_title1
        viewBinding.tvRvItemApkDetailInfo3Title.setText(text)
    }

    /**
     * 设置-全部按钮点击事件回调
     * @param listener 回调监听器
     */
    fun setAllClick(listener: OnClickListener?) {
        viewBinding.btnRvItemApkDetailInfo3More.click(listener)
    }

    /**
     * 设置-软件或游戏信息
     * @param info 信息
     */
    fun setAbout(info: String) {
        viewBinding.tvRvItemApkDetailInfo3About.text = info
    }

    /**
     * 设置-游戏标签
     * @param info 标签信息
     */
    fun setTagModel(info: List<EpoxyModel<*>>) {
        // Each call replaces the models shown in the flexbox tag list with the given list.
        viewBinding.rvRvItemApkDetailInfo3.setModels(info)
    }
}
