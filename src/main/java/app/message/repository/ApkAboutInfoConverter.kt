package app.message.repository

import app.apk.ApkAboutInfo
import game.hero.data.network.entity.apk.resp.RespApkAboutInfo

// Adapter from API response apk about info to domain apk about info
internal class ApkAboutInfoConverter(private val converter: ApkAboutInfoMapper) : (RespApkAboutInfo) -> ApkAboutInfo {

    // Convert a single response apk about info
    override fun invoke(value: RespApkAboutInfo): ApkAboutInfo {
        // Delegates entirely to ApkAboutInfoMapper so it fits where a function type is expected.
        return converter.convert(value)
    }
}
