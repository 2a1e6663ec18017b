/*
 * Holds a property reference that reads deleteAsync from a PostsDetailState.
 */
package game.hero.ui.holder.impl.detail.posts

private val DeleteAsyncAccessor = PostsDetailState::deleteAsync
