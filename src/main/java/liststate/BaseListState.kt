package liststate

import app.install.InstallState
import com.airbnb.mvrx.MavericksState
import core.item.ListItem
import paging.PagingData

/** A paged list state whose rows show app buttons: a row per loaded item, with the button state last told for its app. */
abstract class BaseListState<T, S : BaseListState<T, S>> : MavericksState {
    abstract val list: List<ListItem<T>>
    abstract val btnStatusMap: Map<String, InstallState>
    abstract val pagingData: PagingData<T>

    abstract fun withListAndStatus(list: List<ListItem<T>>, btnStatusMap: Map<String, InstallState>): S

    abstract fun withListAndPagingData(list: List<ListItem<T>>, pagingData: PagingData<T>): S

    abstract fun T.getApkId(): String

    abstract fun T.btnStatusOf(): InstallState

    abstract fun T.pkgNameOf(): String

    /** Whether a row of [this] may show [btnStatus]. */
    open fun T.filterByStatus(btnStatus: InstallState): Boolean = true

    fun withPagingData(pagingData: PagingData<T>): S =
        withListAndPagingData(pagingData.items.map { ListItem(it, btnStatusMap[it.getApkId()]?.takeIf { s -> it.filterByStatus(s) } ?: it.btnStatusOf()) }, pagingData)

    fun withBtnStatus(apkId: String, pkgName: String, status: InstallState): S = withListAndStatus(
        list.map { if ((it.data.getApkId() == apkId || it.data.pkgNameOf() == pkgName) && it.data.filterByStatus(status)) it.copy(status = status) else it },
        btnStatusMap + (apkId to status)
    )
}
