/*
 * Screen state holding one paged list of IndexItemApk items, empty by default.
 */
package quaromex

import h1.q_2
import indexmodel.IndexItemApk
import paging.PagingData

data class QuaroMexUS(
    val pagingData: PagingData<IndexItemApk> = PagingData(),
) : q_2
