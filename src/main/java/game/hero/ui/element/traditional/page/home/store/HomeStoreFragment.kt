/*
 * Shows the store home page: a tabbed pager, a search bar with the current area, a record button
 * and a popup for picking an area. HomeStoreViewModel holds the shared state, and its curTab and
 * curArea fields drive the views. Swiping pages and picking an area call back into the view model,
 * and its state then updates the views again. The area subscription is set up in onCreate, and the
 * view bindings in onViewCreated.
 */
package game.hero.ui.element.traditional.page.home.store

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.launch.ManageRecordNavigator
import app.launch.StoreSearchLauncher
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomeStoreBinding
import game.hero.ui.element.traditional.databinding.IncludeStoreSearchBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs
import kotlinx.coroutines.launch
import personal.StoreAreaRes
import store.viewmodel.HomeStoreUS
import store.viewmodel.HomeStoreViewModel

class HomeStoreFragment : BaseBindingFrag<FragmentHomeStoreBinding>() {

    override val layoutResId: Int = R.layout.fragment_home_store

    override val pageName: String = "商店"

    override val viewBinding: FragmentHomeStoreBinding by FragmentViewBindingDelegate(
        FragmentHomeStoreBinding::class.java, this
    )

    private val searchBinding: IncludeStoreSearchBinding by FragmentViewBindingDelegate(
        IncludeStoreSearchBinding::class.java, this
    )

    override fun invalidate(): Unit = Unit

    private val viewModel: HomeStoreViewModel by fragmentViewModel()

    /**
     * Built lazily on first access; a picked area is passed straight to viewModel.selectArea, so
     * the dialog never changes the UI by itself.
     */
    private val areaDialog: StoreAreaSelectDialog by lazy {
        StoreAreaSelectDialog(this, viewModel::selectArea)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the dialog follows area changes
        // apart from the view's lifecycle; uniqueOnly() skips repeated equal area values.
        viewModel.onEach(HomeStoreUS::curArea, uniqueOnly()) { areaDialog.showAreas(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // State drives both the tab layout and the pager together without animation, so a tab
        // change from the view model moves both at once.
        viewModel.onEach(HomeStoreUS::curTab) { tab ->
            viewBinding.tlHomeStore.setCurrentItem(tab, false, false)
            viewBinding.vpHomeStore.setCurrentItem(tab, false)
        }

        viewModel.onEach(HomeStoreUS::curArea) { area ->
            searchBinding.ivStoreAreaIcon.setImageResource(StoreAreaRes.iconResOf(area))
            searchBinding.tvStoreAreaShort.text = StoreAreaRes.shortNameOf(area)
        }

        viewBinding.btnHomeStoreRecord.setClickAction {
            ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload)
        }

        searchBinding.btnStoreSearchInput.setClickAction {
            // awaitState suspends to read the latest state, so the search page opens with the area
            // current at click time; lifecycleScope cancels this if the fragment is destroyed.
            lifecycleScope.launch {
                val curArea = viewModel.awaitState().curArea
                StoreSearchLauncher.open(curArea)
            }
        }

        searchBinding.bgStoreSearchArea.setClickAction {
            areaDialog.showPopupWindow(searchBinding.bgStoreSearch)
        }

        viewBinding.vpHomeStore.apply {
            adapter = HomeStoreAdapter(this@HomeStoreFragment)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // A swipe or tab change reports the new index back to the view model, which
                    // feeds the curTab subscription above.
                    viewModel.selectTab(position)
                }
            })
        }

        // Installed after the adapter is set so the tab layout links to a pager that already has
        // its pages.
        ViewPager1Delegate.install(
            viewBinding.vpHomeStore,
            viewBinding.tlHomeStore
        )
    }
}
