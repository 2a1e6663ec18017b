/*
 * Flips a post's hidden flag through postsApi and reports the new state.
 */
package game.hero.data.repository

internal suspend fun PostsRepositoryImpl.toggleHidePosts(
    postId: String,
    isHidden: Boolean
): Boolean {
    // 下发反转后的状态值：当前已隐藏则传 0，否则传 1
    val targetState = if (isHidden) 0 else 1
    // For example, isHidden=true sends 0 and returns false. If hidePosts throws, no state is
    // returned.
    postsApi.hidePosts(postId, targetState)
    // 返回翻转后的隐藏状态
    return !isHidden
}
