/*
 * Gets the chat's member permission and hands it to handlePermission with the given result type,
 * using the value already in state when present, otherwise loading it through observeGroupMember
 * and handling it on success.
 */
package game.hero.ui.holder.impl.chat.home

import viewmodel.loadData

private suspend fun ChatHomeLoadPermissionContinuation(
    vm: ChatHomeVM,
    permissionResultType: ChatHomeUiState.PermissionResultType
) {
    // Invoking the Async yields its value once loaded, otherwise null.
    val permission = vm.awaitState().permissionAsync()
    if (permission != null) {
        vm.handlePermission(permissionResultType, permission)
    } else {
        vm.loadData(
            ChatHomeUiState::permissionAsync,
            { copy(permissionAsync = it) },
            onSuccess = { vm.handlePermission(permissionResultType, it) },
            filter = { it.permissionAsync.complete }
        ) {
            // Group chats are looked up by group id, private chats by user id
            val groupId = when (vm.args) {
                is ChatHomeArgs.Channel -> null
                is ChatHomeArgs.Group -> vm.args.groupId
                is ChatHomeArgs.User -> null
            }
            // A channel passes null for both ids.
            val userId = when (vm.args) {
                is ChatHomeArgs.Channel, is ChatHomeArgs.Group -> null
                is ChatHomeArgs.User -> vm.args.userId
            }
            vm.imChatRepository.observeGroupMember(gid = groupId, uid = userId)
        }
    }
}
