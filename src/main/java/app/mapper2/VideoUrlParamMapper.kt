/*
 * Builds the video URL request from two parts: the cover image as a ReqImageUrlParam, and the
 * video's path and source. Each OssSource is flattened to its value.
 */
package app.mapper2

import app.core.BaseMapper
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.common.video.ReqVideoUrlParam

object VideoUrlParamMapper:BaseMapper<OssVideoInfo,ReqVideoUrlParam>() {
    override fun OssVideoInfo.map(): ReqVideoUrlParam {
        val img= cover
        val imgParam= ReqImageUrlParam(
            img.path,
            img.source.value,
            img.width,
            img.height
        )
        val videoParam= ReqVideoUrlParam.VideoInfo(
            path = path,
            source = source.value
        )
        return ReqVideoUrlParam(imgParam,videoParam)
    }

}
