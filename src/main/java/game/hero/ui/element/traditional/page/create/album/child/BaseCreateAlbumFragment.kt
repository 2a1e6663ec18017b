package game.hero.ui.element.traditional.page.create.album.child

import an.CreateAlbumState
import an.CreateAlbumViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCreateAlbumChildBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import h1.f0_2
import h1.g_2
import h1.l_2
import h1.r_2
import h1.t0_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCreateAlbumFragment : BaseBindingFrag<FragmentCreateAlbumChildBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_create_album_child

    private val viewBindingDelegate = FragmentViewBindingDelegate(FragmentCreateAlbumChildBinding::class.java, this)

    private val searchBindingDelegate = FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    protected open val viewBinding: FragmentCreateAlbumChildBinding by viewBindingDelegate
    protected val searchBinding: IncludeCommonSearchBinding by searchBindingDelegate

    override fun getRootView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected on the view lifecycle scope, so count updates stop when the view is destroyed;
        // equal counts are skipped before the text is touched.
        val pVm = parentViewModel.stateFlow
        AlbumSizeFlow(pVm).distinctUntilChanged().onEach {
            viewBinding.tvCreateAlbumCount.text = it.toString()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        searchBinding.etCommonSearchInput.setHint(R.string.string_create_album_search)
    }

    private val parentViewModelLazy: Lazy<CreateAlbumViewModel>

    init {
        val viewModelClass = CreateAlbumViewModel::class
        // Looks for an existing view model in the parent fragments, else creates it in the top-most parent
        val factory: (r_2<CreateAlbumViewModel, CreateAlbumState>) -> CreateAlbumViewModel = factory@{ stateFactory ->
            if (parentFragment == null) {
                // A child with no parent fragment has nowhere to share the view model from, so
                // this is an error rather than a fallback.
                throw t0_2(
                    "There is no parent fragment for " + javaClass.simpleName + " so view model " +
                        viewModelClass.simpleName + " could not be found."
                )
            }
            var parent: Fragment? = parentFragment
            val key = viewModelClass.java.name
            while (parent != null) {
                // Walk up from the nearest parent; t0_2 from a lookup means that level has none,
                // so try the next one out.
                try {
                    return@factory f0_2.c(
                        viewModelClass.java,
                        CreateAlbumState::class.java,
                        g_2(requireActivity(), l_2.a(this), parent),
                        key,
                        true
                    )
                } catch (e: t0_2) {
                    parent = parent.parentFragment
                }
            }
            var topParent = parentFragment
            while (topParent?.parentFragment != null) {
                topParent = topParent.parentFragment
            }
            // topParent cannot be null here, because parentFragment was checked non-null at the
            // start.
            val viewModelContext = g_2(requireActivity(), l_2.a(this), topParent!!)
            f0_2.c(
                viewModelClass.java,
                CreateAlbumState::class.java,
                viewModelContext,
                viewModelClass.java.name,
                false,
                stateFactory
            )
        }
        // The factory is handed over here, not called; it reads parentFragment and
        // requireActivity, which cannot be used while the fragment is still being constructed.
        parentViewModelLazy = ViewModelDelegateProvider(viewModelClass, true, factory, viewModelClass)
            .a(this, BaseCreateAlbumFragment::parentViewModel)
    }

    protected val parentViewModel: CreateAlbumViewModel
        get() = parentViewModelLazy.value

    override fun invalidate() {
    }
}
