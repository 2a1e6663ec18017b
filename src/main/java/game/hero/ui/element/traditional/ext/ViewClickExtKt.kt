package game.hero.ui.element.traditional.ext

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewflow.clicks

fun View.setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
}

fun View.setClickAction(action: (() -> Unit)?) {
    setOnClickListener(action.toClickListener())
}

fun View.setClickListenerForAll(vararg otherView: View, click: (() -> Unit)?) {
    val listener = click.toClickListener()
    setOnClickListener(listener)
    otherView.forEach { view ->
        view.setOnClickListener(listener)
    }
}

fun View.setDebouncedClickListener(listener: View.OnClickListener?) {
    setClickDuration(duration = 500L, listener)
}

fun View.setClickDuration(duration: Long, listener: View.OnClickListener?) {
    // Without a view-tree lifecycle owner, nothing is installed and any earlier listener stays in
    // place.
    val parentCoroutineScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: return
    // Cancel the collector started by an earlier call on this view
    getTag(R.id.click_duration_job).let { job ->
        if (job is Job)
            job.cancel()
    }

    // The collector runs in the owner's lifecycleScope, so it stops when that scope is cancelled.
    // Its Job is kept in the tag so the next call can cancel it.
    val coroutineScope = parentCoroutineScope.launch {
        // A click whose interval is below duration is dropped. With 500 ms, a 300 ms gap is
        // ignored and a 600 ms gap passes.
        this@setClickDuration.clicks().timeInterval()
            .filterNot { click ->
                click.duration < duration
            }
            .onEach {
                listener?.onClick(this@setClickDuration)
            }.launchIn(this)
    }

    setTag(R.id.click_duration_job, coroutineScope)
}

/**
 * A null action yields a null listener, which clears the view's click listener.
 */
fun (() -> Unit)?.toClickListener(): View.OnClickListener? {
    val action = this ?: return null
    return View.OnClickListener { view ->
        action.invoke()
    }
}
