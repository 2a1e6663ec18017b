package game.hero.ui.element.traditional.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRvBinding

/**
 * A fragment whose page is one list (rvCommon) under an optional header view; invalidate puts the
 * models of the current state, status rows included, into rvCommon. title names the page for
 * tracking. emptyView, when given, shows in place of the list while the list holds no rows.
 */
abstract class BaseCommonRvFragment : BaseBindingFrag<FragmentCommonRvBinding>() {

    final override val layoutResId: Int get() = R.layout.fragment_common_rv

    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRvBinding::class.java, this)

    override val title: String? get() = null

    protected open val headerView: View? get() = null

    protected open val emptyView: View? get() = null

    override val pageName: String? get() = title

    override fun getRecyclerView(): EpoxyRecyclerView? = viewBinding.rvCommon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView?.let { viewBinding.flCommonRvHeader.addView(it) }
        val empty = emptyView ?: return
        viewBinding.flCommonRvEmpty.addView(empty)
        // the list lays itself out again after every change of its rows
        viewBinding.rvCommon.addOnLayoutChangeListener { rv, _, _, _, _, _, _, _, _ ->
            val isEmpty = ((rv as RecyclerView).adapter?.itemCount ?: 0) == 0
            viewBinding.flCommonRvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
