/*
 * List state for the user's stock records, holding install button states and paging data. Each
 * record's apk id and package name both come from its apkInfo. The button status it supplies is an
 * opening-detail state keyed by that same id.
 */
package stockrecord

import app.install.InstallState
import core.item.ListItem
import liststate.BaseListState
import paging.PagingData
import userstock.UserStockRecord

data class MineStockRecordUS(
    override val list: List<ListItem<UserStockRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserStockRecord> = PagingData()
) : BaseListState<UserStockRecord, MineStockRecordUS>() {

    override fun UserStockRecord.getApkId(): String {
        return apkInfo.id
    }

    override fun UserStockRecord.btnStatusOf(): InstallState {
        return InstallState.Opening.Detail(apkInfo.id)
    }

    override fun UserStockRecord.pkgNameOf(): String {
        return apkInfo.packageName
    }

    /**
     * Keeps the current pagingData; the next override likewise keeps btnStatusMap.
     */
    override fun withListAndStatus(
        list: List<ListItem<UserStockRecord>>,
        btnStatusMap: Map<String, InstallState>
    ): MineStockRecordUS {
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun withListAndPagingData(
        list: List<ListItem<UserStockRecord>>,
        pagingData: PagingData<UserStockRecord>
    ): MineStockRecordUS {
        return copy(list = list, pagingData = pagingData)
    }
}
