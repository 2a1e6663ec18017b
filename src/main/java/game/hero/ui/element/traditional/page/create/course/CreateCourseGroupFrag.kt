/*
 * Shows a pickable list of groups for the give-course flow. Loading starts in onCreate through a
 * view model scoped to the activity, and each invalidate rebuilds the list from that model's
 * state. The list shows an empty-state row when the loaded list is empty, rows from kinds while no
 * list is held, and otherwise one row per group. Tapping a row builds a CreateCourseItem.Group and
 * passes it to the parent fragment's CreateCourseVM.
 */
package game.hero.ui.element.traditional.page.create.course

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import course.CreateCourseVM
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseGroupBinding
import game.hero.ui.element.traditional.ext.emptyModel
import game.hero.ui.element.traditional.ext.kinds
import group.CreateCourseGroupVM
import model.RvItemCreateCourseGroupModel

/**
 * 给课程-选择圈子
 *
 */
class CreateCourseGroupFrag : BaseBindingFrag<FragCreateCourseGroupBinding>() {

    override val layoutId: Int = R.layout.frag_create_course_group

    protected val viewBinding: FragCreateCourseGroupBinding by FragmentViewBindingDelegate(
        FragCreateCourseGroupBinding::class.java, this
    )

    /**
     * Scoped to the activity, so this state is shared with other fragments of that activity and
     * outlives this fragment.
     */
    private val viewModel: CreateCourseGroupVM by activityViewModel(CreateCourseGroupVM::class)

    private val parentVM: CreateCourseVM by parentFragmentViewModel(CreateCourseVM::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on each creation of the fragment, so recreating it requests the groups again.
        viewModel.loadData()
    }

    override fun invalidate() = withState(viewModel) {

        viewBinding.rvCreateCourseUser.withModels {

            // Null while the async state holds no value, which sends control to the kinds branch
            // below.
            val infoList = it.list.invoke()
            if (infoList != null && infoList.isEmpty()) {
                // Gets loadData so the empty view can trigger a reload.
                emptyModel(viewModel::loadData, { R.string.string_create_course_group_empty }).addTo(this)
                return@withModels
            } else if (infoList == null) {
                it.list.kinds(viewModel::loadData).forEach {
                    add(it)
                }
                return@withModels
            }

            infoList.forEach {
                RvItemCreateCourseGroupModel().apply {
                    // Each row is keyed by group id, so group ids need to be unique for the models
                    // to diff correctly.
                    id(it.id)
                    info(it)
                    clickListener { model, parentView, clickedView, position ->
                        val info = model.info()
                        val item = CreateCourseItem.Group(
                            id = info.id,
                            name = info.name,
                            headerUrl = info.icon,
                            footer = StringUtils.getString(
                                R.string.string_common_group_member_count_format, info.memberCount
                            )
                        )
                        // The parent view model receives the selection.
                        parentVM.selectItem(item)
                    }
                }.addTo(this)
            }
        }

    }

    override fun getTopView(): View? {
        return null
    }

}
