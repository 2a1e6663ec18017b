/*
 * Builds the home conversation list. invalidate reads state from an activity-scoped conversation
 * view model and two parent-fragment view models. It rebuilds one Epoxy model list in a fixed
 * order: recommended groups, channels, an unread verify entry, group invites, then chats. Row
 * clicks route by item type to launcher or navigator calls and mark the session read, while long
 * clicks open a popup that calls back into the view model to pin or hide a session. onViewCreated
 * wires search, the abnormal-connection banner and pull-to-refresh, and onResume reloads invites,
 * verify data and recommendations, which come back through invalidate.
 */
package game.hero.ui.element.traditional.page.home.message.conversation

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.chat.conversation.ConversationItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragHomeConversationBinding
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.databinding.IncludeMessageAbnormalBinding
import game.hero.ui.element.traditional.ext.click
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.updateMessageAbnormal
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationFindContainerModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationChannel
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationChannelModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationFindModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationGroup
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationGroupModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationInvite
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationInviteModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationUser
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationUserModel_
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationVerifyModel_
import group.invite.record.GroupInviteRecordVM
import app.verify2.LanleRiaCountVM
import home.conversation.HomeConversationVM
import home.HomeMessageViewModel
import game.hero.data.entity.message.GroupInviteRecord
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.launch.ChatHomeLauncher
import app.launch.ContributeListLauncher
import app.launch.GroupApplyVerifyRecordLauncher
import app.launch.InteractiveListNavigator
import app.launch.ManageGroupNavigator

class HomeConversationFrag : BaseBindingFrag<FragHomeConversationBinding>() {

    override val layoutResId: Int = R.layout.frag_home_conversation

    /**
     * The conversation and home-message view models are scoped to the activity, so other fragments
     * in the same activity see the same state, such as the tab chosen through homeMessageVM.
     */
    private val viewModel: HomeConversationVM by activityViewModel()
    private val homeMessageVM: HomeMessageViewModel by activityViewModel()
    /**
     * These two view models are scoped to the parent fragment, not the activity, so they are
     * shared only with sibling fragments under the same parent.
     */
    private val inviteVM: GroupInviteRecordVM by parentFragmentViewModel()
    private val verifyVM: LanleRiaCountVM by parentFragmentViewModel()


    override val viewBinding: FragHomeConversationBinding by
        FragmentViewBindingDelegate(FragHomeConversationBinding::class.java, this)

    private val searchBinding: IncludeCommonSearchBinding by
        FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    private val rvBinding: FragmentCommonRefreshRvBinding by
        FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    private val imViewBinding: IncludeMessageAbnormalBinding by
        FragmentViewBindingDelegate(IncludeMessageAbnormalBinding::class.java, this)

