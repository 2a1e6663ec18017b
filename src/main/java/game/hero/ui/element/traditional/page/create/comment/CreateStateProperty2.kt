/*
 * Reflective property reference to CreateCommentState.createState, an Async value. get casts its
 * receiver, so any other type throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object CreateStateProperty2 : PropertyReference1Impl(
    CreateCommentState::class.java, "createState", "getCreateState()Lcom/airbnb/mvrx/Async;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CreateCommentState).createState
    }
}
