package game.hero.ui.element.traditional.page.home.square.verify

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.holder.base.vm.BaseViewModel

/**
 * [基础的广场-审核列表Frag]
 */
abstract class BaseLorvoLiaListFrag<VM : BaseViewModel<S, T>, S : MavericksState, T> :
    BasePagingFragment<FragmentCommonRefreshRvBinding, VM, S, T>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    /**
     * [用于获取搜索关键字]
     */
    // staged (LanriVexVM, the traditional square's search, is out of the build: its SquareSearchState is absent):
    // private val inputViewModel: LanriVexVM by parentFragmentViewModel()

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    /**
     * This list supplies no empty-state view.
     */
    override val emptyView: View? get() = null

    /**
     * [初始化 RecyclerView]
     * 子类需要实现这个方法来设置 RecyclerView
     */
    protected abstract fun setupRecyclerView(rvCommon: EpoxyRecyclerView)

    /**
     * [当搜索词发生变化时的回调]
     * 子类需要实现这个方法来处理搜索逻辑
     */
    protected abstract fun onSearchWordsChanged(searchWords: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so the subscription follows the fragment's own lifecycle and is
        // not added again each time the view is recreated. uniqueOnly() stops an unchanged keyword
        // from being delivered again, so subclasses are not asked to search twice for the same
        // words.
        // staged (LanriVexVM is out of the build, see above):
        // inputViewModel.onEach(SquareSearchState::searchWords, uniqueOnly()) {
        //     onSearchWordsChanged(it)
        // }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated so the base setup has run before subclasses configure
        // the list.
        setupRecyclerView(rvViewBinding.rvCommon)
    }
}
