/*
 * Converts a successful image upload status into the request parameter carrying its URL, file size
 * and dimensions.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.data.network.entity.req.ReqImageUrlParam

object ImageParamMapper {
  /**
   * Only the Success case is accepted, so callers must narrow the status first.
   */
  operator fun invoke( mapSelf: ImageUloadStatus.Success): ReqImageUrlParam {
    return ReqImageUrlParam(
      imageUrl = mapSelf.imageUrl(),
      fileSize = mapSelf.fileSize(),
      width = mapSelf.width,
      height = mapSelf.height,
    )
  }

}
