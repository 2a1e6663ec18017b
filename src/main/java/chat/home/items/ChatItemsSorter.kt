/*
 * Merges the paged chat messages, APK upload records and image uploads from the UI state into one
 * new list, sorted newest first by ChatItemComparator.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeUiState

internal data object ChatItemsSorter : (ChatHomeUiState) -> List<Any> {
    override fun invoke(state: ChatHomeUiState): List<Any> {
        return mutableListOf<Any>().apply {
            addAll(state.pagingData.items)
            addAll(state.apkUploadList)
            addAll(state.imgUploadList)
        }.sortedWith(ChatItemComparator())
    }
}
