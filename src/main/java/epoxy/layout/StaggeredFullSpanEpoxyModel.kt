package epoxy.layout

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.o_2

abstract class StaggeredFullSpanEpoxyModel<T : View> : o_2<T>() {

    // Makes the item span all columns of the staggered grid.
    override fun W0(view: T) {
        super.W0(view)
        val currentParams = view.layoutParams
        // Other params are wrapped in staggered ones, and existing staggered params are reused, so
        // full span is set either way.
        if (currentParams !is StaggeredGridLayoutManager.LayoutParams) {
            val params = StaggeredGridLayoutManager.LayoutParams(currentParams)
            params.isFullSpan = true
            view.layoutParams = params
        } else {
            currentParams.isFullSpan = true
        }
    }
}
