/*
 * Shows the user's liked apps as a paged list of cards and routes each card's taps to app detail,
 * a status-button handler, a share sheet and download observation. BasePagingFragment calls
 * buildModels with the current MineLikeApkUS and paging data, and each UserLikeRecord becomes one
 * PeldeNoApkModel. The more button saves the app id in shareApkId and starts sharing through
 * ShareUseCase, which calls back showMoreDialog with a ShareInfoConfig. The sheet's report and
 * cancel-like buttons read that saved id. Cancel-like goes through a confirm popup to
 * viewModel.cancelLike, whose failures are reported by the subscription made in onCreate.
 */
package game.hero.ui.element.traditional.page.home.personal.like

import android.os.Bundle
import android.view.View
import apk.btnclick.ApkBtnStatusClickUseCase
import apk.btnclick.ShareUseCase
import app.launch.ApkDetailNavigator
import app.launch.ReportLauncher
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.applyStaggeredPagingStatus
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import app.ui.sharetext.ShareTextViewModel
import helper.ClipboardHelper
import helper.SystemShareHelper
import share.ShareInfoConfig
import ui.share.im.Share2ImViewModel
import peldeno.HomePersonLikeVM
import peldeno.MineLikeApkUS
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import brimeren.PeldeNoApkModel
import paging.PagingData
import personal.ErrorLogger
import userlike.UserLikeRecord

/**
 * Paged list screen for liked apps, typed by its binding, view model, UI state and record type.
 */
class HomePeldeNoFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, HomePersonLikeVM, MineLikeApkUS, UserLikeRecord>() {

    override val viewModel: HomePersonLikeVM by fragmentViewModel()

    override val emptyView: View? = null

    override val layoutRes: Int
        get() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val apkShareViewModel: ShareTextViewModel by fragmentViewModel()
    private val share2ImVM: Share2ImViewModel by fragmentViewModel()
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()
    /**
     * The view model is passed as a lambda, so the use case reads it only when it needs it rather
     * than at construction.
     */
    private val apkClickUseCase by lazy {
        ApkBtnStatusClickUseCase(this, viewModelBlock = { apkBtnStatusViewModel })
    }
    private val shareDialogHelper by lazy {
        // showMoreDialog is handed in as the callback that builds the sheet once ShareUseCase has
        // a ShareInfoConfig ready.
        ShareUseCase(this, apkShareViewModel, share2ImVM, ::showMoreDialog)
    }
    // the app the sheet was asked for (the share text carries no app)
    private var shareApkId = ""
    /**
     * Shares this fragment's lifecycle and viewModel to track download state for the cards
     * currently bound.
     */
    private val observeDloadUseCase by lazy {
        ObserveDloadUseCase(this, viewModel)
    }

