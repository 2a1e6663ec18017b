package app.personal.otherplay

import app.install.InstallState
import app.play.PlayRecord
import core.item.ListItem
import core.list.BaseListState
import paging.PagingData

data class PersonalOtherPlayState(
    val input: String = "",
    val searchWords: String = "",
    val list: List<ListItem<PlayRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<PlayRecord> = PagingData()
) : BaseListState<PlayRecord, PersonalOtherPlayState>() {

    /**
     * Replaces the list and button map together and leaves pagingData as it is.
     */
    override fun withList(list: List<ListItem<PlayRecord>>, btnStatusMap: Map<String, InstallState>): PersonalOtherPlayState {
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun withListAndPaging(
        list: List<ListItem<PlayRecord>>,
        pagingData: PagingData<PlayRecord>
    ): PersonalOtherPlayState {
        return copy(list = list, pagingData = pagingData)
    }

    /**
     * List items are keyed by the app's apkId.
     */
    @Override
    override fun PlayRecord.getItemId(): String {
        return app.apkId
    }

    @Override
    override fun PlayRecord.getBtnStatus(): InstallState {
        return InstallState.Opening.Detail(app.apkId)
    }

    @Override
    override fun PlayRecord.getPkgName(): String {
        return app.pkgName
    }

    override fun toString(): String =
        "PersonalOtherPlayUS(input=$input, searchWords=$searchWords, list=$list, btnStatusMap=$btnStatusMap, pagingData=$pagingData)"
}
