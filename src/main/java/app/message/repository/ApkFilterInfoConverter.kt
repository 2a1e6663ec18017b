package app.message.repository

import pc.ApkTypeFilterInfo
import game.hero.data.network.entity.resp.filter.RespApkFilterInfo

// Adapter from API response filter info to domain APK filter info
internal class ApkFilterInfoConverter(private val converter: ApkFilterInfoMapper) : (RespApkFilterInfo) -> ApkTypeFilterInfo {

    // Convert a single response apk filter info
    override fun invoke(value: RespApkFilterInfo): ApkTypeFilterInfo {
        // Delegates entirely to ApkFilterInfoMapper so it fits where a function type is expected.
        return converter.convert(value)
    }
}
