/*
 * Shows a paged list of the user's reserved apps and a share sheet for each one. The list is
 * rebuilt from view-model state as Epoxy models, with paging-status rows added after them. Tapping
 * a row opens its detail page, and the progress control goes through the button-status use case.
 * The more control stores the row's apkId in shareApkId, then asks the share use case, which calls
 * back into showMoreDialog. The report and cancel-reservation entries in that sheet read
 * shareApkId, so it must be set before the sheet opens.
 */
package game.hero.ui.element.traditional.page.home.personal.reserve

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import record.UserReserveRecord
import reserve.PersonalReserveApkModel
import paging.PagingData
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import personal.ErrorLogger
import apk.btnclick.ApkBtnStatusClickUseCase
import apk.btnclick.ShareUseCase
import app.launch.ApkDetailNavigator
import app.launch.ReportLauncher
import app.ui.sharetext.ShareTextViewModel
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import helper.ClipboardHelper
import helper.SystemShareHelper
import share.ShareInfoConfig
import ui.share.im.Share2ImViewModel
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import reserve2.MineReserveApkUS as MineReserveApkState
import reserve2.MineReserveApkViewModel as MineReserveApkVM

/**
 * Provides the view model, view binding, layout, title and rows that BasePagingFragment needs to
 * drive loading and refresh.
 */
class HomePersonalReserveFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding,MineReserveApkVM,MineReserveApkState,UserReserveRecord>() {

    override val viewModel: MineReserveApkVM by fragmentViewModel()


    override val layoutId = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val title: String = "个人中心-预约"
    override val headerView: View?
        get() = null

    /**
     * Called on every state change, so it rebuilds every row from uiState.list instead of patching
     * earlier models.
     */
    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: MineReserveApkState,
        pagingData: PagingData<UserReserveRecord>
    ) {
        // An empty list adds no app rows, so only the paging-status rows below are shown.
        uiState.list.forEach { item ->
            val apk = item.data
            // Each model is keyed by apkId so Epoxy can match the same row across rebuilds.
            resultList.add(
                PersonalReserveApkModel()
                 .withKey(apk.apkId)
                 .setApkInfo(apk)
                 .setShowStatus(item.status)
                 .setClickListener { model, apkBtnStatusViewDelegate, itemView, epoxyCell ->
                     val apk = model.apkInfo
                     ApkDetailNavigator.openApkDetail(apk.apkId)
                 }
                 .setProgressClickListener { model, apkBtnStatusViewDelegate, itemView, epoxyCell ->
                     popupHelper.handleShowStatus(model.showStatus, null) {}
                 }
                 .setMoreClickListener { model, apkBtnStatusViewDelegate, itemView, epoxyCell ->
                     shareApkId = model.apkInfo.apkId
                     actionHelper.shareApk(shareApkId)
                 }
                 .onBind { model, itemView, epoxyCell ->
                     val apkData = model.apkInfo
                     // Download observation starts when a row is bound and is paired with remove
                     // in onUnbind, so only rows in view keep an observer.
                     this.observeDloadUseCase.observe(apkData.apkId,apkData.pkgName,apkData.versionCode,"")
                 }.onUnbind { model, itemView ->
                     val apkData = model.apkInfo
                     this.observeDloadUseCase.remove(apkData.apkId,apkData.pkgName,"")
                 }
            )
        }
        // Paging rows go after the app rows, so the load-more or end state appears at the bottom.
        resultList.buildNormalPagingStatus(pagingData, this.viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share use case is wired here, before the list exists, so that no share action can
        // run unbound.
        actionHelper.bindLoad(this).bindShare2Im(this)
        // Only failures of cancelling a reservation are handled here. With uniqueOnly, Mavericks
        // does not fire the callback again for the same async value when the fragment
        // re-subscribes.
        this.viewModel.onAsync(
            MineReserveApkState::cancelReserveAsync,
            uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@HomePersonalReserveFragment) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This shared recycler layout is used here with its padding removed.
        rvViewBinding.rvCommon.setPadding(0,0,0,0)
    }

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()


    /**
     * Created on first use, and its lambda resolves apkBtnStatusViewModel only when it is called.
     */
    private val popupHelper by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    private val apkShareViewModel: ShareTextViewModel by fragmentViewModel()
    private val share2ImVM: Share2ImViewModel by fragmentViewModel()
    // the app the sheet was asked for (the share text carries no app)
    private var shareApkId = ""
    /**
     * First touched from onBind, so it exists before any row begins observing.
     */
    private val observeDloadUseCase by lazy { ObserveDloadUseCase(this,this.viewModel) }
    private val actionHelper by lazy {
        // showMoreDialog is passed as the step that presents the ShareInfoConfig the use case
        // produces.
        ShareUseCase(this,
            apkShareViewModel,
            share2ImVM,
            this::showMoreDialog,
        )
    }

    /**
     * The confirm action is the only path here that calls cancelReserve; its result reaches the
     * onAsync handler set up in onCreate.
     */
    private fun showCancelDialog(apkId: String) {
        XPopup.Builder(context)
            .asConfirm(
                null,
                StringUtils.getString(
                    R.string.string_common_reverse_cancel_tip
                ),
                StringUtils.getString(R.string.string_common_cancel),
                StringUtils.getString(R.string.string_common_continue),
                { this.viewModel.cancelReserve(apkId) }, null,
                false
            ).show()
    }

    private fun showMoreDialog(info: ShareInfoConfig) {
        // Entries appear in the order they are added: system share, copy, report, cancel
        // reservation.
        val options = ArrayList<CommonShareDialog.Config>()
        val tintSkin = R.color.colorFF000000

        options.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_share,
                iconTint = tintSkin,
                titleRes = R.string.string_dialog_share_btn1
            ) {
                // The sheet closes only when the helper reports success, so the user can choose
                // another entry after a failure.
                if (SystemShareHelper.shareText(info.content())) {
                    it.dismiss()
                }
            }
        )

        options.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_copy,
                iconTint = tintSkin,
                titleRes = R.string.string_dialog_share_btn2
            ) {
                if (ClipboardHelper.copy(info.content(), true)) {
                    it.dismiss()
                }
            }
        )

        options.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_report,
                iconTint = tintSkin,
                titleRes = R.string.string_dialog_share_btn3
            ) { b ->
                b.dismissWith {
                    // dismissWith runs this once the sheet has closed, and shareApkId is read at
                    // that moment.
                    ReportLauncher.open(ReportArgs.Apk(shareApkId))
                }
            }
        )

        options.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_personal_reserve,
                iconTint = tintSkin,
                titleRes = R.string.string_common_reverse_cancel
            ) { b ->
                b.dismissWith {
                    // The confirmation is shown only after the sheet is gone, so the two popups
                    // never stack.
                    showCancelDialog(shareApkId)
                }
            }
        )


        // The sheet also gets share2ImVM and info, so it can offer in-app sharing beside these
        // options.
        CommonShareDialog(
            this,
            share2ImVM,
            info,
            options
        ).also {
            XPopup.Builder(context)
                .asCustom(it)
                .show()
        }
    }
}
