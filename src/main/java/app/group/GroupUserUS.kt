/*
 * Immutable UI state for a group's user list: counts, the full manager list, paged normal members
 * and the follow-toggle request status.
 */
package app.group

import app.msg.GroupUserInfo
import paging.PagingData
import com.airbnb.mvrx.Async
import core.viewmodel.UiState
import com.airbnb.mvrx.Uninitialized

data class GroupUserUS(
    override val input: String = "",
    override val searchWords: String = "",

    // 管理员数量
    val managerCount: Int = 0,
    // 普通用户数量
    val normalCount: Int = 0,
    // 管理员列表
    val managerList: List<GroupUserInfo> = emptyList(),
    // 普通用户分页数据
    val pagingData: PagingData<GroupUserInfo> = PagingData(),

    // 关注/取关
    val toggleFollowAsync: Async<String> = Uninitialized,
) : UiState
