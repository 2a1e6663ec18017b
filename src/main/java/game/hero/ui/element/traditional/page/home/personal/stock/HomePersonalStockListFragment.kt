/*
 * Shows the user's personal stock records as a paged Epoxy list. Each record in the view model's
 * state becomes a PersonalStockApkModel row, and the paging status rows are added after the
 * records. A row click opens the app's detail page, and the progress button goes to
 * ApkBtnStatusClickUseCase. The share button goes to ShareUseCase, which calls showMoreDialog back
 * with the share info. The field shareApkId is written on each share click and read later by the
 * sheet's report option. Binding a row starts download observation for its app, and unbinding
 * stops it.
 */
package game.hero.ui.element.traditional.page.home.personal.stock

import android.os.Bundle
import android.view.View
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.element.traditional.usecase.ObserveDloadUseCase
import app.launch.ApkDetailNavigator
import com.airbnb.epoxy.EpoxyModel
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import paging.PagingData
import apk.btnclick.ShareUseCase
import app.launch.ReportLauncher
import app.ui.sharetext.ShareTextViewModel
import com.lxj.xpopup.XPopup
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import helper.ClipboardHelper
import helper.SystemShareHelper
import share.ShareInfoConfig
import ui.share.im.Share2ImViewModel
import stock.model.PersonalStockApkModel
import stockrecord.MineStockRecordUS as MineStockRecordState
import stockrecord.MineStockRecordVM
import userstock.UserStockRecord as UserSockRecord

class HomePersonalStockListFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, MineStockRecordVM, MineStockRecordState, UserSockRecord>() {

    override val layoutId = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )
    override val headerView: View? = null

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()
    /**
     * Lazy, so ObserveDloadUseCase is built only when the first row binds, and viewModel is read
     * at that point rather than at construction.
     */
    private val observeDloadUseCase by lazy {
        ObserveDloadUseCase(this, viewModel)
    }
    private val moreDialogHelper by lazy {
        // The view model is passed as a lambda, so apkBtnStatusViewModel is resolved only when the
        // use case calls the block.
        ApkBtnStatusClickUseCase(this, viewModelBlock = { apkBtnStatusViewModel })
    }

    override val viewModel: MineStockRecordVM by fragmentViewModel()
    private val args: PersonalStockFilterParam by args()

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: MineStockRecordState,
        pagingData: PagingData<UserSockRecord>
    ) {
        uiState.list.forEach { uiModel ->
            val data = uiModel.data
            resultList.add(PersonalStockApkModel().apply {
                // The stable id comes from the record's id, so Epoxy diffs each row by record
                // rather than by position.
                setStableId(data.id)
                setInfo(data)
                setShowStatus(uiModel.status)
                setClick { model, _, _, _ ->
                    val info = model.info
                    ApkDetailNavigator.openApkDetail(info.apkInfo.id)
                }
                // Forwards the row's current showStatus with a null second argument and an empty
                // callback.
                setProgressClick { model, parentView, clickView, position ->
                    moreDialogHelper.handleShowStatus(model.showStatus, null) { }
                }
                setShareClick { model, _, _, _ ->
                    shareApkId = model.info.apkInfo.id
                    if (ApkId(shareApkId).isValid()) {
                        shareDialogHelper.shareApk(shareApkId)
                    }
                }
                setBoundListener { model, view, position ->
                    val apkInfo = model.info.apkInfo
                    // Pairs with remove in the unbound listener. Both calls pass the same id,
                    // package name and empty last argument, so each registration can be matched
                    // when the row leaves the screen.
                    observeDloadUseCase.observe(apkInfo.id, apkInfo.packageName, apkInfo.versionCode, "")
                }
                setUnboundListener { model, view ->
                    val apkInfo = model.info.apkInfo
                    observeDloadUseCase.remove(apkInfo.id, apkInfo.packageName, "")
                }
            })
        }
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading shareDialogHelper here builds the ShareUseCase in onCreate, and its bindShare2Im
        // and bindLoad calls are chained on it.
        shareDialogHelper.bindShare2Im(this).bindLoad(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the padding of the shared refresh-list layout's RecyclerView.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    /**
     * Passed to ShareUseCase as a callback. It builds the sheet's options in order: system share,
     * copy, report. The share and copy options dismiss the sheet only when their helper returns
     * true, so after a failure the sheet stays open.
     */
    private fun showMoreDialog(shareInfo: ShareInfoConfig) {
        val configs = mutableListOf<CommonShareDialog.Config>()
        configs.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_share,
                iconTint = R.color.colorFF000000,
                titleRes = R.string.string_dialog_share_btn1,
                block = {
                    if (SystemShareHelper.shareText(shareInfo.content())) {
                        it.dismiss()
                    }
                }))
        configs.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_copy,
                iconTint = R.color.colorFF000000,
                titleRes = R.string.string_dialog_share_btn2,
                block = {
                    if (ClipboardHelper.copy(shareInfo.content(), true)) {
                        it.dismiss()
                    }
                }))
        configs.add(
            CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_report,
                iconTint = R.color.colorFF000000,
                titleRes = R.string.string_dialog_share_btn3,
                block = {
                    it.dismissWith {
                        // The report screen opens after the dismiss finishes. It reads shareApkId
                        // at tap time, which is the id from the most recent share click.
                        ReportLauncher.open(ReportArgs.Apk(shareApkId))
                    }
                }))
        val dialog = CommonShareDialog(this, share2ImVM, shareInfo, configs)
        // The sheet is shown through XPopup with the fragment's context.
        XPopup.Builder(context).asCustom(dialog).show()
    }

    private val shareViewModel: ShareTextViewModel by fragmentViewModel()
    private val share2ImVM: Share2ImViewModel by fragmentViewModel()
    // the app the sheet was asked for (the share text carries no app)
    private var shareApkId = ""
    private val shareDialogHelper by lazy {
        ShareUseCase(this, shareViewModel, share2ImVM, ::showMoreDialog)
    }
}
