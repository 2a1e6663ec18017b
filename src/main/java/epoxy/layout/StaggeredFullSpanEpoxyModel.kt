package epoxy.layout

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyModel

abstract class StaggeredFullSpanEpoxyModel<T : View> : EpoxyModel<T>() {

    override fun bind(view: T) {
        super.bind(view)
        bindFullSpan(view)
    }

    // Makes the item span all columns of the staggered grid. The generated subclasses call this
    // from both of their bind paths in place of super.bind.
    fun bindFullSpan(view: T) {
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
