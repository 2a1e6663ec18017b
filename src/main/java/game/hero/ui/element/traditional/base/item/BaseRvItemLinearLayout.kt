/*
 * Base LinearLayout for list items: the orientation is fixed at construction, and subclasses get a
 * lazy inflater and must expose a binding.
 */
package game.hero.ui.element.traditional.base.item

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

/**
 * 父类
 */
abstract class BaseRvItemLinearLayout<VB : ViewBinding>(context: Context, orientation: Int) : LinearLayout(context) {

    protected val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    init {
        setOrientation(orientation)
    }

    protected abstract val viewBinding: VB

}
