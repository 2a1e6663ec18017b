/*
 * Hosts the official APK detail page as a Compose screen, turning every user action from
 * ApkDetailContent into an Intent value that onAction dispatches to navigators, view-model calls
 * or XPopup dialogs. When an action needs current data, it takes a snapshot of detailViewModel's
 * state with withState and does nothing if the APK info has not loaded yet. onCreate subscribes to
 * the async results of reserve toggling, download requests, update requests and IM sharing, so
 * toasts, dialogs and reloads follow those results. Most forum, report and comment actions go
 * ahead only when args.uniqueId is the ApkUniqueId.Id variant.
 */
package game.hero.ui.element.compose.page.detail.apk.official

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import game.hero.ui.holder.impl.apk.ApkBtnStatusState
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import app.ui.sharetext.ShareTextViewModel
import apkdetail.ApkDetailState
import apkdetail.ApkDetailViewModel
import apkdetailui.ApkDetailContent
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import entity.ThirdSiteInfo
import entity.ThirdSiteType
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import share.ShareInfoConfig
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.detail.apk.official.dialog.ApkDetailPubDialog
import game.hero.ui.element.traditional.page.dialog.share.common.CommonShareDialog
import game.hero.ui.element.traditional.page.dialog.share.send_im.SendShareToImSuccessDialog
import game.hero.ui.holder.impl.apk.posts.ApkPostsArgs
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import personal.ErrorLogger
import helper.ClipboardHelper
import helper.ReserveTip
import helper.SystemShareHelper
import personal.UrlValidator
import navigation.ApkCommentNavigator
import app.launch.ApkPostsNavigator
import navigation.BookmarkNavigator
import navigation.FollowNavigator
import app.launch.AlbumInsertNavigator
import app.launch.PostsDetailLauncher
import app.launch.ReportLauncher
import app.launch.ChatHomeLauncher
import navigation.UnfollowNavigator
import app.launch.WebNavigator
import app.launch.PatchListNavigator
import app.launch.ManageApkNavigator
import com.lxj.xpopup.XPopup
import ui.share.im.ShareState
import ui.share.im.Share2ImViewModel
import apk.btnclick.ApkBtnStatusClickUseCase
import apk.btnclick.ShareUseCase

