/*
 * Maps an ImageInfo to the image URL request by position: path, sourceInt, width and height, in
 * the constructor's parameter order.
 */
package app.mapper2

import app.core.BaseMapper
import app.media.ImageInfo
import game.hero.data.network.entity.req.ReqImageUrlParam

object ImageUrlParamMapper:BaseMapper<ImageInfo, ReqImageUrlParam>() {
    override fun ImageInfo.map(): ReqImageUrlParam {
        return ReqImageUrlParam(
            path,
            sourceInt,
            width,
            height
        )
    }
}
