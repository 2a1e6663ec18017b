/*
 * Pairs the store and user result sections. bothEmpty is computed once, at construction, from the
 * two lists.
 */
package app.search.home

data class SearchHomeResult(
    val storeResult: SearchHomeItem,
    val userResult: SearchHomeItem,
) {
    val bothEmpty: Boolean = storeResult.list.isEmpty() && userResult.list.isEmpty()
}
