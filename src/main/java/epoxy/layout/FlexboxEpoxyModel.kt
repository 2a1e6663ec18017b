package epoxy.layout

import android.view.View
import com.airbnb.epoxy.o_2
import com.google.android.flexbox.FlexboxLayoutManager

abstract class FlexboxEpoxyModel<T : View> : o_2<T>() {

    // Lets subclasses adjust the freshly created flexbox params.
    protected open fun FlexboxLayoutManager.LayoutParams.configureFlexParams() {}

    override fun W0(view: T) {
        super.W0(view)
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
