/*
 * Holds the group-picker screen state: the last loaded group list, the search text, and the
 * visible list filtered from both. Each of the two update methods recomputes the visible list, so
 * it matches the current text and source together.
 */
package selectgroup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.posts.PostsGroupInfo
import com.airbnb.mvrx.MavericksState
import java.util.Locale
import kotlin.streams.toList

data class SelectGroupState(
        val searchWords: String = "",
        val loadAsync: Async<List<PostsGroupInfo>> = Uninitialized,
        val list: List<PostsGroupInfo> = emptyList(),
        val originList: List<PostsGroupInfo> = emptyList()
) : MavericksState {
    /**
     * Filters originList rather than the current list, so deleting characters brings back groups
     * that earlier text hid.
     */
    fun withSearchWords(info: String): SelectGroupState {
        return copy(
                searchWords = info,
                list = applySearch(info, originList)
        )
    }

    /**
     * Applies the existing search text to the new data, so text typed before loading finishes
     * still filters the result.
     */
    fun withList(info: List<PostsGroupInfo>): SelectGroupState {
        return copy(
                list = applySearch(searchWords, info),
                originList = info
        )
    }

    private fun applySearch(
            searchWordsString: String,
            list: List<PostsGroupInfo>,
    ): List<PostsGroupInfo> {
        return filterGroups(searchWordsString, list)
    }

    private fun filterGroups(
            searchWords: String,
            list: List<PostsGroupInfo>
    ): List<PostsGroupInfo> {
        var filteredElementList = list

        // Blank or whitespace-only text returns the input list unchanged.
        if (searchWords.isNotBlank()) {
            // Matches names containing the typed characters in order, with anything in between
            val search =
                    Regex(
                            searchWords
                                    .lowercase(Locale.ROOT)
                                    .trim()
                                    .chars()
                                    .toList()
                                    .joinToString(".*", ".*", ".*") { Regex.escape(it.toChar().toString()) }
                    )
            filteredElementList = list
                    .mapNotNull { element ->
                        val name = element.title ?:
                            return@mapNotNull null

                        // matches() requires the whole name to fit. For "ab", the pattern is
                        // ".*a.*b.*", so "crab" is kept and "bar" is not.
                        if (search.matches(name.lowercase(Locale.ROOT))) {
                            element
                        } else {
                            null
                        }
                    }
        }

        return filteredElementList
    }
}
