/*
 * Reads createState from a CreateCommentState through a property reference object. A receiver of
 * any other type fails the cast with ClassCastException.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object CreateStateProperty : PropertyReference1Impl(CreateCommentState::class.java, "createState", "getCreateState()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as CreateCommentState).createState
    }
}
