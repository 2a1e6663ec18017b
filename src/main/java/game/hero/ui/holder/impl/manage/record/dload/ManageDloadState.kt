package game.hero.ui.holder.impl.manage.record.dload

import app.install.InstallState
import com.airbnb.mvrx.MavericksState
import core.item.ListItem
import game.hero.common.entity.value.apk.ApkId
import item2.DownloadGroupInfo

/** The download records tab: the repository's downloads with their button states, and the edit selection. */
data class ManageDloadState(
    val list: List<ListItem<DownloadGroupInfo>> = emptyList(),
    val isEditMode: Boolean = false,
    val isSelectAll: Boolean = false,
    val selectedApks: List<ApkId> = emptyList(),
) : MavericksState {

    /** A row keeps the button state it was last told; a new row opens the app's detail. */
    fun withList(list: List<DownloadGroupInfo>): ManageDloadState {
        val old = this.list.associate { it.data.apkId to it.status }
        return copy(list = list.map { ListItem(it, old[it.apkId] ?: InstallState.Opening.Detail(it.apkId)) })
    }

    fun withStatus(id: ApkId, status: InstallState) =
        copy(list = list.map { if (ApkId.of(it.data.apkId) == id) it.copy(status = status) else it })

    /** Toggles one record in the selection. */
    fun withSelectedApk(apkId: String): ManageDloadState {
        val id = ApkId.of(apkId)
        return copy(selectedApks = if (id in selectedApks) selectedApks - id else selectedApks + id)
    }
}
