/*
 * Immutable list state that holds detail info, the items shown, per-item button states, paging
 * data and the status of a delete request. It builds on BaseListUS: each with* method returns a
 * copy with only the named fields replaced. The extension overrides tell the base class how to key
 * each AlbumItem and which install state to show for it.
 */
package app.album

import albumdetail.AlbumDetailInfo
import albumlist.AlbumItem
import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import listing.ListItem
import liststate.BaseListUS
import paging.PagingData
import result.DeleteResult

data class AlbumDetailUS(
    val detailInfo: AlbumDetailInfo,
    override val input: String = "",
    override val searchWords: String = "",
    override val list: List<ListItem<AlbumItem>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = mapOf(),
    override val pagingData: PagingData<AlbumItem> = PagingData(pageSize = 12),
    val deleteAlbumState: Async<DeleteResult> = Uninitialized,
) : BaseListUS<AlbumItem, AlbumDetailUS>() {

    override fun withListAndBtnStatus(
        list: List<ListItem<AlbumItem>>,
        btnStatusMap: Map<String, InstallState>
    ): AlbumDetailUS {
        // The data class copy keeps detailInfo, input, searchWords, pagingData and
        // deleteAlbumState unchanged.
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun withListAndPaging(
        list: List<ListItem<AlbumItem>>,
        pagingData: PagingData<AlbumItem>
    ): AlbumDetailUS {
        return copy(list = list, pagingData = pagingData)
    }

    override fun AlbumItem.apkIdOf(): String {
        return apkId
    }

    override fun AlbumItem.pkgNameOf(): String {
        return pkgName
    }

    override fun AlbumItem.toInstallState(): InstallState {
        // Every item maps to Opening.Detail, keyed by its own apkId.
        return InstallState.Opening.Detail(apkId)
    }
}
