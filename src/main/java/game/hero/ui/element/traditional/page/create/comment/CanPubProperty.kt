/*
 * Reflective property reference to CreateCommentState.canPub, a Boolean per the getter descriptor,
 * exposed as a KProperty1.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object CanPubProperty : PropertyReference1Impl(
    CreateCommentState::class.java, "canPub", "getCanPub()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        // Any receiver other than a CreateCommentState throws ClassCastException.
        return (receiver as CreateCommentState).canPub
    }
}
