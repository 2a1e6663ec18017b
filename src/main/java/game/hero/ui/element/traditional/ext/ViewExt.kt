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
import reactivecircus.flowbinding.android.view.clicks

fun View.setClickListeners(otherView: Array<View>, click: View.OnClickListener?) {
    setOnClickListener(click)
    otherView.forEach {
        it.setOnClickListener(click)
    }
}

/**
 * This view and every view in otherView share one listener instance.
 */
fun View.setClickListenersAction(otherView: Array<View>, click: (() -> Unit)?) {
    val listener = click.toClickListener()
    setOnClickListener(listener)
    otherView.forEach {
        it.setOnClickListener(listener)
    }
}

private const val DEFAULT_CLICK_DURATION = 500L

// Drops clicks that follow the previous one within durationMs; the running job is kept in the view's tag
// so that a new call cancels the old one.
fun View.setClickDuration(
    durationMs: Long = DEFAULT_CLICK_DURATION, listener: View.OnClickListener?
) {
    // Without a lifecycle owner, e.g. before attach, nothing is installed and any earlier job
    // keeps running.
    val owner = findViewTreeLifecycleOwner()
    if (owner != null) {
        (getTag(R.id.click_duration_job) as? Job)?.cancel()
        val job = owner.lifecycleScope.launch {
            // This collection runs as a child of the stored job, so cancelling that job or
            // destroying the owner stops it.
            this@setClickDuration.clicks().duration().filterNot {
                it.interval < durationMs
            }.onEach {
                listener?.onClick(this@setClickDuration)
            }.launchIn(this)
        }
        setTag(R.id.click_duration_job, job)
    }
}

fun View.setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
}

fun View.setClickAction(action: (() -> Unit)?) {
    setOnClickListener(action.toClickListener())
}

fun View.setClickListenerWithDefaultDuration(listener: View.OnClickListener?) {
    setClickDuration(DEFAULT_CLICK_DURATION, listener)
}

/**
 * A null action yields a null listener, which clears the view's click handling.
 */
fun (() -> Unit)?.toClickListener(): View.OnClickListener? =
    this?.let { action ->
        View.OnClickListener {
            action()
        }
    }

/** Sets this view's dimension ratio in its ConstraintLayout, e.g. "h,1080:720". */
fun View.setDimensionRatio(ratio: String) {
    val params = layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = ratio
    layoutParams = params
}

/** The pager's common setup: its inner list does not glow at the first and last page. */
fun androidx.viewpager2.widget.ViewPager2.setupViewPager() {
    (getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}
