/*
 * References changeLikeAsync so ToggleLikeAction's execute call knows which state field it tracks.
 */
package game.hero.ui.holder.impl.detail.posts

internal val changeLikeAsyncProperty = PostsDetailState::changeLikeAsync
