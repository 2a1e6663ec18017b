package game.hero.ui.element.traditional.rv

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that survives a layout pass over a data set changed under it: the
 * IndexOutOfBoundsException RecyclerView then throws is dropped and the next pass lays out anew.
 */
class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Inconsistent adapter state during this pass; the pending update lays out again.
        }
    }
}
