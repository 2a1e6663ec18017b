/*
 * Creates a fresh JsCommand shared flow with no replay or buffer.
 */
package game.hero.ui.holder.impl.create.course

import kotlinx.coroutines.flow.MutableSharedFlow

val JsCommandFlowFactory = {
    MutableSharedFlow<CreateCourseVM.JsCommand>()
}
