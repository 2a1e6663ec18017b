/*
 * Reducer for choosing a post group, the mirror of SetApkInfoState; images, videos, input and
 * other fields are copied unchanged.
 */
package game.hero.ui.holder.impl.create.posts

import game.hero.data.entity.posts.PostsGroupInfo

internal class SetGroupInfoState(
    private val info: PostsGroupInfo
) : (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        // A selected group replaces any attached apk
        return state.copy(apkInfo = null, groupInfo = info)
    }
}
