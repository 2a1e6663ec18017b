package game.hero.ui.holder.impl.manage.record.update

import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import core.item.ListItem
import game.hero.common.entity.value.apk.ApkId
import model.UpdateRecord

/** The update records tab: installed apps with a newer catalogue version, each with its button state. */
data class ManageUpdateRecordState(
    val loadAsync: Async<List<UpdateRecord>> = Uninitialized,
    val items: List<ListItem<UpdateRecord>> = emptyList(),
) : MavericksState {

    /** A new row offers the update; a known row keeps its state. */
    fun withItems(list: List<UpdateRecord>): ManageUpdateRecordState {
        val old = items.associate { it.data.item.apkId to it.status }
        return copy(items = list.map {
            ListItem(it, old[it.item.apkId] ?: InstallState.Running.Downloadable(it.item.apkId, it.item.pkgName, it.item.totalSize, true))
        })
    }

    fun withStatus(id: ApkId, status: InstallState) =
        copy(items = items.map { if (ApkId.of(it.data.item.apkId) == id) it.copy(status = status) else it })
}
