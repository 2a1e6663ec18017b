/*
 * Holds a property reference that reads topAsync from a PostsDetailState.
 */
package game.hero.ui.holder.impl.detail.posts

private val TopAsyncAccessor = PostsDetailState::topAsync
