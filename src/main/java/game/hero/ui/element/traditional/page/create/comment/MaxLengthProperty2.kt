/*
 * Reflective property reference to CreateCommentState.maxLength, an Int per the getter descriptor.
 * A receiver of any other type throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object MaxLengthProperty2 : PropertyReference1Impl(
    CreateCommentState::class.java, "maxLength", "getMaxLength()I", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CreateCommentState).maxLength
    }
}
