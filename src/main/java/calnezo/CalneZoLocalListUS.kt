/*
 * Holds the state of a searchable list of local upload items. originList keeps the full data, and
 * list is always derived from it through sortByRecency. sortByRecency filters by a subsequence
 * match on package name, orders newest first, splits at a thirty-day cutoff and moves removal
 * states to the front within each part.
 */
package calnezo

import app.install.InstallState
import app.upload.mapping.ApkUploadStatusMapper
import h1.b_2
import h1.p0_2
import h1.q_2
import kotlin.streams.toList
import upload.local.LocalUploadItem
import upload.model.UloadGroupStatus
import util.mapSelf

data class CalneZoLocalListUS(
    val input: String = "",
    val loadAsync: b_2<List<LocalUploadItem>> = p0_2.e,
    val list: List<LocalUploadItem> = emptyList(),
    val originList: List<LocalUploadItem> = emptyList(), //原始数据
) : q_2 {
    /**
     * Filters from originList, not the current list, so widening the search brings back items that
     * were hidden before.
     */
    fun withInput(info: String) = copy(input = info, list = sortByRecency(info, originList))
    fun withList(info: List<LocalUploadItem>) =
        copy(list = sortByRecency(input, info), originList = info)

    /**
     * Copies each item with a status mapped from the given group statuses. The result goes through
     * withList, so originList is replaced and the order is recomputed.
     */
    fun mapOrigin(info: List<UloadGroupStatus>) =
        withList(originList.mapSelf {
            copy(
                status = ApkUploadStatusMapper<LocalUploadItem>(
                    info,
                    { item.progress },
                    { item.updateTime },
                    { item.versionCode },
                    { setting.enabled }
                ).map(this) as InstallState
            )
        })

    private fun filterBySearch(
        searchWords: String?,
        list: List<LocalUploadItem>
    ): List<LocalUploadItem> {
        if (searchWords.isNullOrBlank()) return list
        // Each character is escaped and joined with ".*", so "ab" becomes ".*a.*b.*", which
        // matches "xaybz" but not "ba".
        val regex =
            searchWords.lowercase().trim().chars().toList().joinToString(".*", ".*", ".*") { it ->
                Regex.escape("${it.toChar()}")
            }//匹配长度类似lcs
        val searchPattern = Regex(regex)
        // While a search is active, items without a package name are dropped.
        return list.filter { searchPattern.matches(it.item.pkgName?.lowercase() ?: return@filter false) }
    }

    //先按时间倒序，再分为30天内和30天前两部分，各部分按安装状态排序后拼接
    private fun sortByRecency(
        input: String,
        originList: List<LocalUploadItem>
    ): List<LocalUploadItem> {
        // Multiplying by -1 puts the largest timestamp first.
        val sorted = filterBySearch(input, originList)
            .sortedWith { o1, o2 ->
                compareValues(o1.timestamp * -1, o2.timestamp * -1)
            }

        // 将数据分为30天内和30天前两部分
        val d7Ago = System.currentTimeMillis() - 24*3600*1000L*30
        // Items newer than the cutoff go to first, and they come before older items in the result.
        val groups = sorted.partition { it.timestamp > d7Ago }

        return sortByStatus(groups.first) + sortByStatus(groups.second)
    }

    // rank 为 -1 的状态排在前面，其余保持原顺序
    private fun sortByStatus(list: List<LocalUploadItem>): List<LocalUploadItem> =
        list.sortedWith { o1, o2 ->
            compareValues(rank(o1.status), rank(o2.status))
        }

    private fun rank(status: InstallState?): Int {
        return when{
            // A null status and every other state rank 1.
            status is InstallState.Removing.Removable || status is InstallState.Removing.RemoveWorking || status is InstallState.Removing.RemovePaused || status is InstallState.Removing.RemoveFailed -> -1
            else -> 1
        }
    }
}
