/*
 * Gives several views one shared click listener, or sets a listener through setClickDuration with
 * a fixed 500 ms duration.
 */
package game.hero.ui.element.traditional.ext

import android.view.View

fun View.setClickListenerForAll(vararg otherView: View, click: (() -> Unit)?) {
    val listener = click.toClickListener()
    setOnClickListener(listener)
    otherView.forEach { view ->
        view.setOnClickListener(listener)
    }
}

fun View.setDebouncedClickListener(listener: View.OnClickListener?) {
    setClickDuration(durationMs = 500L, listener)
}
