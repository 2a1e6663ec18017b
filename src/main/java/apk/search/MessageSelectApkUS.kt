/*
 * Holds the Mavericks screen state for picking an app, keeping an installed-app list beside a
 * filtered view of it. Both updaters return a copy in which filterLocalList is recomputed from the
 * current input and list, so the filtered view never falls behind either value.
 */
package apk.search

import app.install.LocalApkInfo
import com.airbnb.mvrx.MavericksState
import game.hero.data.entity.apk.SearchApkInfo
import java.util.Locale
import kotlin.streams.toList
import paging.PagingData
import text.SeparatorTransform

internal data class MessageSelectApkUS(
    val isShowLocal: Boolean = true,
    val input: String = "",
    val searchWords: String = "",
    val localList: List<LocalApkInfo> = emptyList(),
    val filterLocalList: List<LocalApkInfo> = emptyList(),
    val remotePaging: PagingData<SearchApkInfo> = PagingData(),
) : MavericksState {

    fun updateInput(input: String): MessageSelectApkUS {
        return this.copy(input = input, filterLocalList = filterLocalList(input, localList))
    }

    fun updateLocalList(localList: List<LocalApkInfo>): MessageSelectApkUS {
        return this.copy(localList = localList, filterLocalList = filterLocalList(input, localList))
    }

    private fun filterLocalList(
        filterWords: String?,
        localList: List<LocalApkInfo>
    ): List<LocalApkInfo> {
        // Null or blank input returns the same list unfiltered.
        if (filterWords.isNullOrBlank()) {
            return localList
        }
        val lwf = filterWords.lowercase(Locale.ROOT)
        // Matches names that contain the typed characters in order
        val re = lwf.trim().chars().toList().joinToString(
            separator = ".*",
            prefix = ".*",
            postfix = ".*",
            transform = SeparatorTransform
        )
        val pattern = Regex(re)

        val result = mutableListOf<LocalApkInfo>()
        for (info in localList) {
            // Regex.matches needs the whole name to match, which is why the pattern is wrapped in
            // ".*". Apps with a null name are skipped.
            if (pattern.matches(info.appName?.lowercase(Locale.ROOT) ?: continue))
                result.add(info)
        }
        return result
    }
}
