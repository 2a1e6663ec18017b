package personal.stock.other

import app.install.InstallState
import app.list.ListState
import core.item.ListItem
import paging.PagingData
import data.user.UserSockRecord

data class PersonalOtherStockUS(
    val input: String = "",
    val searchWords: String = "",
    val list: List<ListItem<UserSockRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserSockRecord> = PagingData(),
) : ListState<UserSockRecord, PersonalOtherStockUS>() {
    /**
     * apk.id is the key into btnStatusMap, so records sharing an apk id share one button status.
     */
    override fun UserSockRecord.keyOf(): String = apk.id
    override fun UserSockRecord.nameOf(): String = apk.name
    /**
     * Until a status arrives, each row opens its apk detail.
     */
    override fun UserSockRecord.initialStatus(): InstallState = InstallState.Opening.Detail(apk.id)
    /**
     * Owned records are always allowed; other records are refused only while the status is
     * Running.Downloadable.
     */
    override fun UserSockRecord.isAllowed(btnStatus: InstallState): Boolean =
        isOwned || btnStatus !is InstallState.Running.Downloadable

    override fun copyListAndStatus(
        list: List<ListItem<UserSockRecord>>,
        btnStatusMap: Map<String, InstallState>
    ): PersonalOtherStockUS = copy(list = list, btnStatusMap = btnStatusMap)

    override fun copyListAndPaging(
        list: List<ListItem<UserSockRecord>>,
        pagingData: PagingData<UserSockRecord>
    ): PersonalOtherStockUS = copy(list = list, pagingData = pagingData)
}