class OfficialApkDetailActivity : BaseParcelableActivity<OfficialApkDetailArgs, OfficialApkDetailActivity.Intent>() {
    companion object {
        /**
         * Builds the intent from the application context, so callers need no Activity of their
         * own, and puts the args in as an extra.
         */
        fun start(args: OfficialApkDetailArgs) {
            val intent = android.content.Intent(Utils.getApp(), OfficialApkDetailActivity::class.java)
            // "mavericks:arg" is the extra key that Mavericks reads view-model arguments from, so
            // renaming it would leave the viewModel() delegates without their args.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    //#region viewModels

    private val detailViewModel: ApkDetailViewModel by viewModel()
    /**
     * Used only as a dependency of shareDialogHelper; this activity never reads it directly.
     */
    private val commentViewModel: ShareTextViewModel by viewModel()
    private val shareViewModel: Share2ImViewModel by viewModel()
    /**
     * Supplied lazily to popupHelper and observed in onCreate, where a failed download request
     * triggers a detail reload.
     */
    private val requestViewModel: ApkBtnStatusViewModel by viewModel()

    /**
     * Registered in a property initializer because Android requires result launchers to be
     * registered before the activity reaches STARTED; the result is deliberately ignored.
     */
    private val createPostsLauncher: ActivityResultLauncher<CreatePostsArgs> =
        registerForActivityResult(CreatePostsContract) {
            // 发帖结果无需处理
        }

    //#endregion viewModels

    //#region helper

    // 分享相关：获取分享内容后弹出分享弹窗
    private val shareDialogHelper by lazy {
        // Lazy, so it is first built when onCreate calls bindLoad; showSharePopup is the callback
        // that receives the ShareInfoConfig to display.
        ShareUseCase(
            this,
            commentViewModel,
            shareViewModel,
            ::showSharePopup
        )
    }

    // 下载按钮点击处理：展示状态弹窗或开始下载
    private val popupHelper by lazy {
        // continueDloadBlock refreshes the button status in detailViewModel, and viewModelBlock
        // hands over requestViewModel only when the use case asks for it.
        ApkBtnStatusClickUseCase(
            this,
            continueDloadBlock = { detailViewModel.refreshBtnStatus() },
            viewModelBlock = { requestViewModel }
        )
    }

    //#endregion helper

    override val argsClass: Class<OfficialApkDetailArgs> = OfficialApkDetailArgs::class.java

    @Composable
    override fun ContentCompose() {
        // Every UI event in the Compose content flows back through onAction; the screen has no
        // other callback path.
        ApkDetailContent(onAction = ::onAction)
    }

    /**
     * Covers all thirteen Intent subclasses, so any new Intent needs its own branch added here.
     */
    protected fun onAction(intent: Intent) {
        when (intent) {
            Intent.Report -> reportApk()
            Intent.Comment -> showComment()
            Intent.Download -> downloadApk()
            is Intent.ThirdSiteDetail -> onThirdSiteAction(intent.info)
            Intent.Follow -> followApk()
            Intent.Unfollow -> unfollowApk()
            Intent.Collect -> collectApk()
            // Unlike the other forum actions, Bookmark passes args.uniqueId through without
            // checking for the Id variant.
            Intent.Bookmark -> BookmarkNavigator.open(args.uniqueId)
            Intent.ToggleReserve -> detailViewModel.toggleReserve()
            Intent.ViewPosts -> viewPosts()
            Intent.ShowPubDialog -> showPubDialog()
            Intent.Refresh -> detailViewModel.refresh(args.albumId)
            Intent.RequestUpdate -> detailViewModel.requestUpdate()
        }
    }

    /**
     * With a non-null state.result, the status popup is shown for apkStatus.status (and nothing
     * happens if that status is null); otherwise a download starts straight away for info.apkId in
     * the album and group given by args.
     */
    private fun downloadApk() {
        val state = withState(detailViewModel) { it }
        val info = state.infoAsync() ?: return
        val detail = state.apkStatus.status
        if (state.result != null) {
            popupHelper.handleShowStatus(
                detail ?: return,
                args.albumId,
                args.groupId
            ) {}
        } else {
            popupHelper.startDownload(
                info.apkId,
                args.albumId,
                args.groupId
            )
        }
    }

    /**
     * The Collect action opens the share flow for an Id-type APK; it is also called again after a
     * failed IM share in onCreate.
     */
    private fun collectApk() {
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            shareDialogHelper.shareApk(uniqueId.id)
        }
    }

    //#region 查看攻略

    private fun viewPosts() {
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            // This local args shadows the activity's args, and a null id ends the method without
            // navigating.
            val args = ApkPostsArgs(apkId = uniqueId.id ?: return)
            ApkPostsNavigator.openApkPosts(args)
        }
    }

    //#endregion 查看攻略

    //#region 发布对话框

    private fun showPubDialog() {
        // The short and long callbacks differ only in the flag passed to createPosts, which
        // becomes the first CreatePostsArgs.ApkInfo value.
        val popup = ApkDetailPubDialog(
            context = this,
            shortBlock = { createPosts(false) },
            longBlock = { createPosts(true) }
        )
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(popup)
            .show()
    }

    private fun createPosts(state: Boolean) {
        // Returns silently if detail info has not loaded, so the pub dialog opens but starts no
        // post in that case.
        val info = withState(detailViewModel) { it.infoAsync() } ?: return
        val apkInfo = SimpleApkInfo10(info.apkId, info.name, info.url, info.packageName)
        createPostsLauncher.launch(CreatePostsArgs.ApkInfo(state, apkInfo))
    }

