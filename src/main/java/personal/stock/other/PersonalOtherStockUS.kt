/*
 * List state for stock records: the typed input, the words last searched, the list items, install
 * statuses keyed by string, and paging data. It gives BaseListState per-record accessors and copy
 * helpers so the shared list logic can rebuild it.
 */
package personal.stock.other

import app.install.InstallState
import liststate.BaseListState
import core.item.ListItem
import paging.PagingData
import userstock.UserStockRecord as UserSockRecord

data class PersonalOtherStockUS(
    val input: String = "",
    val searchWords: String = "",
    override val list: List<ListItem<UserSockRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserSockRecord> = PagingData(),
) : BaseListState<UserSockRecord, PersonalOtherStockUS>() {
    override fun UserSockRecord.getApkId(): String = apkInfo.id
    override fun UserSockRecord.pkgNameOf(): String = apkInfo.packageName
    /**
     * Each record's default button status is Opening.Detail for its own apk id; id "7" gives
     * Opening.Detail("7").
     */
    override fun UserSockRecord.btnStatusOf(): InstallState = InstallState.Opening.Detail(apkInfo.id)
    /**
     * Keeps a record whose status is Pass, or whose button is not Running.Downloadable. Only
     * records that are not Pass and whose button is Downloadable are rejected.
     */
    override fun UserSockRecord.filterByStatus(btnStatus: InstallState): Boolean =
        status is game.hero.data.entity.user.UserStockApkStatus.Pass || btnStatus !is InstallState.Running.Downloadable

    override fun withListAndStatus(
        list: List<ListItem<UserSockRecord>>,
        btnStatusMap: Map<String, InstallState>
    ): PersonalOtherStockUS = copy(list = list, btnStatusMap = btnStatusMap)

    override fun withListAndPagingData(
        list: List<ListItem<UserSockRecord>>,
        pagingData: PagingData<UserSockRecord>
    ): PersonalOtherStockUS = copy(list = list, pagingData = pagingData)
}
