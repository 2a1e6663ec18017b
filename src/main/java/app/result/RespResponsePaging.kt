/*
 * Holds one page of results together with its paging counters.
 */
package app.result

data class RespResponsePaging<T>(
    val list: List<T>,
    val curPage: Int,
    val totalPage: Int,
    val totalCount: Int
) {
    /**
     * The block receives the whole page, not each item; curPage, totalPage and totalCount are
     * copied unchanged.
     */
    fun <T2> map(listBlock: (RespResponsePaging<T>) -> List<T2>): RespResponsePaging<T2> {
        return RespResponsePaging(listBlock(this), curPage, totalPage, totalCount)
    }
}
