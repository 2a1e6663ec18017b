/*
 * Property reference to the detail state's collect-change async value, usable as a selector.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState

internal val changeCollectAsyncProperty = PostsDetailState::changeCollectAsync
