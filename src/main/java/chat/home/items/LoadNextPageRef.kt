/*
 * Wraps the view model's loadNextPage as a no-argument function object.
 */
package chat.home.items

import chat.emoticon.EmoticonListViewModel

internal class LoadNextPageRef(
    private val viewModel: EmoticonListViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.loadNextPage()
    }
}
