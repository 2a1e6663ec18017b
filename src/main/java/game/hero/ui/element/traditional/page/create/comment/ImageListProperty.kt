/*
 * Reads imageList from a CreateCommentState through a property reference object, returning the
 * list as Any. Other receivers fail the cast.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.ui.holder.impl.create.comment.CreateCommentState
import kotlin.jvm.internal.PropertyReference1Impl

internal object ImageListProperty : PropertyReference1Impl(CreateCommentState::class.java, "imageList", "getImageList()Ljava/util/List;", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as CreateCommentState).imageList
    }
}
