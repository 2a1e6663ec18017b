/*
 * Tabbed container for group join-request records. Once its view exists, it gives the pager an
 * adapter that builds one list fragment per tab. It then links that pager to the tab layout, so
 * that swiping pages and tapping tabs move together. The fragment holds no state of its own to
 * render.
 */
package game.hero.ui.element.traditional.page.chat.group.verify

import android.os.Bundle
import android.view.View
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragGroupApplyVerifyRecordBinding

class GroupApplyVerifyRecordFrag : BaseBindingFrag<FragGroupApplyVerifyRecordBinding>() {
    override val viewBinding: FragGroupApplyVerifyRecordBinding by FragmentViewBindingDelegate(
        FragGroupApplyVerifyRecordBinding::class.java,
        this
    )

    override val layoutId = R.layout.frag_group_apply_verify_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.vpGroupApplyVerifyRecord.adapter = GroupApplyVerifyRecordPagerAdapter(this)
        // Binds the pager and the tab layout to each other so that the selected tab follows the
        // current page.
        ViewPager1Delegate.install(
            viewBinding.vpGroupApplyVerifyRecord,
            viewBinding.tlGroupApplyVerifyRecord
        )
    }

    /**
     * Nothing to redraw here; each list fragment renders its own view model state.
     */
    override fun invalidate() {}
}
