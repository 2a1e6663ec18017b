package app.album.repo

// staged (album): the detail, edit, list and create members wait for their types
import album.AlbumDetailInfo
// import app.album.info.AlbumInfo
import album.insert.AlbumInsertItem
import album.AlbumApkItem
import app.album.model.AlbumItem
// import app.album.search.AlbumListItem
// import app.apk.recommend.RecommendedApkInfo
import app.media.UploadImageInfo
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import kotlinx.coroutines.flow.Flow

/**
 * Album operations are exposed as Flows, so each result arrives through the returned Flow and
 * nothing runs until it is collected.
 */
interface AlbumApkRepository {
    fun searchAlbumItems(pagingParam: PagingRequestParam<AlbumApkItem>, albumId: String, groupId: String?, searchWords: String): Flow<PagingResponse<AlbumApkItem>>

    // /**
    // * The emitted AlbumInfo may be null.
    // */
    // fun getAlbumInfo(albumId: String): Flow<AlbumInfo?>

    fun getAlbumContents(albumId: String, pagingParam: PagingRequestParam<AlbumApkItem>, groupId: String?): Flow<AlbumDetailInfo>

    fun getApkComments(pagingParam: PagingRequestParam<AlbumInsertItem>, apkId: String): Flow<PagingResponse<AlbumInsertItem>>

    // fun getRecommendedApkInfos(): Flow<List<RecommendedApkInfo>>

    fun addApkToAlbum(albumId: String, apkId: String): Flow<Unit>

    fun getInviteList(pagingParam: PagingRequestParam<AlbumItem>): Flow<PagingResponse<AlbumItem>>
    // fun searchInvites(pagingParam: PagingRequestParam<AlbumListItem>, searchWords: String): Flow<PagingResponse<AlbumListItem>>
    /**
    * curHasCollected passes the current collected state, and the Flow emits a String.
    */
    fun collectAlbum(albumId: String, curHasCollected: Boolean): Flow<String>
    /**
    * apkList can mix Local and Remote ApkInfo entries.
    */
    fun updateAlbum(albumId: String?, title: String, desc: String?, coverInfo: UploadImageInfo?, apkList: List<ApkInfo>): Flow<Unit>
    fun deleteAlbum(albumId: String): Flow<Unit>
    fun hideAlbum(albumId: String): Flow<Unit>
}
