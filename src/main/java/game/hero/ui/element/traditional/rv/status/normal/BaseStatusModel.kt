package game.hero.ui.element.traditional.rv.status.normal

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Base of the generated status footer models: a status row takes the whole row of a grid. */
abstract class BaseStatusModel<T : View> : EpoxyModel<T>() {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
