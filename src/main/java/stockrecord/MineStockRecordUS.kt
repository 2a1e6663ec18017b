package stockrecord

import app.install.InstallState
import listitem.ListItem
import liststate.PagedListState
import paging.PagingData
import record.UserStockRecord

data class MineStockRecordUS(
    override val list: List<ListItem<UserStockRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserStockRecord> = PagingData()
) : PagedListState<UserStockRecord, MineStockRecordUS>() {

    /**
     * The apkId serves as the item id and as the key for the Opening.Detail status below.
     */
    override fun getItemId(item: UserStockRecord): String {
        return item.apkInfo.apkId
    }

    override fun getBtnStatus(item: UserStockRecord): InstallState {
        // Always reports Opening.Detail for the record's apkId, whatever the app's install state
        // is.
        return InstallState.Opening.Detail(item.apkInfo.apkId)
    }

    override fun getPkgName(item: UserStockRecord): String {
        return item.apkInfo.pkgName
    }

    override fun copyWithBtnStatusMap(
        list: List<ListItem<UserStockRecord>>,
        btnStatusMap: Map<String, InstallState>
    ): MineStockRecordUS {
        // pagingData is carried over unchanged from this state.
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun copyWithPagingData(
        list: List<ListItem<UserStockRecord>>,
        pagingData: PagingData<UserStockRecord>
    ): MineStockRecordUS {
        // btnStatusMap is carried over unchanged from this state.
        return copy(list = list, pagingData = pagingData)
    }
}
