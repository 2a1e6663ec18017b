/*
 * Holds a property reference that reads loadDetailAsync from a PostsDetailState.
 */
package game.hero.ui.holder.impl.detail.posts

private val LoadDetailAsyncAccessor = PostsDetailState::loadDetailAsync