    override val title: String
        get() = "个人中心-喜欢"

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: MineLikeApkUS,
        pagingData: PagingData<UserLikeRecord>
    ) {
        uiState.list.forEach { item ->
            val apkItem = item
            // The model id comes from the record's data id, so each card keeps its identity across
            // rebuilds of the list.
            resultList += PeldeNoApkModel()
                .modelId(item.data.id)
                .setInfo(apkItem.data)
                .setShowStatus(item.status)
                .setClick { model, holder, button, position ->
                    onItemClick(model, holder, button, position)
                }
                .setProgressClick { model, holder, button, position ->
                    onShowStatusClick(
                        model,
                        holder,
                        button,
                        position
                    )
                }
                .setMoreClick { model, holder, button, position ->
                    onCancelLikeClick(model, holder, button, position)
                }
                .setBoundListener { model, holder, position ->
                    onDownloadClick(model, holder, position)
                }
                .setUnboundListener { model, holder ->
                    onLinkClick(model, holder)
                }
        }
        // Runs after the loop, so whatever paging status it adds comes after every card.
        resultList.applyStaggeredPagingStatus(
            pagingData,
            viewModel
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Report failures of cancelling a like once per failure.
        viewModel.onAsync(
            MineLikeApkUS::cancelLikeAsync,
            uniqueOnly(),
            onFail = { error -> ErrorLogger.showError(error, this) }
        )
        // Registered in onCreate, so the share loading and in-app share observers exist before any
        // card's more button can be tapped.
        shareDialogHelper.bindLoad(this).bindShare2Im(this)
    }

    private fun onShowStatusClick(
        model: PeldeNoApkModel,
        holder: RvItemPeldeNoApk,
        button: View,
        position: Int,
    ) {
        val showStatus = model.showStatus
        // Passes only the card's current status; the second argument is null and the completion
        // lambda does nothing.
        apkClickUseCase.handleShowStatus(showStatus, null) {}
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        rvViewBinding.rvCommon.apply {
            // Clears any padding the shared layout puts on the list.
            setPadding(0, 0, 0, 0)
        }

    }

    private fun onItemClick(
        model: PeldeNoApkModel,
        holder: RvItemPeldeNoApk,
        button: View,
        position: Int,
    ) {
        val info = model.info
        // Opens the detail page by the id in the record's apkInfo.
        ApkDetailNavigator.openApkDetail(info.apkInfo.apkId)
    }

    private fun onCancelLikeClick(
        model: PeldeNoApkModel,
        holder: RvItemPeldeNoApk,
        button: View,
        position: Int,
    ) {
        // The id must be stored before sharing starts, because the sheet's report and cancel-like
        // buttons read shareApkId later rather than the config.
        shareApkId = model.info.apkInfo.apkId
        shareDialogHelper.shareApk(shareApkId)
    }

    private fun onDownloadClick(
        model: PeldeNoApkModel,
        holder: RvItemPeldeNoApk,
        position: Int,
    ) {
        val record = model.info
        val info = record.apkInfo
        // Runs when a card is bound and starts tracking download state for its app, keyed by id,
        // package name and version code.
        observeDloadUseCase.observe(record.apkInfo.apkId, info.packageName, info.versionCode, "")
    }

    private fun onLinkClick(
        model: PeldeNoApkModel,
        holder: RvItemPeldeNoApk
    ) {
        val info = model.info.apkInfo
        // Runs when a card is unbound and stops tracking by id and package name, so detached cards
        // stop receiving download updates.
        observeDloadUseCase.remove(info.apkId, info.packageName, "")
    }

    private fun showCancelLikeConfirm(apkId: String) {
        val message = StringUtils.getString(R.string.string_common_like_cancel_tip)
        // Only the continue button calls cancelLike; the cancel button just closes the popup.
        XPopup.Builder(context)
            .asConfirm(
                null,
                message,
                StringUtils.getString(R.string.string_common_cancel),
                StringUtils.getString(R.string.string_common_continue),
                { viewModel.cancelLike(apkId) },
                null,
                false
            )
            .show()
    }

    private fun showMoreDialog(config: ShareInfoConfig) {
        // Four buttons are added in order: system share, copy, report and cancel like.
        val buttons = mutableListOf<CommonShareDialog.Config>()

        val colorSoleDefault = R.color.colorFF000000
        buttons += CommonShareDialog.Config(
            iconRes = R.drawable.ic_share_dialog_share,
            iconTint = colorSoleDefault,
            titleRes = R.string.string_dialog_share_btn1,
            block = { popup ->
                if (SystemShareHelper.shareText(config.content())) {
                    popup.dismiss()
                }
            }
        )
        buttons += CommonShareDialog.Config(
            iconRes = R.drawable.ic_share_dialog_copy,
            iconTint = colorSoleDefault,
            titleRes = R.string.string_dialog_share_btn2,
            block = { popup ->
                if (ClipboardHelper.copy(config.content(), true)) {
                    popup.dismiss()
                }
            }
        )
        buttons += CommonShareDialog.Config(
            iconRes = R.drawable.ic_share_dialog_report,
            iconTint = colorSoleDefault,
            titleRes = R.string.string_dialog_share_btn3,
            block = { popup ->
                popup.dismissWith {
                    // dismissWith opens the report screen only after the sheet has closed.
                    ReportLauncher.open(ReportArgs.Apk(shareApkId))
                }
            }
        )
        buttons += CommonShareDialog.Config(
            iconRes = R.drawable.ic_personal_like,
            iconTint = colorSoleDefault,
            titleRes = R.string.string_common_like_cancel,
            block = { popup ->
                popup.dismissWith { showCancelLikeConfirm(shareApkId) }
            }
        )
        // share2ImVM goes to the dialog together with the config, for the in-app share targets it
        // shows.
        val dialog = CommonShareDialog(this, share2ImVM, config, buttons)
        XPopup.Builder(context)
            .asCustom(dialog)
            .show()
    }
}
