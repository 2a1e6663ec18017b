/*
 * Maps an OssImageInfo to ReqImageUrlParam, sending the source's value rather than the source
 * object itself.
 */
package app.upload3

import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.req.ReqImageUrlParam

object ImageInfoToRequestMapper : (OssImageInfo) -> ReqImageUrlParam {
    override fun invoke(image: OssImageInfo): ReqImageUrlParam {
        return ReqImageUrlParam(image.path, image.source.value, image.width, image.height)
    }
}
