/*
 * One section of search results: a list of SearchApkInfo entries together with a hasMore flag.
 */
package app.search.home

import game.hero.data.entity.apk.SearchApkInfo

data class SearchHomeItem(
    val hasMore: Boolean,
    val list: List<SearchApkInfo>
)
