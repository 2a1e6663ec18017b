package emoticon

import app.message.repository.BaseRepository
import app.network.api.GroupCollectionApi
import app.paging.QueryParams
import app.result.RespResponsePaging
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.chat.emoticon.RespEmoticonInfo
import game.hero.data.network.entity.req.ReqImageUrlParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult

/** The user's picture emoticons, through GroupCollectionApi's /v2/emoticons calls. */
class EmoticonRepository(koin: Koin) : BaseRepository(koin) {

    private val api: GroupCollectionApi by koin.inject()

    fun addEmoticon(info: OssImageInfo): Flow<Emoticon> =
        flowOf(::toEmoticon) { api.addEmoticon(ReqImageUrlParam(info.path, info.source.value, info.width, info.height)) }

    fun removeEmoticon(id: String): Flow<String> = flowOf({ _: Any? -> id }) { api.deleteEmoticon(id) }

    fun loadEmoticons(param: PagingRequest<Emoticon>): Flow<PagingResult<Emoticon>> =
        flowOf({ resp: RespResponsePaging<RespEmoticonInfo> ->
            PagingResult(param.page, param.page + 1, resp.totalPage, param.pageSize, resp.curPage < resp.totalPage,
                param.items + resp.list.map(::toEmoticon))
        }) { api.getEmoticonMaterialsPage(QueryParams(param.page, param.pageSize, null)) }

    private fun toEmoticon(resp: RespEmoticonInfo) =
        Emoticon(resp.id, OssImageInfo(resp.host, resp.path, resp.width, resp.height, OssSource.ofValue(resp.source)))
}