    /**
     * Runs whenever any of the three observed states changes, and rebuilds the whole list from
     * scratch each time. The order models are appended in is the order rows appear on screen.
     */
    override fun invalidate() {
        withState(viewModel, inviteVM, verifyVM) { uiState, inviteUS, verifyUS ->
            val models = mutableListOf<EpoxyModel<*>>()


            // Collects the custom ids of groups that already appear in the chat list. Sessions
            // that are not SessionGroup, or whose group is null, add nothing.
            val sessionGroupIds = uiState.chatList
                .map { it.info.session }
                .filterIsInstance<SessionGroup>()
                .mapNotNull { sessionGroup ->
                    sessionGroup.group?.customId
                }


            // Groups that already have a session are left out of the find list
            val findGroups = uiState.loadGroupRecommendAsync()
                ?.filterNot { sessionGroupIds.contains(it.customId) }
                ?.map {
                    // For example, recommended ids [a, b, c] with an existing session for b give
                    // find items for a and c only.
                    RvItemHomeConversationFindModel_()
                        .id(it.customId)
                        .info(it)
                        .click { model, _, _, _ ->
                            val info = model.info()
                            // The session lookup runs in a coroutine on the fragment's lifecycle
                            // scope. If a session exists for the group the chat opens, otherwise
                            // the group's visitor page opens.
                            lifecycleScope.launch(Dispatchers.Main) {
                                val session = viewModel.findSessionByGroupId(info.customId)
                                if (session != null) {
                                    ChatHomeLauncher.openSession(session)
                                } else {
                                    ManageGroupNavigator.openManageGroupVisitor(info.customId, info.groupType)
                                }
                            }
                        }
                }

            // findGroups is null while the recommendation result is absent, so the container is
            // left out. A loaded list that filters down to empty still adds a container with no
            // items.
            if (findGroups != null) {
                RvItemHomeConversationFindContainerModel_()
                    .id("find")
                    .items(findGroups)
                    .moreClick {
                        // Switches the home message screen to tab index 1 through the shared
                        // activity view model.
                        homeMessageVM.selectTab(1)
                    }
                    .also { models += it }
            }

            uiState.channelList
                .forEach { models += it.conversationItemOf() }
            // The verify row is shown only when data has loaded and hasUnread is true. A loaded
            // result with nothing unread adds no row.
            val LanleRia = verifyUS.loadAsync()
            if (LanleRia != null && LanleRia.hasUnread) {
                RvItemHomeConversationVerifyModel_()
                    .id("verify")
                    .info(LanleRia)
                    .click { _, _, _, _ ->
                        GroupApplyVerifyRecordLauncher.open()
                    }
                    .also { models += it }
            }
            // A null invite result adds no rows. Each invite row uses its groupId as the Epoxy id.
            inviteUS.fetchAsync()?.forEach { groupInviteDetailInfo ->
                models += groupInviteDetailInfo.inviteItemOf()
            }
            uiState.chatList.forEach { conversationInfo ->
                models += conversationInfo.conversationItemOf()
            }
            rvBinding.rvCommon.setModels(models)
        }
    }


    /**
     * Wraps an invite record in a model keyed by groupId, with clicks sent to onInviteClick.
     */
    private fun GroupInviteRecord.inviteItemOf(): EpoxyModel<*> {

        val model = RvItemHomeConversationInviteModel_()
            .id(this.groupId)
            .info(this)
            .click(::onInviteClick)
        return model
    }

    private fun onInviteClick(
        model: RvItemHomeConversationInviteModel_,
        invite: RvItemHomeConversationInvite,
        view: View,
        position: Int
    ) {
        // Opens the manage-group invite page using the record id, group id and group type stored
        // on the clicked model.
        val info = model.info()
        ManageGroupNavigator.openManageGroupInvite(
            info.recordId,
            info.groupId,
            info.groupType
        )
    }


    /**
     * Picks the row model by the item's concrete type. Every branch keys the model by sessionId
     * and wires a matching click and long-click handler.
     */
    private fun ConversationItem.conversationItemOf(): EpoxyModel<*> = when (this) {
        is ConversationItem.Channel -> RvItemHomeConversationChannelModel_()
            .id(
                this.info.sessionId
            )
            .info(this)
            .click(::onChannelClick)
            .longClick(::onChannelLongClick)

        is ConversationItem.Group2 -> RvItemHomeConversationGroupModel_()
            .id(
                this.info.sessionId
            )
            .info(this)
            .click(::onGroupClick)
            .longClick(::onGroupLongClick)


        is ConversationItem.User2 -> RvItemHomeConversationUserModel_()
            .id(
                this.info.sessionId
            )
            .info(this)
            .click(::onUserClick)
            .longClick(::onUserLongClick)
    }


    private fun onChannelClick(
        model: RvItemHomeConversationChannelModel_,
        channel: RvItemHomeConversationChannel,
        view: View,
        position: Int
    ) {
        val info = model.info()
        val sessionId = info.info.sessionId
        val session = info.info.session
        // The specific "3:" prefixes are tested before the bare "3:" case, so reordering the
        // branches would send contribution, interactive and system channels to the
        // unsupported-version toast. For example, "3:system" opens the session, while "3:other"
        // only shows the toast. An id without the "3:" prefix matches no branch.
        when {
            sessionId.startsWith("3:contribution") -> {
                ContributeListLauncher.open(sessionId)
            }

            sessionId.startsWith("3:interactive") -> {
                InteractiveListNavigator.openInteractiveList(sessionId)
            }

            sessionId.startsWith("3:system") -> {
                ChatHomeLauncher.openSession(session)
            }

            sessionId.startsWith("3:") -> {
                ToastUtils.showShort(R.string.string_common_unsupport_version)
            }
        }
        // Runs after every branch, including the toast and no-match cases, so any tapped channel
        // is marked read.
        viewModel.markSessionRead(sessionId)
    }


