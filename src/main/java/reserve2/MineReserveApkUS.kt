/*
 * Holds the immutable state of the reserved-apk list: the shown items, install states keyed by
 * string, paging data and the result of a cancel request. Each change returns a new value through
 * the data class copy. The extension overrides tell the base list state how to read a record's apk
 * id and package name, which install state a record starts in, and which states a record may take.
 */
package reserve2

import app.install.InstallState as BtnStatus
import app.install.InstallState.Opening.Detail as DetailOpening
import app.install.InstallState.Running.Downloadable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import core.item.ListItem
import paging.PagingData
import liststate.BaseListState
import record.UserReserveRecord

data class MineReserveApkUS(
    override val list: List<ListItem<UserReserveRecord>> = emptyList(),
    override val btnStatusMap: Map<String, BtnStatus> = emptyMap(),
    override val pagingData: PagingData<UserReserveRecord> = PagingData(),
    val cancelReserveAsync: Async<Boolean> = Uninitialized,
) : BaseListState<UserReserveRecord, MineReserveApkUS>(
) {
    /**
     * Each record starts in the detail-opening state for its own apk id, whatever its package or
     * availability.
     */
    override fun UserReserveRecord.btnStatusOf(): BtnStatus =
        DetailOpening(apkId)

    override fun UserReserveRecord.getApkId() =
        apkId

    override fun UserReserveRecord.pkgNameOf() =
        pkgName

    override fun UserReserveRecord.filterByStatus(
        btnStatus: BtnStatus
    ): Boolean {
        // Only a Downloadable status is checked. An unavailable record answers false for it, and
        // any other status or any available record gets true.
        if (btnStatus is Downloadable) {
            if (!isAvailable) {
                return false
            }
        }
        return true
    }

    override fun withListAndPagingData(
        list: List<ListItem<UserReserveRecord>>,
        pagingData: PagingData<UserReserveRecord>,
    ): MineReserveApkUS {
        return copy(
            list = list,
            pagingData = pagingData
        )
    }

    override fun withListAndStatus(
        list: List<ListItem<UserReserveRecord>>,
        btnStatusMap: Map<String, BtnStatus>
    ): MineReserveApkUS {
        return copy(
            list = list,
            btnStatusMap = btnStatusMap
        )
    }

    // Drops the record with the given apk id from both the paging data and the shown list
    fun removeApk(apkId: String): MineReserveApkUS {
        // Filtering keeps order. With records a, b, c and id b, both collections end up as a, c.
        // An unknown id leaves their contents as they were.
        val pagingList = pagingData.list.filter { it.apkId != apkId }
        val newList = list.filter { it.data.apkId != apkId }
        return copy(
            list = newList,
            pagingData = pagingData.withList(pagingList)
        )
    }
}
