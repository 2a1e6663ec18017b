/*
 * Holds the search text and the paged remote APK results for it.
 */
package braralio

import game.hero.data.entity.select.apk.SelectApkInfo
import h1.q_2
import paging.PagingData

data class BraraLioUS(
    val searchWords: String = "",
    val pagingData: PagingData<SelectApkInfo.RemoteApk> = PagingData()
) : q_2