    //#endregion 发布对话框

    //#region 论坛动作

    private fun followApk() {
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            FollowNavigator.follow(uniqueId.id)
        }
    }

    private fun unfollowApk() {
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            UnfollowNavigator.unfollow(uniqueId.id)
        }
    }

    //#endregion 论坛动作

    //#region share dialog

    private fun showShareToImDialog(session: Session) {
        // Shown at the top of the screen; tapping it opens the chat session the share was sent to.
        SendShareToImSuccessDialog(this, android.view.Gravity.TOP) {
            ChatHomeLauncher.openSession(session)
        }.addSessionTip(session).showPopupWindow()
    }

    /**
     * Builds the bottom buttons on every call: system share, copy, report, add to album, plus
     * settings when allowed, then shows them in a CommonShareDialog.
     */
    private fun showSharePopup(shareInfo: ShareInfoConfig) {
        val buttons = mutableListOf<CommonShareDialog.Config>().also { out ->
            val color = R.color.colorFF000000
            out.add(CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_share,
                iconTint = color, titleRes = R.string.string_dialog_share_btn1,
                block = {
                    if (SystemShareHelper.shareText(shareInfo.content())) {
                        // Dismisses only when the system share helper reports success, so a failed
                        // share leaves the dialog open.
                        it.dismiss()
                    }
                }
            ))
            out.add(CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_copy,
                iconTint = color, titleRes = R.string.string_dialog_share_btn2,
                block = {
                    if (ClipboardHelper.copy(shareInfo.content(), true)) {
                        // Dismisses only after a successful copy, matching the share button.
                        it.dismiss()
                    }
                }
            ))
            // dismissWith runs reportApk only after the popup has closed, so the report screen
            // does not open under the dialog.
            out.add(CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_report,
                iconTint = color, titleRes = R.string.string_dialog_share_btn3,
                block = { it.dismissWith { reportApk() } }
            ))
            out.add(CommonShareDialog.Config(
                iconRes = R.drawable.ic_share_dialog_album,
                iconTint = color, titleRes = R.string.string_dialog_share_btn5,
                block = {
                    it.dismissWith {
                        // Reads the apkId when the button is tapped rather than when the popup is
                        // built; if info is missing, the popup still closes but no album screen
                        // opens.
                        val apkId = withState(detailViewModel) { state -> state.infoAsync()?.apkId }
                            ?: return@dismissWith
                        AlbumInsertNavigator.openAlbumInsert(apkId)
                    }
                }
            ))
            // Checked once while the popup is being built, so the settings button reflects
            // apkStatus.showSetting at that moment.
            if (withState(detailViewModel) { it.apkStatus.showSetting }) {
                out.add(CommonShareDialog.Config(
                    iconRes = R.drawable.ic_common_setting,
                    iconTint = color, titleRes = R.string.string_dialog_share_btn4,
                    block = { it.dismissWith { (args.uniqueId as? ApkUniqueId.Id)?.let { id -> ManageApkNavigator.openManageApk(id.id) } } }
                ))
            }
        }

        // shareViewModel goes to the dialog as well, and its shareAsync result is handled by the
        // subscription in onCreate.
        val popup = CommonShareDialog(
            context = this,
            shareVm = shareViewModel,
            shareInfo = shareInfo,
            bottomBtnList = buttons
        )
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(popup)
            .show()
    }

    //#endregion share dialog

    //#region report

    private fun reportApk() {
        // Reports are opened only for Id-type unique ids; other variants do nothing.
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            ReportLauncher.open(ReportArgs.Apk(uniqueId.id))
        }
    }

    //#endregion report

    //#region comment

    private fun showComment() {
        val uniqueId = args.uniqueId
        if (uniqueId is ApkUniqueId.Id) {
            // A null id returns without opening the comment screen.
            ApkCommentNavigator.openApkComment(postEntityId = uniqueId.id ?: return)
        }
    }

    //#endregion comment

    //#region ThirdSiteAction

    private fun onThirdSiteAction(action: ThirdSiteInfo) {
        when (val data = action.type) {
            // Taps are ignored while third-site info is still loading.
            ThirdSiteType.Loading -> return
            // With no third-site entry, opens the patch list for the APK's package name, tagged
            // with the detail state's source name; it needs both info and a package name.
            ThirdSiteType.Empty -> {
                val state = withState(detailViewModel) { it }
                val info = state.infoAsync() ?: return
                val pkg = info.packageName ?: return
                val source = state.source.name
                PatchListNavigator.openPatchListByPkg(pkg, source)
            }

            is ThirdSiteType.Posts -> PostsDetailLauncher.open(PostsDetailArgs.Normal(data.id))
            is ThirdSiteType.Web -> {
                // Any URL that UrlValidator.isHttpUrl rejects is dropped without feedback.
                if (!UrlValidator.isHttpUrl(data.url)) return
                // inApp URLs open in the app's web page with the entry title; all others go to an
                // external ACTION_VIEW intent.
                if (data.inApp) {
                    WebNavigator.openWebUrl(action.title, data.url)
                } else {
                    val uri = Uri.parse(data.url)
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // URI; runCatching swallows it so the tap does nothing.
                    runCatching {
                        startActivity(intent)
                    }
                }
            }
        }
    }

    //#endregion ThirdSiteAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() keeps Mavericks from delivering the same async result again when the
        // subscription restarts, for example after recreation, so tips and toasts are not
        // repeated.
        detailViewModel.onAsync(
            ApkDetailState::toggleReserveAsync,
            uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@OfficialApkDetailActivity) },
            onSuccess = { ReserveTip.show(it) }
        )
        // A failed download request reloads the detail instead of showing an error, which brings
        // the button state back in line.
        requestViewModel.onAsync(
            ApkBtnStatusState::requestDownState,
            uniqueOnly(),
            onFail = { detailViewModel.reloadDetail() }
        )
        // On success, true shows the "older" message and false shows the "latest" one.
        detailViewModel.onAsync(
            ApkDetailState::requestUpdateAsync,
            uniqueOnly(),
            onFail = { ErrorLogger.showError(it, this@OfficialApkDetailActivity) },
            onSuccess = {
                ToastUtils.showShort(
                    if (it) R.string.string_apk_detail1_request_update_older
                    else R.string.string_apk_detail1_request_update_latest
                )
            }
        )
        // On a failed IM share, a toast appears and collectApk reopens the share flow; on success,
        // the returned Session drives the success dialog.
        shareViewModel.onAsync(
            ShareState::shareAsync,
            uniqueOnly(),
            onFail = {
                ToastUtils.showShort(R.string.string_common_send_share_to_im_failed)
                collectApk()
            },
            onSuccess = { showShareToImDialog(it) }
        )

        // Called after the subscriptions, and this is where the lazy shareDialogHelper is first
        // built.
        shareDialogHelper.bindLoad(this) // 初始化分享dialog
    }

    /**
     *  Intent
     */
    sealed class Intent {
        object Download : Intent()

        object Collect : Intent()

        object Comment : Intent()

        object Follow : Intent()

        object Unfollow : Intent()

        object Bookmark : Intent()

        object ViewPosts : Intent()

        object ShowPubDialog : Intent()

        /**
         * The only Intent that carries data: the tapped third-site entry, whose type decides the
         * branch in onThirdSiteAction.
         */
        data class ThirdSiteDetail(val info: ThirdSiteInfo) : Intent()

        object Report : Intent()

        object Refresh : Intent()

        object ToggleReserve : Intent()

        /**
         * Asks detailViewModel to request an update; the result comes back as requestUpdateAsync
         * in onCreate.
         */
        object RequestUpdate : Intent()
    }
}
