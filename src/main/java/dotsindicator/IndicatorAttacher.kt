/*
 * Attaches a dots indicator to a pageable source whose adapter the subclass looks up, observes and
 * wraps in a pager. attachTo needs the adapter set first, or it throws IllegalStateException
 * before touching the indicator.
 */
package dotsindicator

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

abstract class IndicatorAttacher<Attachable, Adapter> {
    fun attachTo(
        baseDotsIndicator: BaseDotsIndicator,
        attachable: Attachable
    ) {
        val rvAdapter = getAdapter(attachable)
            ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")

        registerChangeObserver(attachable, rvAdapter) {
            // Refresh on the next frame, once the adapter change has been applied
            baseDotsIndicator.post { baseDotsIndicator.refreshDots() }
        }

        baseDotsIndicator.pager =
            createPager(
                attachable,
                rvAdapter
            )
        // Draws the dots once right away, because the observer registered above only fires on
        // later adapter changes.
        baseDotsIndicator.refreshDots()
    }

    abstract fun registerChangeObserver(
        attachable: Attachable,
        adapter: Adapter,
        onChanged: () -> Unit
    )

    abstract fun getAdapter(attachable: Attachable): Adapter?

    abstract fun createPager(
        attachable: Attachable,
        adapter: Adapter
    ): BaseDotsIndicator.Pager

}