    private fun onChannelLongClick(
        model: RvItemHomeConversationChannelModel_,
        channel: RvItemHomeConversationChannel,
        view: View,
        position: Int
    ): Boolean {
        // Returning true consumes the long press.
        showMoreDialog(view, model.info().info.sessionId, model.info().info.isTop)
        return true
    }


    private fun onGroupClick(
        group: RvItemHomeConversationGroupModel_,
        groupView: RvItemHomeConversationGroup,
        view: View,
        position: Int
    ) {
        // Group and user rows open the chat session directly and then mark it read, with no prefix
        // routing as channels have.
        val info = group.info()
        val session = info.info.session
        ChatHomeLauncher.openSession(session)
        viewModel.markSessionRead(info.info.sessionId)
    }


    private fun onGroupLongClick(
        model: RvItemHomeConversationGroupModel_,
        group: RvItemHomeConversationGroup,
        view: View,
        position: Int
    ): Boolean {
        // Returning true consumes the long press.
        showMoreDialog(view, model.info().info.sessionId, model.info().info.isTop)
        return true
    }


    private fun onUserClick(
        model: RvItemHomeConversationUserModel_,
        user: RvItemHomeConversationUser,
        view: View,
        position: Int
    ) {
        val info = model.info()
        val session = info.info.session
        ChatHomeLauncher.openSession(session)
        viewModel.markSessionRead(info.info.sessionId)
    }


    private fun onUserLongClick(
        model: RvItemHomeConversationUserModel_,
        user: RvItemHomeConversationUser,
        view: View,
        position: Int
    ): Boolean {
        // Returning true consumes the long press.
        showMoreDialog(view, model.info().info.sessionId, model.info().info.isTop)
        return true
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        searchBinding.etCommonSearchInput.imeOptions = EditorInfo.IME_ACTION_DONE

        // Every text change is forwarded to the view model. A null Editable is sent as an empty
        // string.
        searchBinding.etCommonSearchInput.doAfterTextChanged { viewModel.onInputChanged(it?.toString().orEmpty()) }

        viewModel.stateFlow
            .map { it.loadGroupRecommendAsync }
            .distinctUntilChanged()
            .mapNotNull { it() }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Main)
            .onEach {

            }
            .collectIn(viewLifecycleOwner)
        // Tapping the abnormal-connection button asks the view model to log in again.
        imViewBinding.btnMessageAbnormal.click {
            viewModel.reLoginIm()
        }
        // The banner is updated only when the session list value actually changes.
        viewModel.sessionListFlow
            .distinctUntilChanged()
            .onEach {
                imViewBinding.updateMessageAbnormal(it)
            }
            .collectIn(viewLifecycleOwner)

        rvBinding.apply {
            rvCommon.setPadding(0, 0, 0, 0)
            // Pull-to-refresh asks the view model to refresh and hides the spinner after a fixed
            // 2000 ms, whether or not the refresh has finished.
            srlCommon.setOnRefreshListener {
                viewModel.refresh()
                rvBinding.srlCommon.postDelayed({
                    rvBinding.srlCommon.isRefreshing = false
                }, 2000L)
            }
        }
    }

    /**
     * Anchors a popup to the long-pressed row. The popup gets the session id, its current pin
     * state, and the view model's toggleTop and hide functions as callbacks, and it is destroyed
     * when dismissed.
     */
    private fun showMoreDialog(view: View, session: String, top: Boolean) {
        val dialog = game.hero.ui.element.traditional.page.home.message.HomeMsgMoreDialog(
            this,
            session,
            top,
            viewModel::toggleTop,
            viewModel::hide
        )
        com.lxj.xpopup.XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .atView(view)
            .asCustom(dialog)
            .show()
    }


    /**
     * Reloads invites, verify data and group recommendations on each resume. Their results reach
     * the screen through the view model states that invalidate observes.
     */
    override fun onResume() {
        super.onResume()
        inviteVM.loadInviteRecord()
        verifyVM.loadData()
        viewModel.loadGroupRecommend()
        // The abnormal banner tag is true while the message connection is broken
        if (imViewBinding.btnMessageAbnormal.tag == true) {
            viewModel.reLoginIm()
        }
    }
}
