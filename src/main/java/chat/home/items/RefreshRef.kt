/*
 * Wraps the view model's refresh as a no-argument function object.
 */
package chat.home.items

import chat.emoticon.EmoticonListViewModel

internal class RefreshRef(
    private val viewModel: EmoticonListViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.refresh()
    }
}
