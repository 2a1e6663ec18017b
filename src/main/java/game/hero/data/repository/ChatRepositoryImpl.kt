/*
 * Implements the chat repository's group-file operations on top of BaseRepository's request and
 * paging helpers. Most methods send one ChatApi call and map the reply with a mapper. The
 * local-apk listing differs: it reads every apk row from the local database, filters and pages it
 * in memory, and sends only that page's ids to the server. It then joins the server's status and
 * path back onto each local row.
 */
package game.hero.data.repository

import domain.ChatRepository
import filestatus.GroupFileStatus
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.database.dao.AppDao
import game.hero.data.network.api.ChatApi
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalInfo
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.chat.GroupFileMapper
import game.hero.data.repository.mapper.chat.GroupFilePlusAlbumMapper
import game.hero.data.repository.mapper.chat.GroupFileStatusMapper
import game.hero.data.repository.mapper.chat.TaskStatus
import game.hero.lib.im.ImClient
import groupalbum.GroupFilePlusAlbum
import groupfile.GroupFile
import grouplike.GroupFilePlusLike
import grouplocal.GroupFilePlusLocalApk
import grouplocal.LocalApk
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import response.PagingResultEntity

/**
 * Dependencies are resolved lazily through the given Koin container, so each one is looked up on
 * first use rather than at construction.
 */
class ChatRepositoryImpl(koin: Koin) : BaseRepository(koin), ChatRepository {
    private val imClient: ImClient by koin.inject()
    private val chatApi: ChatApi by koin.inject()
    private val fileDao: AppDao by koin.inject()

    /**
     * 加精文件到群
     *
     * @param groupId String
     * @param albumId String
     */
    override fun plusAlbumToGroup(groupId: String, albumId: String): Flow<String> =
        requestDefaults({ albumId }) {
            // file type 1: album
            chatApi.plusFileToGroup(groupId, albumId, 1)
        }


    /**
     * 查询群文件列表 - 精华文件
     *
     * @param pagingParam PagingRequest
     * @param groupId String
     * @param keyword String?
     */
    override fun loadGroupFilePlusLike(
        pagingParam: PagingRequest<GroupFilePlusLike>,
        groupId: String,
        keyword: String?
    ): Flow<PagingResult<GroupFilePlusLike>> =
        flowPagingOfPageDefaults(pagingParam, TaskStatus::convert) {
            chatApi.loadGroupFilePlusLike(it, groupId, keyword)
        }


    /**
     * 查询群文件列表 - 普通文件
     *
     * @param pagingParam PagingRequest
     * @param groupId String
     * @param keyword String?
     * @return Flow of PagingResult
     */
    override fun loadGroupFileList(
        pagingParam: PagingRequest<GroupFile>,
        groupId: String,
        keyword: String?
    ): Flow<PagingResult<GroupFile>> =
        flowPagingOfPageDefaults(pagingParam, GroupFileMapper::convert) {
            chatApi.loadGroupFile(it, groupId, keyword)
        }


    /**
     * 加软件到群
     *
     * @param groupId String
     * @param apkId   String
     */
    override fun plusApkToGroup(groupId: String, apkId: String): Flow<ApkId> =
        requestDefaults({ ApkId(apkId) }) {
            // file type 0: apk
            chatApi.plusFileToGroup(groupId, apkId, 0)
        }


    /**
     * 查询群文件列表 - 精华相册
     *
     * @param pagingParam PagingRequest
     * @param groupId String
     * @param keyword String?
     * @return Flow of PagingResult
     */
    override fun loadGroupFilePlusAlbum(
        pagingParam: PagingRequest<GroupFilePlusAlbum>,
        groupId: String,
        keyword: String?
    ): Flow<PagingResult<GroupFilePlusAlbum>> =
        flowPagingOfPageDefaults(pagingParam, GroupFilePlusAlbumMapper::convert) {
            chatApi.loadGroupFilePlusAlbum(it, groupId, keyword)
        }


    // Local apks are filtered and paged on the client, then merged with their state on the server.
    override fun loadGroupFilePlusLocalApk(
        pagingParam: PagingRequest<GroupFilePlusLocalApk>,
        groupId: String,
        keyword: String?
    ): Flow<PagingResult<GroupFilePlusLocalApk>> = flowPagingOfPageDefaults(pagingParam, { it }) { _ ->
        val list = fileDao.loadAll()
            .run {
                if (keyword.isNullOrBlank()) this else {
                    // Regex.escape makes the keyword a literal text, so the wrapping ".*" patterns
                    // keep a name whose text contains the keyword anywhere; the match is
                    // case-sensitive.
                    Regex(".*" + Regex.escape(keyword) + ".*").let { regex -> filter { it1 -> regex.matches(it1.name) } }
                }
            }
        // Pages are counted from 1: page 2 with pageSize 10 gives startIndex 10, so the following
        // filter keeps indices 10 through 19.
        val startIndex = (pagingParam.page - 1) * pagingParam.pageSize

        // Indices beyond the list's end simply produce no items, so a short final page or a page
        // past the end needs no special bounds check.
        val subList = list.filterIndexed { i, _ -> (startIndex until (startIndex + pagingParam.pageSize)).contains(i) }
        val requestList = subList.map {
            ReqGroupFilePlusLocalInfo(it.localId, it.size, it.createTime)
        }
        // An empty page skips the server call entirely; the result carries 0 as its page count and
        // the full filtered size as its total.
        if (requestList.isEmpty()) {
            return@flowPagingOfPageDefaults PagingResultEntity(
                emptyList<GroupFilePlusLocalApk>(),
                pagingParam.page,
                0,
                list.size
            )
        }
        val remoteList = chatApi.loadGroupFilePlusLocal(ReqGroupFilePlusLocalParam(groupId, requestList))
        // Server items are keyed by localId; if the server returns the same localId twice, the
        // later entry wins.
        val itemMap = remoteList.associateBy { it.localId }
        // The order and contents come from the local page, not from the server reply, so a local
        // item the server omits still appears.
        val items = subList.map { clientItem ->
            val serviceItem = itemMap[clientItem.localId]
            // A missing server item, or one without a status, is shown as GroupFileStatus.None.
            val fileStatus: GroupFileStatus =
                serviceItem?.status?.let { GroupFileStatusMapper.convert(it) } ?: GroupFileStatus.None
            // A missing server path becomes an empty string.
            val filePath: String = serviceItem?.filePath ?: ""

            GroupFilePlusLocalApk(
                LocalApk(
                    filePath,
                    clientItem.localId,
                    clientItem.resKey,
                    clientItem.name,
                    clientItem.createTime,
                    clientItem.updateTime,
                    clientItem.size
                ),
                fileStatus
            )
        }
        // The page count is the ceiling of total divided by pageSize: 25 items at pageSize 10 give
        // 25 % 10 = 5, so 2 + 1 = 3 pages, while 20 items give exactly 2.
        PagingResultEntity(
            items,
            pagingParam.page,
            if (list.size % pagingParam.pageSize == 0) {
                list.size / pagingParam.pageSize
            } else {
                list.size / pagingParam.pageSize + 1
            },
            list.size
        )
    }


    /**
     * The flow carries back the recordId that was passed in, so the caller can identify which
     * entry was removed.
     */
    override fun deleteGroupFile(groupId: String, recordId: String): Flow<String> = requestDefaults({ recordId }) {
        chatApi.deleteGroupFile(groupId, recordId)
    }

}
