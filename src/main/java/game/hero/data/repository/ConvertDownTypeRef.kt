/*
 * Wraps the injected DownloadTypeMapper as a plain function, so a network download-type response
 * can be mapped into an ApkDownType.
 */
package game.hero.data.repository

import downtype.ApkDownType
import game.hero.data.network.entity.download.RespApkDownTypeInfo
import game.hero.data.repository.mapper.download.DownloadTypeMapper

class ConvertDownTypeRef(
    private val mapper: DownloadTypeMapper,
) : (RespApkDownTypeInfo) -> ApkDownType {
    override fun invoke(input: RespApkDownTypeInfo): ApkDownType {
        return mapper.convert(input)
    }
}
