/*
 * Declares the posts data source as calls that each return a Flow: single values such as an album
 * name, an apk id, a post title or record content, and paged searches. getImageRecord turns an
 * OssImageInfo into an Emoticon, and getPagedImageItems pages through Emoticon items.
 */
package pd

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.groupfile.GroupFilePlusLocalItem
import app.list.GroupFileListItem
import emoticon.Emoticon
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.media.OssImageInfo
import groupfile.GroupFilePlusLike
import groupfile.GroupFilePlusAlbumItem
import kotlinx.coroutines.flow.Flow

interface PostsRepository {
    fun getAlbumName(groupId: String, albumId: String): Flow<String>

    fun getApkId(groupId: String, apkId: String): Flow<ApkId>

    fun getPostTitle(id: String): Flow<String>

    fun getRecordContent(groupId: String, recordId: String): Flow<String>

    fun getImageRecord(info: OssImageInfo): Flow<Emoticon>

    fun getPagedImageItems(pagingParam: PagingRequestParam<Emoticon>): Flow<PagingResponse<Emoticon>>

    /**
     * Each paged search takes a PagingRequestParam of the same element type as the PagingResponse
     * it emits, so the item type stays fixed from page to page. Each also takes a groupId and
     * searchWords.
     */
    fun getPagedAlbumSearch(
        pagingParam: PagingRequestParam<GroupFilePlusAlbumItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagingResponse<GroupFilePlusAlbumItem>>


    fun getPagedPostsSearch(
        pagingParam:PagingRequestParam<GroupFilePlusLike>,
        groupId: String,
        searchWords: String,
    ): Flow<PagingResponse<GroupFilePlusLike>>

    fun getPagedTopicSearch(
        pagingParam:PagingRequestParam<GroupFilePlusLocalItem>,
        groupId:String,
        searchWords: String,
    ): Flow<PagingResponse<GroupFilePlusLocalItem>>

    fun getPagedGroupSearch(
        pagingParam:PagingRequestParam<GroupFileListItem>, groupId: String, searchWords: String,
    ): Flow<PagingResponse<GroupFileListItem>>
}
