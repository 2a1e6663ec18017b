/*
 * A single tag chip that shows a KeyValue's text and passes a click listener to its outer area.
 * Both setters write into the binding inflated at construction.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info3

import android.content.Context

import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo3TagBinding
import game.hero.ui.element.traditional.ext.click

/**
 * 游戏信息-游戏标签
 * @property viewBinding 视图绑定器
 */
class RvItemApkDetailInfo3Tag @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkDetailInfo3TagBinding>(context) {
    override val viewBinding = RvItemApkDetailInfo3TagBinding.inflate(inflater, this)

    /**
     * 设置-点击事件回调
     * @param listener 点击事件回调监听器
     */
    fun setClick(listener: OnClickListener?) {
        viewBinding.flowRvItemApkDetailTag.click(listener)
    }

    /**
     * 设置-标签内容
     * @param info 标签内容
     */
    fun setTag(info: KeyValue) {
        // Only value is displayed; this view does not use the key.
        viewBinding.tvRvItemApkDetailTag.text = info.value
    }
}
