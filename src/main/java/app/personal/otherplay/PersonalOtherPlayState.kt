/*
 * List state for another user's play records: it keeps the typed input apart from the applied
 * search words, and its with-methods return copies so the base list logic can swap list, button
 * states or paging data without mutating the state.
 */
package app.personal.otherplay

import app.install.InstallState
import record.PlayRecord
import core.item.ListItem
import liststate.BaseListState
import paging.PagingData

data class PersonalOtherPlayState(
    val input: String = "",
    val searchWords: String = "",
    override val list: List<ListItem<PlayRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<PlayRecord> = PagingData()
) : BaseListState<PlayRecord, PersonalOtherPlayState>() {

    override fun withListAndStatus(list: List<ListItem<PlayRecord>>, btnStatusMap: Map<String, InstallState>): PersonalOtherPlayState {
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun withListAndPagingData(
        list: List<ListItem<PlayRecord>>,
        pagingData: PagingData<PlayRecord>
    ): PersonalOtherPlayState {
        return copy(list = list, pagingData = pagingData)
    }

    override fun PlayRecord.getApkId(): String {
        return apkInfo.id
    }

    /**
     * Every record's default button status is Opening.Detail keyed by its apk id.
     */
    override fun PlayRecord.btnStatusOf(): InstallState {
        return InstallState.Opening.Detail(apkInfo.id)
    }

    override fun PlayRecord.pkgNameOf(): String {
        return apkInfo.pkgName
    }

    override fun toString(): String =
        "PersonalOtherPlayUS(input=$input, searchWords=$searchWords, list=$list, btnStatusMap=$btnStatusMap, pagingData=$pagingData)"
}
