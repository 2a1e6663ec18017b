/*
 * Property reference to the detail state's like-change async value, usable as a selector.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState

internal val changeLikeAsyncProperty = PostsDetailState::changeLikeAsync
