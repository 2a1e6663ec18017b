/*
 * References topAsync, the same field FlagReducer writes.
 */
package game.hero.ui.holder.impl.detail.posts

internal val topAsyncProperty2 = PostsDetailState::topAsync
