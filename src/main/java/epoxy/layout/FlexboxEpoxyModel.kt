package epoxy.layout

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.google.android.flexbox.FlexboxLayoutManager

abstract class FlexboxEpoxyModel<T : View> : EpoxyModel<T>() {

    // Lets subclasses adjust the freshly created flexbox params.
    protected open fun FlexboxLayoutManager.LayoutParams.configureFlexParams() {}

    override fun bind(view: T) {
        super.bind(view)
        bindFlexible(view)
    }

    // The generated subclasses call this from both of their bind paths in place of super.bind.
    fun bindFlexible(view: T) {
        val currentParams = view.layoutParams
        // Params are replaced only when they are not flexbox params, so configureFlexParams never
        // runs on existing flexbox params.
        if (currentParams !is FlexboxLayoutManager.LayoutParams) {
            val newParams = FlexboxLayoutManager.LayoutParams(currentParams)
            newParams.configureFlexParams()
            view.layoutParams = newParams
        }
    }
}
