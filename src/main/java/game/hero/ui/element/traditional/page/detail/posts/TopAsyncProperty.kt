package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState

/**
 * Reference to the topAsync field, readable from any PostsDetailState.
 */
internal val topAsyncProperty = PostsDetailState::topAsync
