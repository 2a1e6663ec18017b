/*
 * Copies the layout's current constraints into a new ConstraintSet, lets block edit it, then
 * applies it back to the same layout.
 */
package game.hero.ui.element.traditional.ext

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@applyConstraints)
        block.invoke(this)
        applyTo(this@applyConstraints)
    }
}
