/*
 * Callback for a chosen PostItemModel. It starts a permission request on the fragment for the
 * storage permission group. Only inside the request's result callback, and only when granted is
 * true, is the item forwarded to the chat view model to be sent.
 */
package game.hero.ui.element.traditional.page.chat.home

import constant.PermissionConstants
import model.PostItemModel
import permission.Permissions

private class StoragePermissionHandler(
    private val fragment: ChatHomeFragment
) : (PostItemModel) -> Unit {
    override fun invoke(it: PostItemModel) {
        // The item is only sent once storage access has been granted
        Permissions.init(fragment)
            .permissions(*PermissionConstants.getPermissions("STORAGE"))
            .request { granted, _, _ ->
                if (granted) {
                    // On denial the item is simply dropped; nothing retries or reports it here.
                    fragment.getChatViewModel().sendPostItem(it)
                }
            }
    }
}
