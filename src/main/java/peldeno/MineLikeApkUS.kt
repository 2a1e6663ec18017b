/*
 * Holds the liked-apk list's items, the install state for each apk, the paging data and the
 * cancel-like request status. It also tells the base list state how to key each record by apk id
 * and package name.
 */
package peldeno

import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import core.item.ListItem
import liststate.BaseListState
import paging.PagingData
import userlike.UserLikeRecord

data class MineLikeApkUS(
    override val list: List<ListItem<UserLikeRecord>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = emptyMap(),
    override val pagingData: PagingData<UserLikeRecord> = PagingData(),
    val cancelLikeAsync: Async<Unit> = Uninitialized,
) : BaseListState<UserLikeRecord, MineLikeApkUS>() {
    override fun withListAndStatus(
        list: List<ListItem<UserLikeRecord>>,
        btnStatusMap: Map<String, InstallState>
    ) = copy(list = list, btnStatusMap = btnStatusMap)

    override fun withListAndPagingData(
        list: List<ListItem<UserLikeRecord>>,
        pagingData: PagingData<UserLikeRecord>
    ) = copy(list = list, pagingData = pagingData)

    override fun UserLikeRecord.getApkId(): String {
        return apkInfo.apkId
    }

    override fun UserLikeRecord.btnStatusOf(): InstallState {
        // Every record starts as Opening.Detail for its own apk id, whatever its actual install
        // state.
        return InstallState.Opening.Detail(apkInfo.apkId)
    }

    override fun UserLikeRecord.pkgNameOf(): String {
        return apkInfo.packageName
    }

    /**
     * Drops every record with this id, so ids a, b, a become b. An unknown id leaves the list as
     * it is.
     */
    fun removeApk(apkId: String): MineLikeApkUS = withPagingData(
        pagingData.withList(
            pagingData.list.filter { it.apkInfo.apkId != apkId }
        )
    )
}
