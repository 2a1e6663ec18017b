package game.hero.ui.element.traditional.page.home.square.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import game.hero.data.entity.square.SquareItem

/** A post of a square list as a row: its title and text; a click opens it. */
class SquareItemModel : EpoxyModelWithView<TextView>() {
    lateinit var item: SquareItem.Posts
    private var click: View.OnClickListener? = null

    fun item(item: SquareItem.Posts) = apply { this.item = item }

    fun onClick(listener: OnModelClickListener<SquareItemModel, TextView>) =
        apply { click = WrappedEpoxyModelClickListener(listener) }

    override fun id(vararg ids: Number?): SquareItemModel = apply { super.id(*ids) }

    override fun buildView(parent: ViewGroup) = TextView(parent.context)

    // Rows are keyed by position, so a refreshed list rebinds a row only when its post differs.
    override fun equals(other: Any?) = super.equals(other) && item.postsInfo == (other as SquareItemModel).item.postsInfo

    override fun hashCode() = 31 * super.hashCode() + item.postsInfo.hashCode()

    override fun bind(view: TextView) {
        view.text = listOfNotNull(item.postsInfo.title, item.postsInfo.content).joinToString("\n")
        view.setOnClickListener(click)
    }
}
