/*
 * Reducer for attaching an apk; together with SetGroupInfoState it ensures that after either runs,
 * at most one of apkInfo and groupInfo is set.
 */
package game.hero.ui.holder.impl.create.posts

import game.hero.data.entity.apk.simple.SimpleApkInfo10

internal class SetApkInfoState(
    private val info: SimpleApkInfo10
) : (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        // An attached apk replaces any selected group
        return state.copy(apkInfo = info, groupInfo = null)
    }
}
