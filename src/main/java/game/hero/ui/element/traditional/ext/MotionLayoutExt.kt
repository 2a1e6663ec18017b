package game.hero.ui.element.traditional.ext

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Changes the named constraint sets of the motion scene by [block] and applies them. */
fun MotionLayout.updateState(vararg stateIds: Int, block: ConstraintSet.() -> Unit) {
    for (id in stateIds) {
        val set = getConstraintSet(id) ?: continue
        set.block()
        updateState(id, set)
    }
}
