/*
 * Holds one page of results together with its paging counters.
 */
package apk.paging

data class PagingResponse<T : Any>(
    //当前页
    val curPage: Int,
    //下一页
    val nextPage: Int,
    //总页数
    val totalPage: Int,
    //总数
    val totalCount: Int,
    //是否有下一页
    val hasMore: Boolean,
    //数据列表
    val list: List<T>
) {
    /**
     * Evaluated once at construction: true only for curPage 1 with an empty list.
     */
    val isFirstPageEmpty: Boolean = curPage == 1 && list.isEmpty()

    companion object
}
