/*
 * Declares an abstract base for Epoxy models that span the full staggered-grid width.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered

import android.view.View
import epoxy.layout.StaggeredFullSpanEpoxyModel

abstract class StaggeredHolder<T : View> : StaggeredFullSpanEpoxyModel<T>()
