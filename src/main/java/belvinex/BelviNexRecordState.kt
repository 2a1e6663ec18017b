/*
 * Holds the list state for a user's download records: the typed text, the committed search
 * keyword, the loaded items, a button status per key and the paging data. The overrides give each
 * record's apk id and package name, a default button status, and new states built with copy.
 */
package belvinex

import app.install.InstallState
import record.UserDloadRecord
import core.item.ListItem
import liststate.BaseListState
import paging.PagingData

/**
 * input and searchWords are kept apart, so typing alone does not change the query until a keyword
 * is committed.
 */
data class BelviNexRecordState(
    val input: String = "",
    //这是实际进行搜索的关键字
    val searchWords: String = "",
    override val list: List<ListItem<UserDloadRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserDloadRecord> = PagingData(),
) : BaseListState<UserDloadRecord, BelviNexRecordState>() {

    override fun toString() = "BelviNexRecordUS(" +
        "input=$input, " +
        "searchWords=$searchWords, " +
        "list=$list, " +
        "btnStatusMap=$btnStatusMap, " +
        "pagingData=$pagingData" +
        ")"

    override fun UserDloadRecord.getApkId() = apkInfo.id

    /**
     * The default status comes only from the apk id and is always Opening.Detail. It is not
     * derived from install data.
     */
    override fun UserDloadRecord.btnStatusOf(): InstallState = InstallState.Opening.Detail(apkInfo.id)

    override fun UserDloadRecord.pkgNameOf() = apkInfo.pkgName

    /**
     * copy replaces only the named fields, so input, searchWords and pagingData carry over
     * unchanged.
     */
    override fun withListAndStatus(
        list: List<ListItem<UserDloadRecord>>,
        btnStatusMap: Map<String, InstallState>,
    ) = copy(list = list, btnStatusMap = btnStatusMap)

    override fun withListAndPagingData(
        list: List<ListItem<UserDloadRecord>>,
        pagingData: PagingData<UserDloadRecord>,
    ) = copy(list = list, pagingData = pagingData)
}
