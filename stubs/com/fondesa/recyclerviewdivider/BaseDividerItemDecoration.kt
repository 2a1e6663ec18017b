// Stand-in for com.fondesa:recyclerview-divider (not served): the decoration base the app holds.
package com.fondesa.recyclerviewdivider

import androidx.recyclerview.widget.RecyclerView

/** An item decoration that can put itself on a list once (as in the library). */
abstract class BaseDividerItemDecoration : RecyclerView.ItemDecoration() {

    /** Adds this decoration to [recyclerView], first removing it if it was already there. */
    fun addTo(recyclerView: RecyclerView) {
        removeFrom(recyclerView)
        recyclerView.addItemDecoration(this)
    }

    fun removeFrom(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
    }
}
