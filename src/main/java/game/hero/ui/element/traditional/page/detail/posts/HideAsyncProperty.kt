/*
 * Reads hideAsync after casting the receiver to PostsDetailState; any other receiver throws
 * ClassCastException.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState

internal object HideAsyncProperty {
    fun get(receiver: Any): Any? {
        return (receiver as PostsDetailState).hideAsync
    }
}
