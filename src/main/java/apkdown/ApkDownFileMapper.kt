/*
 * Maps a network file-info response to ApkDownFileInfo, passing label and icon through unchanged.
 */
package apkdown

import app.core.BaseMapper
import game.hero.data.network.entity.resp.RespApkDownFileInfo
import item2.ApkDownFileInfo

object ApkDownFileMapper : BaseMapper<RespApkDownFileInfo, ApkDownFileInfo>() {
    override fun RespApkDownFileInfo.map(): ApkDownFileInfo {
        // When isDown is 0 the raw tmpUrl is used; any other value prefixes it with urlPrefix.
        val tmpUrl = if (isDown == 0) {
            this.tmpUrl
        } else "${this.urlPrefix}${this.tmpUrl}"

        return ApkDownFileInfo(
            label, tmpUrl, iconUrl
        )
    }

}
