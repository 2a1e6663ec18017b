/*
 * A share dialog that sends the text from a ShareInfoConfig into IM and shows an optional row of
 * extra actions. Each Config becomes one bottom button with an icon, a tint and a title. Tapping a
 * button runs the block with the dialog as a BasePopupView, so the block decides whether and how
 * to dismiss it. The conversation and More targets come from BaseShare2ImDialog.
 */
package game.hero.ui.element.traditional.page.dialog.share.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BasePopupView
import game.hero.lib.im.entity.ImShare
import game.hero.lib.im.entity.ImTextShare
import game.hero.ui.element.traditional.page.dialog.share.base.BaseShare2ImDialog
import app.models.share.ShareDialogBottomBtnModel
import ui.share.im.Share2ImViewModel
import share.ShareInfoConfig

/**
 * 通用分享弹窗
 *
 * @param shareVm 分享视图模型
 * @param shareInfo 分享信息
 * @param bottomBtnList 底部操作按钮列表
 */
@SuppressLint("ViewConstructor")
class CommonShareDialog(
    context: Context,
    shareVm: Share2ImViewModel,
    shareInfo: ShareInfoConfig,
    private val bottomBtnList: List<Config>,
) : BaseShare2ImDialog(context, shareVm) {

    /**
     * Uses the fragment's context, which must be attached or requireContext throws.
     */
    constructor(
        fragment: Fragment,
        shareVm: Share2ImViewModel,
        shareInfo: ShareInfoConfig,
        bottomBtnList: List<Config>,
    ) : this(fragment.requireContext(), shareVm, shareInfo, bottomBtnList)

    /**
     * 底部按钮配置
     */
    data class Config(
        @DrawableRes val iconRes: Int,
        @ColorRes val iconTint: Int,
        @StringRes val titleRes: Int,
        val block: (BasePopupView) -> Unit,
    )

    private val shareConfig: ShareInfoConfig = shareInfo

    /**
     * Every read builds a new ImTextShare from shareConfig.content(), so the content is taken when
     * a target is tapped, not when the dialog is created.
     */
    override val shareInfo: ImShare
        get() = ImTextShare(shareConfig.content())

    override fun initView() {
        super.initView()
        val binding = viewBinding
        // 配置底部按钮
        binding.rvDialogCommonShareBtn.apply {
            // An empty list hides the row completely instead of leaving an empty strip.
            visibility = if (bottomBtnList.isNotEmpty()) View.VISIBLE else View.GONE
            // Each model id comes from the icon and title pair, so two configs with the same icon
            // and title get the same id.
            setModels(bottomBtnList.map { config ->
                ShareDialogBottomBtnModel()
                    .ids(config.iconRes,config.titleRes)
                    .setIconRes(config.iconRes)
                    .setIconTintRes(config.iconTint)
                    .setBtnTxtRes(config.titleRes)
                    .setClick(BottomButtonAction(config, this@CommonShareDialog))
            })
        }
    }

    /**
     * 底部按钮点击动作
     */
    private class BottomButtonAction(
        private val config: Config,
        private val dialog: CommonShareDialog,
    ) : () -> Unit {
        /**
         * The dialog is not dismissed here; config.block gets the dialog and handles closing it.
         */
        override fun invoke() {
            config.block(dialog)
        }
    }
}
