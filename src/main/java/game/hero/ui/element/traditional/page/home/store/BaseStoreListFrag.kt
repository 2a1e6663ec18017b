package game.hero.ui.element.traditional.page.home.store

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.holder.base.vm.BaseViewModel
import store.viewmodel.HomeStoreUS
import store.viewmodel.HomeStoreViewModel

/**
 * A list page of the store tab: it follows the area picked in the parent HomeStoreFragment.
 */
abstract class BaseStoreListFrag<VB : ViewBinding, VM : BaseViewModel<S, T>, S : MavericksState, T> :
    BasePagingFragment<VB, VM, S, T>() {

    private val homeStoreViewModel: HomeStoreViewModel by parentFragmentViewModel()

    /** The parent's area, at the start and after every change. */
    protected abstract fun onStoreAreaChanged(area: StoreAreaParam)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeStoreViewModel.onEach(HomeStoreUS::curArea) { onStoreAreaChanged(it) }
    }
}
