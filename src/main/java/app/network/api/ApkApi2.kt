package app.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.network.entity.upload.RespUloadConfig
import ry.a_2
import ry.f
import ry.o_2

interface ApkApi2 {


    @ResponseData
    @f("/v2/public/awsUploadSetting")
    suspend fun getAwsUploadSetting(): RespUloadConfig


    /**
     * Takes a plain list of MD5 strings. The reply list and each of its entries may be null.
     */
    @ResponseData
    @o_2("/v2/user/apkList")
    suspend fun getApkList(@a_2 md5List: List<String>): List<RespRemoteUrl?>?


    @ResponseData
    @o_2("/v2/user/apkRecord")
    suspend fun uploadApkRecord(@a_2 param: ReqRemoteUrl): RespRemoteUrl?


}
