/*
 * Runs a group management screen on a Mavericks view model. onCreate subscribes to the view
 * model's async results (exit, info update, join, hide, invite fetch, agree and refuse) and turns
 * each into a toast, a shared loading popup, a navigation or a page finish. invalidate redraws the
 * Epoxy list and the bottom buttons from the current ManageGroupUiState. bindModels builds the
 * list sections, each gated by flags in ManageGroupArgs and by the loaded group's permission
 * fields. List clicks either open other screens through launchers and navigators or show XPopup
 * dialogs whose confirmations call back into the view model.
 */
package game.hero.ui.element.traditional.page.chat.manage.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.yalantis.ucrop.UCrop
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageGroupBinding
import game.hero.ui.element.traditional.ext.addToList
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupVM
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import app.chatgroup.ChatGroupInfo
import app.launch.ChatGroupFileListLauncher
import app.launch.ChatHomeLauncher
import app.launch.GroupAutoJoinLauncher
import app.launch.RentaTixLauncher
import app.launch.DraneTorLauncher
import app.launch.GroupUserLauncher
import app.launch.ManageGroupNavigator
import app.launch.ManageUserNavigator
import chat.group.manage.ManageGroupInfoModel
import chat.group.manage.ManageGroupNoticeModel
import chat.group.manage.ManageGroupUserModel
import chat.group.manage.ManageGroupUserMoreModel
import chat.group.manage.ManageGroupUsersModel
import chat.group.manage.RvItemManageGroupRelationModel
import chat.group.manage.RvItemManageGroupRelationsModel
import chat.group.manage.RvItemManageGroupToolModel
import chat.group.manage.RvItemManageGroupToolsModel
import manageitem.RvItemManageBtnModel_
import manageitem.RvItemManageSpaceHighModel_
import nortavan.ManageSpaceLowModel
import nortavan.ManageSwitchModel
import manageitem.RvItemManageMoreModel_
import app.group.manage.ManageGroupUiState
import personal.ErrorLogger
import personal.MediaPickerUtil
import com.lxj.xpopup.XPopup

class ManageGroupFragment : BaseBindingFrag<FragmentManageGroupBinding>() {

    override val viewBinding: FragmentManageGroupBinding by FragmentViewBindingDelegate(FragmentManageGroupBinding::class.java, this)

    override val layoutRes: Int
        get() = R.layout.fragment_manage_group

    private val viewModel: ManageGroupVM by fragmentViewModel()

    private val args: ManageGroupArgs by args()

    /**
     * Registered as a property initializer, so it exists before the fragment is created. Its
     * result callback is empty, so whatever the post creation screen returns is ignored;
     * toEarnTimes is the only caller.
     */
    private val launcher: ActivityResultLauncher<CreatePostsArgs> = registerForActivityResult(CreatePostsContract) {

    }

