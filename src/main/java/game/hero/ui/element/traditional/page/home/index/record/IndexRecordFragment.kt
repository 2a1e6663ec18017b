/*
 * Hosts a record pager whose selected page is kept in IndexViewModel state rather than in the
 * views. Swiping is disabled, the tab layout is linked to the pager, and each page selection is
 * written into the view model. Whenever state changes, invalidate reads the index back, moves both
 * tabs and pager to it without animation, and sets up one shared action button. Page-view
 * analytics start on resume and end on pause under the class's simple name.
 */
package game.hero.ui.element.traditional.page.home.index.record

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.umeng.analytics.MobclickAgent
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentIndexRecordBinding
import game.hero.ui.element.traditional.ext.applyPagerDefaults
import game.hero.ui.element.traditional.ext.onSafeClick
import game.hero.ui.element.traditional.page.toCreateAlbum
import game.hero.ui.element.traditional.page.toUploadApk
import game.hero.ui.holder.impl.index.IndexViewModel

class IndexRecordFragment : BaseBindingFrag<FragmentIndexRecordBinding>(R.layout.fragment_index_record) {

    override val viewBinding: FragmentIndexRecordBinding
            by FragmentViewBindingDelegate(FragmentIndexRecordBinding::class.java, this)

    /**
     * Scoped to this fragment, so the selected index lasts as long as the fragment does.
     */
    private val viewModel: IndexViewModel by fragmentViewModel()

    /**
     * Must use the same page name as onPageStart so the two analytics calls pair up.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(IndexRecordFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(IndexRecordFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            val adapter = IndexRecordAdapter(this@IndexRecordFragment)
            vp2HomeRecord.apply {
                this.adapter = adapter
                // Swiping is off, so the user changes pages only through the tab layout or through
                // state.
                isUserInputEnabled = false
                applyPagerDefaults(vp2HomeRecord)
                // Writes each selection into state, so the index that invalidate applies back
                // always comes from the view model.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.selectPage(position)
                    }
                })
            }

            ViewPager2Delegate.install(vp2HomeRecord, tlHomeRecord)
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val currentIndex = state.currentIndex()
            viewBinding.apply {
                // Both widgets are set from state so tabs and pager cannot disagree after a state
                // change.
                tlHomeRecord.setCurrentItem(currentIndex, false, false)
                vp2HomeRecord.setCurrentItem(currentIndex, false)

                btnHomeRecordAction.apply {
                    // The action button is only shown on the first two pages
                    visibility = if (currentIndex > 1) {
                        // INVISIBLE still reserves the button's layout space, so with index 2 the
                        // layout does not shift.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

                    // Icon, title and click target are only changed while the button is visible.
                    // Index 0 maps to uploading an APK and index 1 to creating an album.
                    if (visibility == View.VISIBLE) {
                        val iconResId = if (currentIndex == 0) {
                            R.drawable.ic_index_stock_create
                        } else {
                            R.drawable.ic_common_album_create
                        }
                        ivHomeRecordAction.setImageResource(iconResId)

                        val titleResId = if (currentIndex == 0) {
                            R.string.string_index_record_stock_action
                        } else {
                            R.string.string_index_record_album_action
                        }
                        tvHomeRecordAction.setText(titleResId)

                        // The click handler is chosen again on every render, so it always follows
                        // the current index.
                        if (currentIndex == 0) {
                            onSafeClick {
                                this@IndexRecordFragment.toUploadApk()
                            }
                        } else {
                            onSafeClick {
                                this@IndexRecordFragment.toCreateAlbum()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This fragment gives the base class no overlay view.
     */
    override fun getOverlayView(): View? {
        return null
    }
}
