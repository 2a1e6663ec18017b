package app.message.repository

import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.network.entity.resp.RespTalsaTroInfo

// Adapter from API response search result info to domain search result
internal class TalsaTroInfoConverter(private val converter: TalsaTroInfoMapper) : (RespTalsaTroInfo) -> SearchApkInfo {

    // Convert a single response search result info
    override fun invoke(value: RespTalsaTroInfo): SearchApkInfo {
        // All mapping rules live in TalsaTroInfoMapper; this adapter only lets it be passed as a
        // function.
        return converter.convert(value)
    }
}
