/*
 * Holds the state of a chat screen for a Mavericks view model: the current avatar, which bottom
 * panel is open, pending APK and image uploads, async results for the chat permission and for
 * adding or removing an emoticon, and the paged message list. Every field has a default, so an
 * empty state needs no arguments, and message pages start at size 20.
 */
package game.hero.ui.holder.impl.chat.home

import app.msg.ChatPermission
import app.chat.data.ImageUploadInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import upload.model.UloadGroupInfo
import upload.model.UloadGroupStatus
import paging.PagingData
import emoticon.Emoticon

data class ChatHomeUiState(
    val curAvatarUrl: String = "",
    val bottomPanelType: BottomPanelType = BottomPanelType.KeyboardPanel,
    val apkUploadList: List<ApkUploadRecordWithInfo> = emptyList(),
    val imgUploadList: List<ImageUploadInfo> = emptyList(),
    val permissionAsync: Async<ChatPermission> = Uninitialized,
    val pagingData: PagingData<ChatMessage> = PagingData(pageSize = 20),
    val plusEmoticonAsync: Async<Emoticon> = Uninitialized,
    val minusEmoticonAsync: Async<String> = Uninitialized,
) : MavericksState {
    /**
     * Pairs an upload group's record with its status so each list entry carries both.
     */
    data class ApkUploadRecordWithInfo(
        val record: UloadGroupInfo,
        val info: UloadGroupStatus
    )

    /**
     * The state holds one panel at a time; HiddenPanel is the emoticon panel, and EmoticonPanel
     * shows none while the keyboard is up.
     */
    sealed class BottomPanelType {
        object HiddenPanel : BottomPanelType()
        object KeyboardPanel : BottomPanelType()
        object PlusPanel : BottomPanelType()
        object EmoticonPanel : BottomPanelType()
    }

    /**
     * Pairs one permission entry with the outcome of requesting it.
     */
    data class PermissionResult(
        val type: PermissionResultType,
        val permission: ChatPermission.PermissionInfo,
    )

    sealed class PermissionResultType {
        object GrantedType : PermissionResultType()
        object DeniedType : PermissionResultType()
        object RejectedType : PermissionResultType()
        object PendingType : PermissionResultType()
    }
}
