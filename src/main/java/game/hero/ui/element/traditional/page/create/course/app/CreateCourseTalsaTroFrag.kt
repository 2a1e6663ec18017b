/*
 * Shows a searchable, paged list of apks and hands the one the user taps to the parent fragment's
 * course view model. The search bar and the paged data both run through this fragment's own view
 * model, while a selection goes to the shared parent view model as a course item. The base paging
 * fragment calls addResultItems to turn each page into Epoxy models.
 */
package game.hero.ui.element.traditional.page.create.course.app

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseApkBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addPagingItems
import game.hero.ui.holder.impl.create.course.CreateCourseVM
import game.hero.ui.holder.impl.create.course.apk.search.CreateCourseTalsaTroUiState
import game.hero.ui.holder.impl.create.course.apk.search.CreateCourseTalsaTroVM
import helper.FileSizeFormatter
import helper.SearchBarHelper
import model.ApkItemModel
import paging.PagingData

class CreateCourseTalsaTroFrag :
    BasePagingFragment<FragCreateCourseApkBinding, CreateCourseTalsaTroVM, CreateCourseTalsaTroUiState, SimpleApkInfo6>() {

    override val layoutRes: Int = R.layout.frag_create_course_apk

    private val viewBinding by FragmentViewBindingDelegate(FragCreateCourseApkBinding::class.java, this)
    private val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    override val viewModel by fragmentViewModel(CreateCourseTalsaTroVM::class)
    /**
     * Shared with the enclosing fragment, so a selection made here is seen by the whole
     * course-creation screen.
     */
    private val parentVM by parentFragmentViewModel(CreateCourseVM::class)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The search bar is bound to this fragment's view model, so typed queries drive the list
        // shown here.
        SearchBarHelper.setup(searchBinding, true, true, null, viewModel)
        // Remove the list's left padding
        rvViewBinding.rvCommon.apply {
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Returning null means this fragment gives the base class no empty-state view of its own.
     */
    override fun getEmptyView(): View? = null

    override fun addResultItems(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CreateCourseTalsaTroUiState,
        pagingData: PagingData<SimpleApkInfo6>
    ) {
        pagingData.list.forEach {
            // Epoxy uses the apk id to tell models apart when the list is rebuilt, so each id
            // should be unique within the list.
            resultList.add(ApkItemModel().id(it.id)
                .bindApk(it)
                .onClick { model, _, _, _ ->
                    val info = model.apkInfo()
                    // The size is formatted into display text before it leaves this fragment, and
                    // the selection goes to the parent view model rather than this one.
                    parentVM.onApkSelected(
                        CreateCourseItem.Apk(
                            id = info.id,
                            apkName = info.name,
                            versionName = info.versionName,
                            iconUrl = info.iconUrl,
                            apkSize = FileSizeFormatter.format(info.size),
                        )
                    )
                })
        }
        // Called after the apk models, so whatever the helper appends comes after the loaded
        // items.
        resultList.addPagingItems(pagingData, viewModel)
    }
}
