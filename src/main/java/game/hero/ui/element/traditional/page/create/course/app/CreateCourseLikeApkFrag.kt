/*
 * Shows a paged, searchable list of apps and passes the one the user taps to the parent fragment's
 * view model as a course item. buildModels turns each entry in the current page into an
 * ApkItemModel whose click goes to onItemClicked, then adds the paging models that belong to this
 * fragment's own view model. onItemClicked maps the tapped model's info into CreateCourseItem.Apk
 * and hands it to parentVM.selectApk. onViewCreated connects the search bar to the same view model
 * that drives the paging.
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
import game.hero.ui.element.traditional.ext.addPagedModels
import game.hero.ui.element.traditional.page.create.course.rv.RvItemCreateCourseApk
import game.hero.ui.holder.impl.create.course.CreateCourseVM
import game.hero.ui.holder.impl.create.course.apk.like.CreateCourseLikeApkState
import game.hero.ui.holder.impl.create.course.apk.like.CreateCourseLikeApkVM
import helper.FileSizeFormatter
import helper.SearchBarHelper
import model.ApkItemModel
import paging.PagingResult

class CreateCourseLikeApkFrag :
    BasePagingFragment<FragCreateCourseApkBinding, CreateCourseLikeApkVM, CreateCourseLikeApkState, SimpleApkInfo6>() {
    override val layoutId = R.layout.frag_create_course_apk
    private val viewBinding by FragmentViewBindingDelegate(FragCreateCourseApkBinding::class.java, this)
    private val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)
    override val viewModel: CreateCourseLikeApkVM by fragmentViewModel()
    /**
     * This view model is looked up from the parent fragment, so a selection made here reaches the
     * course being built there rather than this page's own state.
     */
    private val parentVM: CreateCourseVM by parentFragmentViewModel()

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CreateCourseLikeApkState,
        pagingData: PagingResult<SimpleApkInfo6>
    ) {
        // Each entry's id() becomes the Epoxy model id, so two entries with the same id would
        // clash when the list is diffed.
        pagingData.list.forEach {
            resultList.add(
                ApkItemModel()
                    .id(it.id())
                    .apkInfo(it)
                    .onItemClick(::onItemClicked)
            )
        }
        // This runs after the item loop, so anything it adds comes after the apps in the list.
        resultList.addPagedModels(pagingData, viewModel)
    }

    private fun onItemClicked(
        model: ApkItemModel,
        rv: RvItemCreateCourseApk,
        itemView: View,
        position: Int
    ) {
        // The selection is built only from the clicked model's info, and the raw size is turned
        // into formatted text before it is passed on.
        run {
            val info = model.info
            CreateCourseItem.Apk(
                id = info.id(),
                title = info.name(),
                packageName = info.packageName(),
                iconUrl = info.iconUrl(),
                size = FileSizeFormatter.format(info.size())
            )
        }.also { parentVM.selectApk(it) }
    }

    override fun getHeaderView() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBinding.run {
            // 设置搜索栏
            SearchBarHelper.setup(this, true, true, null, viewModel)
        }
        // 调整布局, 去掉左侧间距
        rvViewBinding.rvCommon.run {
            // Top, right and bottom are read back from the view, so only the left edge changes.
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
    }
}
