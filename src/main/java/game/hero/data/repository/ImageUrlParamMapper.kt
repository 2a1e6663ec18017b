/*
 * Maps each image to be posted to a request entry holding url, md5, width and height. Local images
 * take these from their Success upload result, and remote images take them from the stored remote
 * record.
 */
package game.hero.data.repository

import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.data.network.entity.req.ReqImageUrlParam

// 将待发布图片转换为请求参数；本地图片尚未上传成功时返回 null
internal val ImageUrlParamMapper: (CreateImageInfo) -> ReqImageUrlParam? = { info ->
    when (info) {
        is CreateImageInfo.LocalImg -> {
            (info.localImage.uploadStatus as? ImageUloadStatus.Success)?.let { success ->
                ReqImageUrlParam(
                    url = success.url,
                    md5 = success.md5,
                    width = success.getWidth(),
                    height = success.getHeight()
                )
            }
        }
        is CreateImageInfo.RemoteImg -> {
            // Remote images are always mapped, never null. Their md5 is unwrapped with getValue,
            // while url is used as is.
            ReqImageUrlParam(
                url = info.remoteImage.url,
                md5 = info.remoteImage.md5.getValue(),
                width = info.remoteImage.getWidth(),
                height = info.remoteImage.getHeight()
            )
        }
    }
}
