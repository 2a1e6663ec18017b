package app.message.repository

import app.search.SearchHomePrepareInfo
import game.hero.data.network.entity.resp.search.RespSearchHomePrepareInfo

// Adapter from API response prepare info to domain search home prepare info
internal class SearchHomePrepareConverter(private val converter: SearchHomePrepareMapper) : (RespSearchHomePrepareInfo) -> SearchHomePrepareInfo {

    // Convert a single response prepare info
    override fun invoke(value: RespSearchHomePrepareInfo): SearchHomePrepareInfo {
        // Delegates entirely to SearchHomePrepareMapper so the mapper can be passed wherever a
        // plain function is expected.
        return converter.convert(value)
    }
}
