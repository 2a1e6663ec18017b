/*
 * Shows a member-management screen as one Epoxy list built from three sources: the viewer's
 * permissions from UserInfoVM, ManageUserState from ManageUserViewModel, and the view model's
 * userSettingInfoFlow. onCreate registers a handler for each async action in the state, so that
 * results turn into toasts, error messages, reloads or closing the page. onViewCreated combines
 * permissions with the state flow. Each combined emission restarts one job that, while the view is
 * resumed, collects the user settings and replaces the whole model list in a fixed section order.
 * Row clicks either call a view model action directly or first open an XPopup dialog whose result
 * is passed on.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import personal.ErrorLogger
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageUserBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.page.chat.manage.user.dialog.ManageUserDeleteDialog
import game.hero.ui.element.traditional.page.chat.manage.user.dialog.ManageUserDurationDialog
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
import game.hero.ui.holder.impl.chat.manage.user.ManageUserViewModel
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import manageitem.RvItemManageBtnModel_
import manageitem.RvItemManageMoreModel_
import manageitem.RvItemManageSpaceHighModel_
import nortavan.ManageSpaceLowModel
import nortavan.ManageSwitchModel
import manageuser.RvItemManageUserInfoModel_
import manageuser.RvItemManageUserVersionModel_
import app.launch.WelteTecNavigator
import app.launch.ReportLauncher
import permission.UserPermissions
import setting.UserInfo
import state.ManageUserState

class ManageUserFragment : BaseBindingFrag<FragmentManageUserBinding>() {

    override val layoutId: Int = R.layout.fragment_manage_user

    override val viewBinding: FragmentManageUserBinding by FragmentViewBindingDelegate(
        FragmentManageUserBinding::class.java,
        this,
    )

    /**
     * Supplies permissionFlow, which decides which of the privileged sections are built at all.
     */
    private val userViewModel: UserInfoVM by fragmentViewModel()

    private val viewModel: ManageUserViewModel by fragmentViewModel()

    private val args: ManageUserArgs by args()

    /**
     * Holds the collector started by the most recent bindState call, so that only one collector at
     * a time writes models into the recycler view.
     */
    private var bindJob: Job? = null

    /**
     * Left empty: the list is redrawn by the flow collection set up in onViewCreated, not through
     * this callback.
     */
    override fun invalidate() {

    }

    /**
     * The handlers are registered here, before any view exists, and are independent of the list
     * binding; uniqueOnly keeps an already-seen Async result from firing its callback again when
     * the fragment re-subscribes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a failed ban-list change, rollbackInBanList runs before the error is shown; on
        // success, loadData refreshes the data.
        viewModel.onAsync(
            ManageUserState::changeBanListAsync,
            uniqueOnly(),
            onFail = {
                viewModel.rollbackInBanList()
                ErrorLogger.showError(it, this@ManageUserFragment, R.string.string_common_save_failed)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_common_save_success)
                viewModel.loadData()
            },
        )
        // Unlike the other toggles, a successful SSR manager change only shows a toast and does
        // not call loadData.
        viewModel.onAsync(
            ManageUserState::toggleSSRManagerAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment, R.string.string_common_save_failed)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_common_save_success)
            },
        )
        // Reset results give no toast on success, only a reload; a failure is shown with
        // ErrorLogger's default message because no string resource is passed.
        viewModel.onAsync(
            ManageUserState::resetInfoAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            },
        )
        // A successful cull closes the page with finishPage instead of reloading it.
        viewModel.onAsync(
            ManageUserState::cullUserAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment, R.string.string_manage_user_cull_fail)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_manage_user_cull_success)
                finishPage()
            },
        )
        viewModel.onAsync(
            ManageUserState::postBanAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            },
        )
        viewModel.onAsync(
            ManageUserState::deletePostsAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            },
        )
        viewModel.onAsync(
            ManageUserState::toggleGroupManagerAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            },
        )
    }

    /**
     * loadData runs on every resume, including the first one after the view is created, so
     * returning from a dialog or the report screen refreshes the data.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvCommonTopBarTitle.setText(R.string.string_setting_user_title)
        // combine emits only after both flows have produced a value, and then again whenever
        // either of them emits; each emission calls bindState with the latest pair.
        combine(
            userViewModel.permissionFlow(),
            viewModel.stateFlow,
        ) { userPermissions, managerUserState ->
            bindState(userPermissions, managerUserState)
        }.collectIn(viewLifecycleOwner)
    }

    /**
     * Each of the four ban entry points opens the same duration dialog and differs only in which
     * view model call receives the chosen Int.
     */
    internal fun banChat() {
        showDurationDialog {
            viewModel.banChat(it)
        }
    }

    internal fun banDownload() {
        showDurationDialog {
            viewModel.banDownload(it)
        }
    }

    internal fun banPosts() {
        showDurationDialog {
            viewModel.banPosts(it)
        }
    }

    internal fun banUpload() {
        showDurationDialog {
            viewModel.banUpload(it)
        }
    }

    /**
     * Permissions and state are captured when this is called; only userInfo changes inside the
     * collector. The concatenation order sets the on-screen order: info, resets, chat switches,
     * ban list and report, group manager, bans, cull, SSR manager, version.
     */
    private fun bindState(
        userPermissions: UserPermissions,
        managerUserState: ManageUserState,
    ) {
        // Without this cancel, an older collector holding stale permissions or state could keep
        // overwriting the list built from newer values.
        bindJob?.cancel()
        bindJob = viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts collection each time the view reaches RESUMED and cancels
            // it when the view leaves that state, so the list is not rebuilt while paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.userSettingInfoFlow.collect { userInfo ->
                    viewBinding.rvManageUser.setModels(
                        buildInfoModels(userInfo) +
                            buildBanModels(userPermissions) +
                            buildSwitchModels(managerUserState) +
                            buildBanListModels(userInfo) +
                            buildGroupManagerModels(managerUserState, userInfo) +
                            buildPermissionModels(userPermissions, userInfo) +
                            buildCullModels(managerUserState, userInfo) +
                            buildSsrModels(userPermissions, userInfo) +
                            buildVersionModels(userInfo)
                    )
                }
            }
        }
    }

    /**
     * This section is built only when canReset is true: one high spacer, then three reset rows
     * separated by low spacers.
     */
    private fun buildBanModels(
        userPermissions: UserPermissions,
    ): List<EpoxyModel<*>> {
        if (!userPermissions.canReset) {
            return emptyList()
        }
        return arrayOf<EpoxyModel<*>?>(
            RvItemManageSpaceHighModel_()
                .id("0 space")
            ,
            RvItemManageMoreModel_()
                .id("0 reset nick")
                .info(StringUtils.getString(R.string.string_setting_reset_nick))
                .click {
                    // Each reset runs immediately on click, with no confirmation dialog.
                    viewModel.resetNick()
                }
            ,
            ManageSpaceLowModel()
                .id("0 reset space avatar")
            ,
            RvItemManageMoreModel_()
                .id("0 reset avatar")
                .info(StringUtils.getString(R.string.string_setting_reset_avatar))
                .click {
                    viewModel.resetAvatar()
                }
            ,
            ManageSpaceLowModel()
                .id("0 reset space signature")
            ,
            RvItemManageMoreModel_()
                .id("0 reset signature")
                .info(StringUtils.getString(R.string.string_setting_reset_signature))
                .click {
                    viewModel.resetSignature()
                }
            ,
        ).filterNotNull()
    }

    /**
     * Top and quiet switches appear only for non-group chats. Their checked state comes from
     * managerUserState, so it changes only when the state flow emits.
     */
    private fun buildSwitchModels(
        managerUserState: ManageUserState
    ): List<EpoxyModel<*>> {
        if (managerUserState.isGroup) {
            return emptyList()
        }
        return arrayOf<EpoxyModel<*>?>(
            RvItemManageSpaceHighModel_()
                .id("1 space")
            ,
            ManageSwitchModel()
                .modelId("1 top")
                .setInfoRes(R.string.string_setting_top_chat)
                .setChecked(managerUserState.isTop)
                .setClick {
                    viewModel.toggleTopChat()
                }
            ,
            ManageSpaceLowModel()
                .id("1 top space")
            ,
            ManageSwitchModel()
                .modelId("1 quiet")
                .setInfoRes(R.string.string_setting_quiet_chat)
                .setChecked(managerUserState.isQuiet)
                .setClick {
                    viewModel.toggleQuietChat()
                }
            ,
        ).filterNotNull()
    }

    /**
     * Built for every user, with no permission check. The switch reflects userInfo.inBanList, and
     * the onCreate handler rolls it back if saving fails.
     */
    private fun buildBanListModels(
        userInfo: UserInfo
    ): List<EpoxyModel<*>> {
        return arrayOf<EpoxyModel<*>?>(
            RvItemManageSpaceHighModel_()
                .id("2 space")
            ,
            ManageSwitchModel()
                .modelId("2 ban list")
                .setInfoRes(R.string.string_setting_ban_list)
                .setChecked(userInfo.inBanList)
                .setClick {
                    viewModel.toggleInBanList()
                }
            ,
            ManageSpaceLowModel()
                .id("2 ban list space")
            ,
            RvItemManageMoreModel_()
                .info(R.string.string_setting_report)
                .id("2 report")
                .click {
                    toReport()
                }
            ,
        ).filterNotNull()
    }

    /**
     * Both conditions are required: a group chat, and a target userInfo that reports
     * canSetGroupManager.
     */
    private fun buildGroupManagerModels(
        managerUserState: ManageUserState,
        userInfo: UserInfo,
    ): List<EpoxyModel<*>> {
        if (managerUserState.isGroup && userInfo.canSetGroupManager) {
            return arrayOf<EpoxyModel<*>?>(
                RvItemManageSpaceHighModel_()
                    .id("3 space")
                ,
                ManageSwitchModel()
                    .modelId("3 group manager")
                    .setInfoRes(R.string.string_setting_group_manager)
                    .setChecked(userInfo.isGroupManager)
                    .setClick {
                        viewModel.toggleGroupManager()
                    }
                ,
            ).filterNotNull()
        }
        return emptyList()
    }

    /**
     * Each permitted action adds one row; rows are collected first and spacers are added at the
     * end, so spacing stays right whatever subset is allowed.
     */
    private fun buildPermissionModels(
        userPermissions: UserPermissions,
        userInfo: UserInfo,
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        if (userPermissions.canBanChat) {
            // The label is the base text, plus an "ing" suffix when that ban is active;
            // setForegroundColor follows that append, so only the suffix is coloured.
            val span = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_chat))
            if (userInfo.isBanChat) {
                span.append(StringUtils.getString(R.string.string_setting_ban_chat_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            val model = RvItemManageMoreModel_()
                .id("4 ban chat")
                .info(span.create())
                .click {
                    banChat()
                }
            model.addTo(models)
        }
        if (userPermissions.canBanPosts) {
            val span = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_posts))
            if (userInfo.isBanPosts) {
                span.append(StringUtils.getString(R.string.string_setting_ban_posts_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            val model = RvItemManageMoreModel_()
                .id("4 ban posts")
                .info(span.create())
                .click {
                    banPosts()
                }
            model.addTo(models)
        }
        if (userPermissions.canBanDownload) {
            val span = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_download))
            if (userInfo.isBanDownload) {
                span.append(StringUtils.getString(R.string.string_setting_ban_download_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            val model = RvItemManageMoreModel_()
                .id("4 ban download")
                .info(span.create())
                .click {
                    banDownload()
                }
            model.addTo(models)
        }
        if (userPermissions.canBanUpload) {
            val span = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_upload))
            if (userInfo.isBanUpload) {
                span.append(StringUtils.getString(R.string.string_setting_ban_upload_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            val model = RvItemManageMoreModel_()
                .id("4 ban upload")
                .info(span.create())
                .click {
                    banUpload()
                }
            model.addTo(models)
        }
        // The delete-posts row has no active-status suffix and opens a dialog instead of the
        // duration picker.
        if (userPermissions.canDeletePosts) {
            val model = RvItemManageMoreModel_()
                .id("4 delete posts")
                .info(R.string.string_setting_delete_posts)
                .click {
                    showDeletePostsDialog()
                }
            model.addTo(models)
        }
        // Each model gets a spacer before it; only the first spacer is the high one.
        return models.flatMapIndexed { index, model ->
            listOf<EpoxyModel<*>>(
                if (index == 0) {
                    RvItemManageSpaceHighModel_()
                        .id("4 space")
                } else {
                    // The index is added to the low spacer's id so that no two spacers in this
                    // section share an id.
                    ManageSpaceLowModel()
                        .id("4 space", index.toString())
                },
                model,
            )
        }
    }

    /**
     * Always added, as the last section, with no condition.
     */
    private fun buildVersionModels(
        userInfo: UserInfo,
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        val space = RvItemManageSpaceHighModel_()
            .id("7 space")
        space.addTo(models)
        val model = RvItemManageUserVersionModel_()
            .id("user version")
            .version(userInfo.appVersion)
        model.addTo(models)
        return models
    }

    private fun buildSsrModels(
        userPermissions: UserPermissions,
        userInfo: UserInfo,
    ): List<EpoxyModel<*>> {
        // Only viewers with canSetSsrManager see this switch; its checked state comes from
        // userInfo.isSsrManager.
        if (!userPermissions.canSetSsrManager) {
            return emptyList()
        }
        val models = mutableListOf<EpoxyModel<*>>()
        val space = RvItemManageSpaceHighModel_()
            .id("6 space")
        space.addTo(models)
        val model = ManageSwitchModel()
            .modelId("6 ssr manager")
            .setInfoRes(R.string.string_setting_ssr_manager)
            .setChecked(userInfo.isSsrManager)
            .setClick {
                viewModel.toggleSSRManager()
            }
        model.addTo(models)
        return models
    }

    private fun buildCullModels(
        managerUserState: ManageUserState,
        userInfo: UserInfo,
    ): List<EpoxyModel<*>> {
        // Needs both a group chat and userInfo.canCull; the button asks for confirmation before
        // acting.
        if (managerUserState.isGroup && userInfo.canCull) {
            val models = mutableListOf<EpoxyModel<*>>()
            val space = RvItemManageSpaceHighModel_()
                .id("5 space")
            space.addTo(models)
            val model = RvItemManageBtnModel_()
                .id("cull group")
                .info(R.string.string_setting_cull_group)
                .click {
                    cullGroup()
                }
            model.addTo(models)
            return models
        }
        return emptyList()
    }

    /**
     * Returns a single header row; its click opens WelteTecNavigator with the user id read back
     * from the bound model's info.
     */
    private fun buildInfoModels(
        userInfo: UserInfo,
    ): List<RvItemManageUserInfoModel_> {
        val user = userInfo.userInfo
        return listOf(
            RvItemManageUserInfoModel_()
                .id("user info")
                .userId(user.userId)
                .info(user)
                .click { model, _, _, _ ->
                    WelteTecNavigator.openWelteTec(model.info().userId)
                }
        )
    }

    /**
     * The dialog hands its result to deletePosts; the outcome is reported by the deletePostsAsync
     * handler in onCreate.
     */
    internal fun showDeletePostsDialog() {
        val dialogFragment = ManageUserDeleteDialog(this) {
            viewModel.deletePosts(it)
        }
        // isDestroyOnDismiss(true) throws the popup away when it closes, so each click builds a
        // new dialog instance.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialogFragment)
            .show()
    }

    /**
     * Used by all four ban actions; onConfirm gets the Int the duration dialog returns.
     */
    private fun showDurationDialog(
        onConfirm: (Int) -> Unit,
    ) {
        val dialogFragment = ManageUserDurationDialog(this) {
            onConfirm(it)
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialogFragment)
            .show()
    }

    private fun cullGroup() {
        // The confirm popup has no title. Only confirm calls cullUser, cancel has no listener, and
        // the final false keeps the cancel button visible.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                null,
                StringUtils.getString(R.string.string_manage_user_cull_msg),
                StringUtils.getString(R.string.string_common_cancel),
                StringUtils.getString(R.string.string_common_confirm),
                {
                    viewModel.cullUser()
                },
                null,
                false,
            )
            .show()
    }


    /**
     * The reported id comes from the fragment arguments, not from userInfo. The coroutine runs in
     * the fragment's lifecycleScope rather than the view's, so it is tied to the fragment's
     * lifecycle.
     */
    internal fun toReport() {
        lifecycleScope.launch {
            val userId = args.userId
            ReportLauncher.open(ReportArgs.User(userId))
        }
    }
}
