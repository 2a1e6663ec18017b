/*
 * Carries the result of one synchronous image-host upload, pairing the local URI with its MD5,
 * pixel size and remote host and path.
 */
package image.upload.sync

import android.net.Uri

/**
 * 图床同步上传返回值
 * 返回上传到图床的相关参数
 */
data class ImageSyncUploadInfo(
    val uri: Uri,               //本地uri
    val md5: String,            //md5
    val width: Int,             //图片宽度
    val height: Int,            //图片高度
    val host: String,          //图床域名
    val path: String,          //图片路径
    val source: Int            //图片来源
) {
    /**
     * Prints every property in declaration order.
     */
    override fun toString(): String {
        return "ImageSyncUloadInfo(uri=$uri, md5=$md5, width=$width, height=$height, host=$host, path=$path, source=$source)"
    }
}
