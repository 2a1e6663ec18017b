/*
 * Holds an optional page of managers and a required page of normal members.
 */
package app.group

import apk.paging.PagingResponse
import app.msg.GroupUserInfo

data class GroupUserResponse(
    val managerPagingResponse: PagingResponse<GroupUserInfo>?,
    val normalPagingResponse: PagingResponse<GroupUserInfo>
)
