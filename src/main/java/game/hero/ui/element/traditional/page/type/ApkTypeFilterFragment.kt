/*
 * Shows a type filter page whose list comes from a child GarviVexFragment, passing this page's
 * ApkTypeFilterArgs on to it. Creation initializes the activity-scoped ApkTypeSelectVM before any
 * view exists; view creation then mounts the child and sets the top bar title.
 */
package game.hero.ui.element.traditional.page.type

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentApkTypeFilterBinding
import game.hero.ui.element.traditional.page.home.index.rank.GarviVexFragment
import game.hero.ui.holder.impl.type.ApkTypeFilterArgs
import game.hero.ui.holder.impl.type.ApkTypeSelectVM

class ApkTypeFilterFragment : BaseBindingFrag<FragmentApkTypeFilterBinding>() {

    private val layoutResId: Int = R.layout.fragment_apk_type_filter

    override val viewBinding: FragmentApkTypeFilterBinding by FragmentViewBindingDelegate(
        FragmentApkTypeFilterBinding::class.java,
        this
    )

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance
     * and state.
     */
    private val viewModel: ApkTypeSelectVM by activityViewModel()

    private val args: ApkTypeFilterArgs by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rank list receives the same filter arguments as this page
        childFragmentManager.beginTransaction()
            .replace(R.id.fcApkTypeFilter, GarviVexFragment().apply {
                // Mavericks' args() delegate reads this key, so the child can read the same args
                // object.
                arguments = bundleOf("mavericks:arg" to args)
            })
            .commit()
        // Only the Init variant carries a name; any other variant sets the title to null.
        viewBinding.tvCommonTopBarTitle.text = (args as? ApkTypeFilterArgs.Init)?.name
    }

    /**
     * Left empty because nothing on this page is redrawn from view model state.
     */
    override fun invalidate() {}

    override fun getLayoutResId(): Int {
        return layoutResId
    }
}
