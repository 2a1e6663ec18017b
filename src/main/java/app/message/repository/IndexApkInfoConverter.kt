package app.message.repository

import app.search.IndexItemApk
import game.hero.data.network.entity.resp.RespIndexApkInfo
import app.core.IndexApkInfoMapper

// Adapter from API response index apk info to domain index apk info
private class IndexApkInfoConverter(private val converter: IndexApkInfoMapper) : (RespIndexApkInfo) -> IndexItemApk {

    // Convert a single response index apk info
    override fun invoke(value: RespIndexApkInfo): IndexItemApk {
        // All mapping rules live in IndexApkInfoMapper; this adapter only lets it be passed as a
        // function.
        return converter.convert(value)
    }
}
