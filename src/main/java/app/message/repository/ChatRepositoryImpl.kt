/*
 * Exposes chat group collections, emoticons and locally installed apps as Flows, built on the base
 * class helpers flowOf and flowPagingOf2. Most methods pass one call on chatApi as the block, plus
 * a mapper for its result. Some mappers ignore the response and return an id the caller already
 * passed in. Paging methods give the PagingRequestParam to flowPagingOf2, and its block receives
 * it as `it`. The local-app search is the exception: it pages storageApi's app list in memory and
 * sends only that page to the API to get statuses.
 */
package app.message.repository

import app.chat.mapper.EmoticonInfoMapper
import app.chat.mapper.GroupFileMapper
import app.chat.mapper.GroupFilePlusAlbumMapper
import app.chat.mapper.GroupFilePlusLikeMapper
import app.chat.mapper.StatusCodeMapper
import emoticon.Emoticon
import app.groupfile.GroupFilePlusLocalInfo
import app.groupfile.GroupFilePlusLocalItem
import app.list.GroupFileListItem
import app.mapper2.ImageUrlParamMapper
import app.network.api.GroupCollectionApi
import app.result.RespResponsePaging
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalInfo
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import groupfile.GroupFilePlusAlbumItem
import groupfile.GroupFilePlusLike
import im.db.LocalAppDao
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import pd.PostsRepository
import ui.state.LoadState

class ChatRepositoryImpl(koin: Koin) : BaseRepository(koin), PostsRepository {

    /**
     * Koin's inject delegate is lazy, so the API is resolved on first use rather than at
     * construction.
     */
    private val chatApi: GroupCollectionApi by koin.inject()

    private val storageApi: LocalAppDao by koin.inject()

    /**
     * The mapper discards the response and emits recordId, so callers get back the id they passed
     * to deleteGroupCollection.
     */
    override fun getRecordContent(groupId: String, recordId: String): Flow<String> {
        return flowOf(
            { _: Any? ->
                recordId
            },
            block = {
                chatApi.deleteGroupCollection(
                        groupId,
                        recordId,
                )
            })
    }

