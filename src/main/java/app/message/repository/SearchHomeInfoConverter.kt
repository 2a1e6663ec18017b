package app.message.repository

import app.search.home.SearchHomeResult
import game.hero.data.network.entity.resp.search.RespSearchHomeInfo

// Adapter from API response search home info to domain search home query result
internal class SearchHomeInfoConverter(private val converter: SearchHomeMapper) : (RespSearchHomeInfo) -> SearchHomeResult {

    // Convert a single response search home info
    override fun invoke(value: RespSearchHomeInfo): SearchHomeResult {
        // All mapping rules live in SearchHomeMapper; this adapter only lets it be passed as a
        // function.
        return converter.convert(value)
    }
}
