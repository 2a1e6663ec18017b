/*
 * Shows a finished record as a list row with a status label and one action button. bindStatus
 * colors and labels the status through the base class helpers. It then shows the button, with a
 * matching label, only for statuses that allow an action (extract, install, launch, submit).
 * setBtnTxt and setBtnClick let the Epoxy model override the button text and handle its taps.
 */
package game.hero.ui.element.traditional.page.record.rv

import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemRecordListCompleteBinding
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * Epoxy generates a model for this view and gives it match-width, wrap-height layout params.
 */
@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class RvItemRecordListComplete(context: Context/*上下文环境*/) : BaseRvItemRecordList<RvItemRecordListCompleteBinding>(context) {

    /**
     * Inflated with this view as the parent during construction, so the common views exist before
     * the base class's lazy binding is first used.
     */
    override val viewBinding: RvItemRecordListCompleteBinding =
        RvItemRecordListCompleteBinding.inflate(inflater/*布局填充器*/, this/*父控件*/)

    /**
     * Lazy because it reads viewBinding, which is assigned in this subclass's initializer.
     */
    override val labelView: TextView by lazy { viewBinding.tvRvItemRecordListLabel }

    override fun bindStatus(showStatus: ShowStatus) {
        viewBinding.tvRvItemRecordListStatus.apply {
            setTextColor(getStatusColor(showStatus))
            text = getStatusText(showStatus)
        }

        viewBinding.btnRvItemRecordList.run {
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
            // whatever their status.
            visibility = when (showStatus) {
                is ShowStatus.ExtractFailed -> View.INVISIBLE
                // 可解压、可安装、可启动、可提交
                is ShowStatus.CanExtract, is ShowStatus.ApkInfoHolder, is ShowStatus.CanLaunch, is ShowStatus.CanSubmit -> View.VISIBLE
                // 其他状态：都不展示
                else -> View.INVISIBLE
            }
        }

        // Hidden states get an empty label, so a recycled row does not keep an old action name.
        viewBinding.btnRvItemRecordList.text = when (showStatus) {
            // 可解压
            is ShowStatus.CanExtract -> StringUtils.getString(R.string.string_common_apk_can_extract)
            // 可安装
            is ShowStatus.ApkInfoHolder -> StringUtils.getString(R.string.string_common_apk_can_install)
            // 可启动
            is ShowStatus.CanLaunch -> StringUtils.getString(R.string.string_common_apk_can_launch)
            // 可提交
            is ShowStatus.CanSubmit -> StringUtils.getString(R.string.string_common_apk_can_submit)
            // 其他状态：都不展示
            else -> ""
        }
    }

    /**
     * 按钮点击事件
     */
    @CallbackProp
    fun setBtnClick(listener: View.OnClickListener?) = viewBinding.btnRvItemRecordList.setClickListener(listener)

    /**
     * 设置按钮文本
     */
    @TextProp
    fun setBtnTxt(sequence: CharSequence?/*按钮文本*/) {
        // Overwrites any label bindStatus set, so the final text depends on which prop Epoxy binds
        // last.
        viewBinding.btnRvItemRecordList.text = sequence
    }
}
