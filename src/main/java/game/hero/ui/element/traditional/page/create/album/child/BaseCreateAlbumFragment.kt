/*
 * Abstract base for the create-album child fragments, binding the child layout and its included
 * search bar. Once the view exists, it shows the parent view model's selected-item count in a
 * counter and sets the search hint.
 */
package game.hero.ui.element.traditional.page.create.album.child

import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.ui.holder.impl.create.album.CreateAlbumViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCreateAlbumChildBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCreateAlbumFragment : BaseBindingFrag<FragmentCreateAlbumChildBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_create_album_child

    private val viewBindingDelegate = FragmentViewBindingDelegate(FragmentCreateAlbumChildBinding::class.java, this)

    private val searchBindingDelegate = FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    override val viewBinding: FragmentCreateAlbumChildBinding by viewBindingDelegate
    protected val searchBinding: IncludeCommonSearchBinding by searchBindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pVm = parentViewModel.stateFlow
        // Each state's apks size goes through distinctUntilChanged, so states with 3, 3 and 4 apks
        // set the text to 3 and then 4. Collection runs in the view lifecycle scope and stops when
        // the view is destroyed.
        AlbumSizeFlow(pVm).distinctUntilChanged().onEach {
            viewBinding.tvCreateAlbumCount.text = it.toString()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        searchBinding.etCommonSearchInput.setHint(R.string.string_create_album_search)
    }

    /**
     * Mavericks resolves this lazily from the parent fragment, so it is only read after
     * attachment, as onViewCreated does.
     */
    protected val parentViewModel: CreateAlbumViewModel by parentFragmentViewModel()

    /**
     * Empty, because this base updates its view only through the count flow started in
     * onViewCreated.
     */
    override fun invalidate() {
    }
}
