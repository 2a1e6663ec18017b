/*
 * Shows a group's members as a paged Epoxy list: managers from GroupUserUS come first under their
 * own count header, followed by a header for normal members and the paged GroupUserInfo items.
 * Each row's button toggles following through GroupUserViewModel, and tapping a row opens the
 * manage-user screen for that member in this group. onCreate subscribes to failures of
 * toggleFollowAsync to show the error and undo the local follow change. onViewCreated sets the
 * title, the list padding and the search box.
 */
package game.hero.ui.element.traditional.page.chat.group.user

import android.os.Bundle
import android.view.View

import app.launch.ManageUserNavigator
import app.msg.GroupUserInfo

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentGroupUserBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addTo
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import epoxy.model.GroupUserCountModel
import epoxy.model.GroupUserModel
import game.hero.ui.holder.impl.chat.group.user.GroupUserArgs
import app.group.GroupUserUS
import app.group.GroupUserViewModel
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs

import paging.PagingData

import personal.ErrorLogger
import personal.MediaEditorHelper

/**
 * @description :群聊用户管理
 */
class GroupUserFragment : BasePagingFragment<FragmentGroupUserBinding, GroupUserViewModel, GroupUserUS, GroupUserInfo>(R.layout.fragment_group_user) {
    override val viewModel: GroupUserViewModel by fragmentViewModel()

    override val viewBinding: FragmentGroupUserBinding by FragmentViewBindingDelegate(
        FragmentGroupUserBinding::class.java, this
    )
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(
        IncludeCommonSearchBinding::class.java, this
    )

    private val args: GroupUserArgs by args()

    /**
     * Row actions read model.info and model.isHasFollowed from the clicked model at tap time
     * rather than from userInfo. The manage screen also gets groupId and groupType from this
     * screen's args.
     */
    private fun buildUserModel(userInfo: GroupUserInfo): GroupUserModel {
        return GroupUserModel()
            .id(userInfo.uniqueId)
            .setInfo(userInfo.userInfo)
            .setHasFollowed(userInfo.hasFollowed)
            .setBtnClick { model, _, _, _ ->
                viewModel.toggleFollow(model.info, model.isHasFollowed)
            }
            .setClick { model, _, _, _ ->
                ManageUserNavigator.openManageUser(
                    ManageUserArgs.Group(
                        model.info.userId,
                        args.groupId,
                        args.groupType
                    )
                )
            }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: GroupUserUS,
        pagingData: PagingData<GroupUserInfo>
    ) {
        // Manager rows are added only when managerCount is above zero, even if managerList has
        // entries. Example: managerCount 2 and normalCount 0 give the "manager" header, two
        // manager rows and no "normal" header, followed by the paged rows.
        if (uiState.managerCount > 0) {
            GroupUserCountModel()
                .id("manager")
                .setInfo(StringUtils.getString(R.string.string_group_user_count_manager_format, uiState.managerCount))
                .addTo(resultList)
            uiState.managerList.forEach { resultList += buildUserModel(it) }
        }
        // The "normal" header depends on normalCount alone, and the paged rows below are appended
        // whether or not it is shown.
        if (uiState.normalCount > 0) {
            GroupUserCountModel()
                .id("normal")
                .setInfo(StringUtils.getString(R.string.string_group_user_count_normal_format, uiState.normalCount))
                .addTo(resultList)
        }
        pagingData.items.forEach { resultList += buildUserModel(it) }
        resultList.buildNormalPagingStatus(pagingData, viewModel, uiState.managerList.isEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() makes Mavericks deliver each failure only once per subscription, so
        // re-subscribing after a lifecycle restart does not show the error or roll back the follow
        // state a second time.
        viewModel.onAsync(GroupUserUS::toggleFollowAsync, uniqueOnly(), onFail = { e ->
            ErrorLogger.showError(e, this@GroupUserFragment)
            // Roll back the follow state of the user whose toggle failed
            val uid = withState(viewModel) { it.toggleFollowAsync() }
            if (uid != null) {
                // The uid is the value held by the failed Async. When it holds none, nothing is
                // rolled back.
                viewModel.toggleFollowLocally(uid)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_group_user_title)
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        MediaEditorHelper.initSearch(searchBinding, true, true, null, viewModel)
    }
}
