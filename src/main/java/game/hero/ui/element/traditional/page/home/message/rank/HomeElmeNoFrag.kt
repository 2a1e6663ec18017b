/*
 * Hosts a paged ranking screen whose pager and tab layout start on the position kept in
 * IndexViewModel. The view model is obtained from the host activity, so every fragment of that
 * activity reads the same position.
 */
package game.hero.ui.element.traditional.page.home.message.rank

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.activityViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragHomeElmeNoBinding
import kotlinx.coroutines.launch
import app.index.IndexViewModel

class HomeElmeNoFrag : BaseBindingFrag<FragHomeElmeNoBinding>() {

    override val layoutId = R.layout.frag_home_msg_rank

    override val viewBinding by FragmentViewBindingDelegate(FragHomeElmeNoBinding::class.java,this)

    override val title = "用户排行"

    override fun invalidate() {

    }

    private val viewModel: IndexViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before setCurrentItem, because without it the pager has no pages
        // to select.
        viewBinding.vpHomeElmeNo.adapter = HomeElmeNoPagerAdapter(this)
        // Jump to the tab held in the activity-scoped view model state
        viewLifecycleOwner.lifecycleScope.launch {
            // awaitState suspends until the state can be read. The coroutine is bound to the view
            // lifecycle, so it is cancelled if the view is destroyed first.
            val position = viewModel.awaitState().position
            viewBinding.vpHomeElmeNo.setCurrentItem(position,false)
            viewBinding.tlHomeElmeNo.setCurrentItem(position,false, false)
        }
        ViewPager1Delegate.install(viewBinding.vpHomeElmeNo,viewBinding.tlHomeElmeNo)
    }
}
