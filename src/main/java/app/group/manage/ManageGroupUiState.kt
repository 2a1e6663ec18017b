/*
 * Immutable screen state for managing a chat group: two chat flags plus one Async slot per group
 * operation, so each request's loading, success or failure is tracked on its own.
 */
package app.group.manage

import app.chatgroup.ChatGroupInfo
import app.group.invite.GroupInviteInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Every Async field starts Uninitialized, and agreeInviteAsync can succeed with a null Session.
 */
data class ManageGroupUiState(
    val isTopChat: Boolean = false,
    val isQuietChat: Boolean = false,
    val loadInfoAsync: Async<ChatGroupInfo> = Uninitialized,
    val fetchInviteAsync: Async<GroupInviteInfo> = Uninitialized,
    val updateInfoAsync: Async<Unit> = Uninitialized,
    val exitAsync: Async<Unit> = Uninitialized,
    val agreeInviteAsync: Async<Session?> = Uninitialized,
    val refuseJoinAsync: Async<Unit> = Uninitialized,
    val applyJoinAsync: Async<Unit> = Uninitialized,
    val hideAsync: Async<Boolean> = Uninitialized
) : MavericksState
