/*
 * Reads maxImageSize from a CreateCommentState through a property reference object, returning the
 * Int boxed as Any. Other receivers fail the cast.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object MaxImageSizeProperty : PropertyReference1Impl(CreateCommentState::class.java, "maxImageSize", "getMaxImageSize()I", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as CreateCommentState).maxImageSize
    }
}
