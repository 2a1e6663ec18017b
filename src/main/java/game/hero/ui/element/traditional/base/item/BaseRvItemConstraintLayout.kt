/*
 * Base ConstraintLayout for list items, giving subclasses a lazily created inflater and requiring
 * them to expose a public binding property.
 */
package game.hero.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * 父类
 */
abstract class BaseRvItemConstraintLayout<VB : ViewBinding>(context: Context) : ConstraintLayout(context) {

    protected val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    abstract val viewBinding: VB

}
