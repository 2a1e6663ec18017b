/*
 * Acts as a reference to PostsDetailState's deleteAsync property, reporting that name and getter
 * signature; get casts its receiver, so any other type throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import kotlin.jvm.internal.PropertyReference1Impl

internal object DeleteAsyncProperty : PropertyReference1Impl(
    PostsDetailState::class.java,
    "deleteAsync",
    "getDeleteAsync()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PostsDetailState).deleteAsync
    }

}