    /**
     * Starts disabled, so back presses pass through normally. It is enabled only while
     * updateInfoAsync is Loading. While enabled it consumes the back press and shows a toast
     * instead of leaving the page.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(false) {

            override fun handleOnBackPressed() {
                ToastUtils.showShort(R.string.string_manage_group_update_back_tip)
            }
        }
    }

    /**
     * Built lazily so that context is read on first use rather than at construction. The same
     * popup instance is shown and dismissed by the invite fetch, agree and refuse subscriptions.
     */
    private val loadingPopup by lazy {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests invite info once per fragment creation. The outcome arrives through the
        // fetchInviteAsync subscription below.
        viewModel.loadInviteInfo()
        // Binding the callback to this fragment's lifecycle removes it automatically when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        // uniqueOnly keeps a result from being delivered again when the lifecycle restarts.
        // Without it, a finished exit could relaunch HomeActivity every time the fragment is
        // restarted.
        viewModel.onAsync(ManageGroupUiState::exitAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
            // Started from the application context rather than the fragment. This runs after the
            // exit confirmed in bindModels succeeds.
            ActivityUtils.startActivity(Intent(Utils.getApp(), HomeActivity::class.java))
        }
        viewModel.onAsync(ManageGroupUiState::updateInfoAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
            // A successful title, description, notice or avatar-related update is followed by a
            // full reload, so the list shows the values now stored.
            viewModel.loadData()
        }
        viewModel.onAsync(ManageGroupUiState::applyJoinAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
            ToastUtils.showShort(R.string.string_manage_group_join_success)
        }
        viewModel.onAsync(ManageGroupUiState::hideAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
            // The success value picks the message. true shows the cancel-hide message and false
            // shows the hide message, matching the toggle offered in showMoreMenu.
            ToastUtils.showShort(if (it) R.string.string_manage_group_more_cancel_hide_success else R.string.string_manage_group_more_hide_success)
        }
        // Back navigation is blocked while the group info update is running
        viewModel.onEach(ManageGroupUiState::updateInfoAsync, uniqueOnly("back")) {
            backCallback.isEnabled = it is Loading
        }
        // Loading shows the blocking popup, and any other state dismisses it. On success, the join
        // tip dialog receives the loaded invite value and four callbacks: refuse, finish, agree
        // and toEarnTimes. A failed fetch reports the error and leaves the page.
        viewModel.onEach(ManageGroupUiState::fetchInviteAsync, uniqueOnly()) { asyncValue ->
            val loading = asyncValue is Loading
            if (loading) loadingPopup.show() else loadingPopup.dismiss()
            when (asyncValue) {
                is Success -> {
                    val result = ManageGroupJoinTipDialog(
                        this,
                        asyncValue(),
                        viewModel::refuseInvite,
                        ::finishPage,
                        viewModel::agreeInvite,
                        ::toEarnTimes
                    )
                    // The dialog cannot be dismissed by back or an outside touch, so the user must
                    // leave it through one of the passed callbacks.
                    XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(result).show()
                }

                is Fail -> {
                    ErrorLogger.showError(asyncValue.error, this)
                    finishPage()
                }

                else -> {}
            }
        }
        viewModel.onEach(ManageGroupUiState::agreeInviteAsync, uniqueOnly()) { asyncValue ->
            val loading = asyncValue is Loading
            if (loading) loadingPopup.show() else loadingPopup.dismiss()
            when (asyncValue) {
                is Success -> {
                    // The success value is nullable. A session is opened only when a value is
                    // present, but the page finishes in either case.
                    asyncValue()?.let { ChatHomeLauncher.openSession(it) }
                    finishPage()
                }

                is Fail -> {
                    ErrorLogger.showError(asyncValue.error, this)
                }

                else -> {}
            }
        }
        viewModel.onEach(ManageGroupUiState::refuseJoinAsync, uniqueOnly()) { asyncValue ->
            val loading = asyncValue is Loading
            if (loading) loadingPopup.show() else loadingPopup.dismiss()
            when (asyncValue) {
                is Success -> {
                    finishPage()
                }

                is Fail -> {
                    // A failed refusal is only logged, with no user-facing error, and the page
                    // finishes just as it does on success.
                    android.util.Log.w("ManageGroup", asyncValue.error)
                    finishPage()
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so values changed on screens opened from here (auto join,
        // clean, members) are current when the user returns.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_manage_group_title)
        viewBinding.btnManageGroupJoin.onClick {
            viewModel.applyJoin()
        }
        viewBinding.btnManageGroupSetting.onClick {
            showMoreMenu()
        }
    }

    /**
     * Mavericks calls this on each state change. info is non-null whenever loadInfoAsync currently
     * yields a value. Only then is the full list built; otherwise a loading or error placeholder
     * is shown, and Uninitialized leaves the list empty.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val info = state.loadInfoAsync()
        viewBinding.rvManageGroup.withModels models@{
            if (info != null) {
                bindModels(state, info)
            } else {
                val async = state.loadInfoAsync
                when {
                    async is Loading -> createNormalFullLoading().addTo(this@models)
                    // The error view retries through loadData, the same entry point onResume uses.
                    async is Fail -> createNormalFullError(async.error, viewModel::loadData).addTo(this@models)
                }
            }
        }
        // The settings button appears only for a loaded group whose permission allows hiding.
        // Before data loads it stays hidden.
        viewBinding.btnManageGroupSetting.isVisible = info?.takeIf { it.permission.canHide } != null
        viewBinding.bgManageGroupBottom.isVisible = info?.takeIf { it.permission.canJoin } != null
        // shouldLoad is true only for Uninitialized and Fail. The button is therefore disabled
        // while a join is running and after a join has succeeded, but can be pressed again after a
        // failure.
        viewBinding.btnManageGroupJoin.isEnabled = state.applyJoinAsync.shouldLoad
        // The when covers every Async state, so adding no else branch still compiles. Fail falls
        // back to the original label to invite a retry.
        viewBinding.btnManageGroupJoin.setText(when (state.applyJoinAsync) {
            is Fail -> R.string.string_manage_group_join
            is Loading -> R.string.string_manage_group_join_working
            is Success -> R.string.string_manage_group_join_success
            Uninitialized -> R.string.string_manage_group_join
        })
    }

    /**
     * Adds sections in a fixed order: info, notice, members, related groups, tools, then settings.
     * Each spacer gets its own id because Epoxy needs ids to be unique within one build. Optional
     * sections depend on args flags and on info.permission.
     */
    private fun EpoxyController.bindModels(state: ManageGroupUiState, info: ChatGroupInfo) {
        add(ManageGroupInfoModel().apply {
            withId("groupInfo")
            setInfo(info)
            editTitleClick { model, _, _, _ ->
                infoTitleClick(model)
            }
            editDescClick { model, _, _, _ ->
                infoDescClick(model)
            }
            avatarClick { _, _, _, _ ->
                avatarClick()
            }
        })
        add(RvItemManageSpaceHighModel_().apply {
            id("spaceHigh", "notice")
        })
        add(ManageGroupNoticeModel().apply {
            withId("group notice")
            setInfo(info)
            editNoticeClick { model, _, _, _ ->
                noticeClick(model)
            }
        })
        // Reads the args delegate once into a local, so every section and click lambda below uses
        // the same snapshot.
        val args = args
        if (args.showMember) {
            add(RvItemManageSpaceHighModel_().apply {
                id("spaceHigh1")
            })
            // Managers see one fewer member so the add tile still fits. With 10 members, a manager
            // gets 4 users plus the more tile (5 tiles) and others get 5 users. With 3 members,
            // the counts are 3+1 and 3.
            val users = info.userList.take(if (info.permission.canManageMember) 4 else 5).map {
                ManageGroupUserModel()
                    .idString(it.userId)
                    .setInfo(it)
                    .setClickListener { model, _, _, _ ->
                        userClick(model)
                    }
            }
            val userModels = if (info.permission.canManageMember) users + ManageGroupUserMoreModel()
                .idString("user more")
                .setTipRes(R.string.string_manage_group_plus_user)
                .setClick {
                    // The last argument is passed as false. The call uses the groupId and
                    // groupType of the args snapshot, whatever its subtype.
                    DraneTorLauncher.open(args.groupId, args.groupType, false)
                } else users
            add(ManageGroupUsersModel().apply {
                idString("users")
                // The count shows info.userCount, the group total, not the number of tiles shown
                // above.
                count(StringUtils.getString(R.string.string_manage_group_count_users, info.userCount))
                models(userModels)
                click { _, _, _, _ ->
                    usersClick()
                }
            })
        }
        // The section is skipped entirely when the group has no related groups, so no empty spacer
        // appears.
        if (args.showRelation && info.relationGroup.isNotEmpty()) {
            add(RvItemManageSpaceHighModel_().apply {
                id("spaceHigh relation")
            })
            // Each related group is keyed by its groupId. The container's own click listener is a
            // no-op, so only the item tiles react.
            info.relationGroup.map {
                RvItemManageGroupRelationModel()
                    .key(it.groupId)
                    .setInfo(it)
                    .clickListener { model, _, _, _ ->
                        relationClick(model)
                    }
            }.let { relations ->
                RvItemManageGroupRelationsModel()
                    .key("relations")
                    .models(relations)
                    .clickListener { }
                    .addTo(this)
            }
        }
        if (args.showTools) {
            add(RvItemManageSpaceHighModel_().apply {
                id("spaceHigh2")
            })
            // Tools are collected into a list first so they can be handed as child models to the
            // single tools container.
            val tools = ArrayList<EpoxyModel<*>>()
            RvItemManageGroupToolModel()
                .key("file")
                .text(R.string.string_manage_group_tip_tool_file)
                .image(R.drawable.ic_manage_group_tools_file)
                .imageTint(ColorUtils.getColor(R.color.colorFF000000))
                .clickListener {
                    ChatGroupFileListLauncher.open(args.groupId)
                }
                .addToList(tools)
            add(RvItemManageGroupToolsModel().apply {
                key("tools")
                models(tools)
            })
        }
        if (args.showSetting) {
            add(RvItemManageSpaceHighModel_().apply {
                id("spaceHigh3")
            })
            add(ManageSwitchModel().apply {
                modelId("top")
                setInfoRes(R.string.string_setting_top_chat)
                // The switch state comes from ManageGroupUiState, not from info. Toggling goes
                // through the view model, and the next invalidate redraws the switch.
                setChecked(state.isTopChat)
                setClick {
                    viewModel.toggleTopChat()
                }
            })

            add(ManageSpaceLowModel().apply {
                id("spaceLowTop")
            })

            add(ManageSwitchModel().apply {
                modelId("quiet")
                setInfoRes(R.string.string_setting_quiet_chat)
                setChecked(state.isQuietChat)
                setClick {
                    viewModel.toggleQuietChat()
                }
            })

            if (info.permission.canEditAutoJoin) {
                add(RvItemManageSpaceHighModel_().apply {
                    id("spaceHigh", "autoJoin")
                })
                add(RvItemManageMoreModel_().apply {
                    id("auto join")
                    info(StringBuilder().apply {
                        append(StringUtils.getString(R.string.string_setting_join))
                        append("(")
                        // For example, -1 yields the "none" text, 0 yields the "all" text, and 5
                        // is formatted into the level string, giving label(level text).
                        when (info.autoJoinLevel) {
                            -1 -> append(StringUtils.getString(R.string.string_setting_join_none))
                            0 -> append(StringUtils.getString(R.string.string_setting_join_all))
                            else -> append(StringUtils.getString(R.string.string_setting_join_format, info.autoJoinLevel))
                        }
                        append(")")
                    })
                    click {
                        // State is read again at click time rather than using the info captured
                        // when the list was built. If loadInfoAsync has no value at that moment,
                        // nothing opens. Only Chat args open the auto join screen; the other
                        // subtypes do nothing.
                        when (val args = args) {
                            is ManageGroupArgs.Chat -> {
                                withState(viewModel) { it.loadInfoAsync()?.autoJoinLevel }?.let {
                                    GroupAutoJoinLauncher.open(args.groupId, it)
                                }
                            }

                            is ManageGroupArgs.Posts -> {

                            }

                            is ManageGroupArgs.Invite -> {

                            }

                            is ManageGroupArgs.Visitor -> {

                            }
                        }
                    }
                })
            }
            if (info.permission.canCleanMember) {
                add(RvItemManageSpaceHighModel_().apply {
                    id("spaceHigh", "clear")
                })
                add(RvItemManageMoreModel_().apply {
                    id("clear")
                    info(StringBuilder().apply {
                        append(StringUtils.getString(R.string.string_setting_clear))
                        // The day count is shown only when positive. For example, cleanDay 7 gives
                        // label(7), while 0 shows the bare label.
                        if (info.cleanDay > 0) {
                            append("(${info.cleanDay})")
                        }
                    })
                    click {
                        // Like the auto join item, this reads cleanDay from the current state at
                        // click time, and only Chat args open the clean screen.
                        when (val args = args) {
                            is ManageGroupArgs.Chat -> {
                                withState(viewModel) { it.loadInfoAsync()?.cleanDay }?.let {
                                    RentaTixLauncher.open(args.groupId, it)
                                }
                            }

                            is ManageGroupArgs.Posts -> {

                            }

                            is ManageGroupArgs.Invite -> {

                            }

                            is ManageGroupArgs.Visitor -> {

                            }
                        }
                    }
                })
            }
            if (info.permission.canExit) {
                add(RvItemManageSpaceHighModel_().apply {
                    id("spaceHigh4")
                })
                add(RvItemManageBtnModel_().apply {
                    id("exit")
                    info(R.string.string_setting_exit_group)
                    click {
                        // A confirm dialog with no title, whose confirm button calls exitGroup.
                        // Navigation home happens later, in the exitAsync subscription, only if
                        // the exit succeeds.
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asConfirm(
                                null,
                                StringUtils.getString(R.string.string_manage_group_exit_msg),
                                StringUtils.getString(R.string.string_common_cancel),
                                StringUtils.getString(R.string.string_common_confirm),
                                {
                                    viewModel.exitGroup()
                                },
                                null,
                                false
                            ).show()
                    }
                })
            }
        }
    }

    /**
     * Opens the full member list only for Chat args; the other subtypes ignore the tap.
     */
    private fun usersClick() {
        when (val args = args) {
            is ManageGroupArgs.Chat -> {
                GroupUserLauncher.open(args.groupId, args.groupType)
            }

            is ManageGroupArgs.Posts -> {

            }

            is ManageGroupArgs.Invite -> {

            }

            is ManageGroupArgs.Visitor -> {

            }
        }
    }

    private fun relationClick(model: RvItemManageGroupRelationModel) {
        model.info.let {
            // Opens the related group in visitor mode, using the groupId and groupType stored in
            // the tapped model rather than this screen's args.
            ManageGroupNavigator.openManageGroupVisitor(it.groupId, it.groupType)
        }
    }

    private fun infoTitleClick(model: ManageGroupInfoModel) {
        showTitleDialog(model.info.title)
    }

    private fun infoDescClick(model: ManageGroupInfoModel) {
        showDescDialog(model.info.desc)
    }

    /**
     * Picks a single image, with the camera allowed, and forces a square crop through the UCrop
     * options. The result is passed to updateAvatar only when toUri gives a non-null uri;
     * otherwise the pick is dropped.
     */
    private fun avatarClick() {
        UCrop.Options()
            .apply {
                withAspectRatio(1F, 1F)
            }
            .let { crop ->
                MediaPickerUtil.configPictureSelector(requireActivity(), true)
                    .maxSelectNum(1)
                    .isCamera(true)
                    .isEnableCrop(true)
                    .basicUCropConfig(crop)
                    .pick {
                        it.toUri()?.let { uri ->
                            viewModel.updateAvatar(uri)
                        }
                    }
            }
    }

    private fun noticeClick(model: ManageGroupNoticeModel) {
        showNoticeDialog(model.info.notice)
    }

    private fun userClick(model: ManageGroupUserModel) {
        // Member detail opens only for Chat args and carries this group's id and type together
        // with the tapped user's id.
        when (val args = args) {
            is ManageGroupArgs.Chat -> {
                ManageUserNavigator.openManageUser(ManageUserArgs.Group(model.info.userId, args.groupId, args.groupType))
            }

            is ManageGroupArgs.Posts -> {

            }

            is ManageGroupArgs.Invite -> {

            }

            is ManageGroupArgs.Visitor -> {

            }
        }
    }

    /**
     * Does nothing until group info has loaded. The list has one entry, whose label depends on
     * hasHide, and position 0 asks the view model to toggle the hidden state. The result is
     * reported by the hideAsync subscription.
     */
    private fun showMoreMenu() = withState(viewModel) { state ->
        val info = state.loadInfoAsync() ?: return@withState
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCenterList(
                StringUtils.getString(R.string.string_manage_group_more_title),
                arrayOf(
                    StringUtils.getString(
                        if (info.hasHide) R.string.string_manage_group_more_btn_hide_cancel
                        else R.string.string_manage_group_more_btn_hide
                    )
                )
            ) { position, _ ->
                when (position) {
                    0 -> viewModel.toggleHideGroup()
                }
            }.show()
    }

    /**
     * The input is prefilled with the current description. The confirmed text goes to updateDesc,
     * and a successful update triggers the reload in onCreate.
     */
    private fun showDescDialog(desc: String) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asInputConfirm(
                StringUtils.getString(R.string.string_manage_group_update_title_desc),
                null,
                desc,
                null,
                {
                    viewModel.updateDesc(it)
                },
                null,
                0
            ).show()
    }

    /**
     * Works like showDescDialog but for the notice: prefilled with the current notice, and the
     * confirmed text goes to updateNotice.
     */
    private fun showNoticeDialog(notice: String) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asInputConfirm(
                StringUtils.getString(R.string.string_manage_group_update_title_notice),
                null,
                notice,
                null,
                {
                    viewModel.updateNotice(it)
                },
                null,
                0
            ).show()
    }

    /**
     * Prefilled with the current title. The confirmed text goes to updateTitle, and a successful
     * update reloads through the updateInfoAsync subscription.
     */
    private fun showTitleDialog(title: String) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asInputConfirm(
                StringUtils.getString(R.string.string_manage_group_update_title_title),
                null,
                title,
                null,
                {
                    viewModel.updateTitle(it)
                },
                null,
                0
            ).show()
    }

    /**
     * Passed to the join tip dialog. It opens the post creation screen with false and an empty
     * list, then finishes this page right away without waiting for a result.
     */
    private fun toEarnTimes() {
        launcher.launch(
            CreatePostsArgs.None(
                false,
                emptyList()
            )
        )
        finishPage()
    }
}
