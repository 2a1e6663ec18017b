/*
 * Factory function that builds a new EpoxyVisibilityTracker on every call instead of reusing one
 * instance.
 */
package game.hero.ui.element.traditional.page.detail.apk

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object VisibilityTrackerFactory : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
