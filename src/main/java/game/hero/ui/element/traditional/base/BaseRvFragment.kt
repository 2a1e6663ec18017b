/*
 * Base fragment whose list shows whatever models are handed to its SimpleEpoxyController. The
 * controller is attached to rvCommon before the base class's onViewCreated runs. The subclass
 * supplies the layout, which must contain the rvCommon list because the binding is made from
 * FragmentCommonRefreshRvBinding.
 */
package game.hero.ui.element.traditional.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.SimpleEpoxyController
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding

/**
 * A fragment whose layout holds the common list (rvCommon) and its refresh layout (srlCommon);
 * the list shows the models handed to controller.
 */
abstract class BaseRvFragment<VB : ViewBinding>(@LayoutRes private val layout: Int) : BaseBindingFrag<VB>() {

    final override val layoutResId: Int get() = layout

    protected val binding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    protected val controller = SimpleEpoxyController()

    override fun getRecyclerView(): EpoxyRecyclerView? = binding.rvCommon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so the list already has its controller when the base
        // class's view setup runs.
        binding.rvCommon.setController(controller)
        super.onViewCreated(view, savedInstanceState)
    }
}
