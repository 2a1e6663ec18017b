/*
 * Lists APK entries for course creation and passes a tapped entry to the parent screen's view
 * model. Loading starts in onCreate, and the search bar is wired to this fragment's own view model
 * in onViewCreated. The list is then rebuilt on every emission of that view model's state flow. A
 * successful state becomes one clickable row per item, and any other status is drawn by loader
 * models that retry through loadData.
 */
package game.hero.ui.element.traditional.page.create.course.app

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseApkBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonRefreshRvBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.ext.withLoader
import game.hero.ui.holder.impl.create.course.CreateCourseVM
import game.hero.ui.holder.impl.create.course.apk.local.CreateCourseLocalApkVM
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.ApkItemModel
import util.FileSizeFormatter
import util.SearchBarHelper

class CreateCourseLocalApkFrag : BaseBindingFrag<FragCreateCourseApkBinding>() {

    override val layoutId = R.layout.frag_create_course_apk

    private val viewBinding by FragmentViewBindingDelegate(FragCreateCourseApkBinding::class.java, this)

    private val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    private val rvBinding by FragmentViewBindingDelegate(IncludeCommonRefreshRvBinding::class.java, this)

    override val contentView: View?
        get() {
            return null
        }

    private val viewModel: CreateCourseLocalApkVM by fragmentViewModel()

    private val parentVM: CreateCourseVM by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs it once per fragment instance, so
        // recreating the view after a back-stack return does not reload.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SearchBarHelper.bind(searchBinding.etCommonSearchInput, null, false, null, viewModel)
        // The clear button sends a null query to the view model.
        searchBinding.btnCommonSearchClear.onClick {
            viewModel.search(null)
        }

        // The keyboard shows a Done action for this field.
        searchBinding.etCommonSearchInput.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // Pull-to-refresh is turned off, so the loader's retry callback is the only way to reload
        // from this screen.
        rvBinding.srlCommon.isEnabled =  false
        // The shared recycler layout's left padding is removed for this screen.
        rvBinding.rvCommon.updatePadding(left = 0)

        // Collecting in the view lifecycle scope stops updates once the view is destroyed, so a
        // dead binding is never touched.
        viewModel.stateFlow.onEach {
            rvBinding.rvCommon.withModels {
                when (it.status) {
                    is Success -> {
                        it.items.forEach { item ->
                            add(ApkItemModel().apply {
                                // Each item id becomes the row id, so ids must be distinct within
                                // one build for rows to be diffed and reused.
                                id(item.id)
                                info(item)
                                // The click handler reads the info of the model bound to the
                                // tapped row and formats its raw size into a display string before
                                // handing it to the parent.
                                onItemClick { model, _, _, _ ->
                                    parentVM.addApk(
                                        CreateCourseItem.Apk(
                                            id = model.info.id,
                                            name = model.info.name,
                                            packageName = model.info.packageName,
                                            icon = model.info.iconUrl,
                                            size = FileSizeFormatter.format(model.info.size)
                                        )
                                    )
                                }
                            })
                        }
                    }
                    else -> withLoader(it.status, viewModel::loadData).forEach { model ->
                        add(model)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The list is rebuilt from the state flow collected in onViewCreated.
    override fun invalidate() {}
}
