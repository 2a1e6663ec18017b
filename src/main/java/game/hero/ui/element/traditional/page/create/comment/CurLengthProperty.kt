/*
 * Reads curLength from a CreateCommentState through a property reference object, returning the Int
 * boxed as Any. Other receivers fail the cast.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object CurLengthProperty : PropertyReference1Impl(CreateCommentState::class.java, "curLength", "getCurLength()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as CreateCommentState).curLength
    }
}