    override fun getPagedImageItems(pagingParam: PagingRequestParam<Emoticon>): Flow<PagingResponse<Emoticon>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = EmoticonInfoMapper::convert,
            block = {
                chatApi.getEmoticonMaterialsPage(it)
            })
    }

    /**
     * Builds the request from the image's path, source value and dimensions; EmoticonInfoMapper
     * turns the response into the emitted Emoticon.
     */
    override fun getImageRecord(info: OssImageInfo): Flow<Emoticon> {
        return flowOf(
            mapper = EmoticonInfoMapper::convert,
            block = {
                chatApi.addEmoticon(ReqImageUrlParam(info.path, info.source.value, info.width, info.height))
            })
    }

    override fun getPagedPostsSearch(
        pagingParam: PagingRequestParam<GroupFilePlusLike>,
        groupId: String,
        keyword: String,
    ): Flow<PagingResponse<GroupFilePlusLike>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = GroupFilePlusLikeMapper::convert,
            block = {
                chatApi.getGroupCollectionLikePage(it, groupId, keyword)
            })
    }

    override fun getPagedGroupSearch(
        pagingParam: PagingRequestParam<GroupFileListItem>,
        groupId: String,
        keyword: String,
    ): Flow<PagingResponse<GroupFileListItem>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = GroupFileMapper::convert,
            block = {
                chatApi.getCollectionPage(it, groupId, keyword)
            })
    }

    override fun getPagedAlbumSearch(
        pagingParam: PagingRequestParam<GroupFilePlusAlbumItem>,
        groupId: String,
        keyword: String,
    ): Flow<PagingResponse<GroupFilePlusAlbumItem>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = GroupFilePlusAlbumMapper::convert,
            block = {
                chatApi.getGroupCollectionLogPage(it, groupId, keyword)
            })
    }

    /**
     * Passes 1 as the third argument, where getApkId passes 0 to the same addGroupCollection call;
     * the emitted value is the input albumId.
     */
    override fun getAlbumName(groupId: String, albumId: String): Flow<String> {
        return flowOf(
            { _: Any? ->
                albumId
            },
            block = {
                chatApi.addGroupCollection(groupId, albumId, 1)
            }
        )
    }

    /**
     * Emits the input string wrapped as an ApkId once addGroupCollection has been called in the
     * block.
     */
    override fun getApkId(groupId: String, apkId: String): Flow<ApkId> {
        return flowOf(
            { _: Any? ->
                ApkId(apkId)
            },
            block = {
                chatApi.addGroupCollection(groupId, apkId, 0)
            }
        )
    }

    override fun getPostTitle(id: String): Flow<String> {
        return flowOf(
            { _: Any? ->
                id
            },
            block = {
                chatApi.deleteEmoticon(id)
            })
    }

    override fun getPagedTopicSearch(
        pagingParam: PagingRequestParam<GroupFilePlusLocalItem>,
        groupId: String,
        keyword: String,
    ): Flow<PagingResponse<GroupFilePlusLocalItem>> {
        // The block already builds GroupFilePlusLocalItem values, so the mapper returns each item
        // unchanged.
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = { it: GroupFilePlusLocalItem ->
                it
            },
        ) {
            // Every stored app is read for each page request, and filtering and paging then happen
            // in memory.
            var apps = storageApi.getAllApps()
            // An empty or whitespace-only keyword skips filtering, so every stored app is kept.
            if (!keyword.isNullOrBlank()) {
                // The keyword is matched literally anywhere in the label
                val pattern = Regex(".*" + Regex.escape(keyword) + ".*")
                apps = apps.filter { pattern.matches(it.label) }
            }
            // loadPage counts from 1: loadPage 3 with pageSize 20 gives start 40 and range 40
            // until 60, that is indices 40 to 59.
            val start = (pagingParam.loadPage - 1) * pagingParam.pageSize
            val range = start until (pagingParam.pageSize + start)
            // On the last page, fewer than pageSize apps may fall in range; past the end, none do.
            val pageApps = apps
                .filterIndexed { index, _ ->
                    index in range
                }
            val items = pageApps
                .map {
                    ReqGroupFilePlusLocalInfo(
                        it.apkId, it.sha256, it.versionCode,
                    )
                }
            // An empty page returns without calling the API; totalPage is 0 here, but totalCount
            // still reports the size of the filtered list.
            if (items.isEmpty()) {
                return@flowPagingOf2 RespResponsePaging(
                    list = listOf(),
                    curPage = pagingParam.loadPage,
                    totalPage = 0,
                    totalCount = apps.size,
                )
            }
            // Only the current page's apps are sent. associateBy keys the response by apkId, and
            // if an apkId appears more than once, the last entry wins.
            val result = chatApi.uploadGroupCollection(
                    ReqGroupFilePlusLocalParam(
                            groupId, items
                    )
            ).let {
                it.associateBy { it.apkId }
            }
            // The list follows the local page order, not the order of the response.
            RespResponsePaging(
                list = pageApps.map {
                    // Apps that the response doesn't mention get IdleState and an empty icon path;
                    // the other fields come from the local record.
                    val status = result[it.apkId]?.status?.let { StatusCodeMapper.map(it) } ?: LoadState.IdleState
                    val iconPath = result[it.apkId]?.iconPath ?: ""
                    GroupFilePlusLocalItem(
                        GroupFilePlusLocalInfo(
                            iconPath = iconPath,
                            apkId = it.apkId,
                            pkgName = it.pkgName,
                            label = it.label,
                            versionCode = it.versionCode,
                            versionName = it.versionName,
                            sha256 = it.sha256,
                        ),
                        status,
                    )
                },
                curPage = pagingParam.loadPage,
                totalPage = if (apps.size % pagingParam.pageSize == 0) {
                    apps.size / pagingParam.pageSize
                } else {
                    apps.size / pagingParam.pageSize + 1
                },
                totalCount = apps.size
            )
        }
    }

}
