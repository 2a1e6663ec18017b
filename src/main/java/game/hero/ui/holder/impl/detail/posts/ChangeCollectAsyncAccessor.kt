/*
 * Holds a property reference that reads changeCollectAsync from a PostsDetailState.
 */
package game.hero.ui.holder.impl.detail.posts

private val ChangeCollectAsyncAccessor = PostsDetailState::changeCollectAsync
