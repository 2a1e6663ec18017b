package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.common.url.ReqUrlClickParam
import game.hero.data.network.entity.common.url.RespUrlClickType
import game.hero.data.network.entity.home.RespHomeNoticeInfo
import game.hero.data.network.entity.resp.RespCheckVersionResult
import ry.a_2
import ry.f
import ry.o_2
import ry.t_2

interface PublicApi {

    /**
     * The result is nullable, so callers handle null.
     */
    @ResponseData
    @f("/v2/public/lastVersion")
    suspend fun getLastVersion(@t_2("version_code") versionCode: Int): RespCheckVersionResult?

    @f("/public/notice")
    suspend fun getPublicNotice(): RespHomeNoticeInfo?


    @ResponseData
    @o_2("/v2/public/contentType")
    suspend fun getContentType(@a_2 param: ReqUrlClickParam): RespUrlClickType


}
