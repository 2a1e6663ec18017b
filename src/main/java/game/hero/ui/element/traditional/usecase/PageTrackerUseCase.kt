package game.hero.ui.element.traditional.usecase

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.mobstat.StatService

/**
 * Reports a page's visible time to the statistics service: page start on resume, page end on
 * pause, for as long as the owner lives.
 */
class PageTrackerUseCase(
    private val pageName: String,
    private val context: Context?,
    private val owner: LifecycleOwner,
) {
    fun startTracking() {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                context?.let { StatService.onPageStart(it, pageName) }
            }

            override fun onPause(owner: LifecycleOwner) {
                context?.let { StatService.onPageEnd(it, pageName) }
            }
        })
    }
}
