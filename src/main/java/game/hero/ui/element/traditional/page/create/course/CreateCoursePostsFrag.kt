/*
 * Shows a paged list of course posts and lets the user pick one for the course being created. Its
 * own paging view model supplies the items. buildModels turns each page item into a PostItemModel
 * and then appends the paging models from addPagingModels. Clicking a post copies its fields into
 * a CreateCourseItem.Posts and passes it to a second view model, parentVM, which is looked up on
 * the ancestor fragments so that the enclosing screen receives the selection.
 */
package game.hero.ui.element.traditional.page.create.course

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import c1.e0_2
import c1.g_2
import c1.i_2
import c1.k_2
import c1.s0_2
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.b
import coursepost.CoursePostsInfo
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCoursePostsBinding
import game.hero.ui.element.traditional.ext.addPagingModels
import game.hero.ui.holder.impl.create.course.CreateCourseState
import game.hero.ui.holder.impl.create.course.CreateCourseVM
import game.hero.ui.holder.impl.create.course.posts.CreateCoursePostUiState
import game.hero.ui.holder.impl.create.course.posts.CreateCoursePostVM
import kotlin.reflect.KProperty
import model.PostItemModel
import paging.PagingData

/**
 * 课程帖子展示界面
 */
internal class CreateCoursePostsFrag : BasePagingFragment<FragCreateCoursePostsBinding, CreateCoursePostVM, CreateCoursePostUiState, CoursePostsInfo>() {

    override val layoutId: Int = R.layout.frag_create_course_posts

    /**
     * The provider lambda calls requireActivity, so the view model can only be built once the
     * fragment is attached; this fragment itself is passed as the owner in the g_2 context.
     */
    override val viewModel: CreateCoursePostVM by run {
        val viewModelClass = CreateCoursePostVM::class
        object : k_2<Fragment, CreateCoursePostVM>() {
            override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<CreateCoursePostVM> {
                return i_2.b().a(
                    thisRef,
                    property,
                    viewModelClass,
                    { viewModelClass.java.name },
                    CreateCoursePostUiState::class,
                    false
                ) { stateFactory ->
                    val fragment = this@CreateCoursePostsFrag
                    e0_2.c(
                        viewModelClass.java,
                        CreateCoursePostUiState::class.java,
                        g_2(fragment.requireActivity(), c1.a(fragment), fragment),
                        viewModelClass.java.name,
                        false,
                        stateFactory
                    )
                }
            }
        }.a(this, CreateCoursePostsFrag::viewModel)
    }

    override val viewBinding: FragCreateCoursePostsBinding by FragmentViewBindingDelegate(FragCreateCoursePostsBinding::class.java, this)

    /**
     * Unlike viewModel, this lookup passes true and resolves against ancestor fragments instead of
     * this fragment, so it reaches state that the enclosing screen holds.
     */
    private val parentVM: CreateCourseVM by run {
        val viewModelClass = CreateCourseVM::class
        object : k_2<Fragment, CreateCourseVM>() {
            override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<CreateCourseVM> {
                return i_2.b().a(
                    thisRef,
                    property,
                    viewModelClass,
                    { viewModelClass.java.name },
                    CreateCourseState::class,
                    true
                ) viewModelProvider@{ stateFactory ->
                    val fragment = this@CreateCoursePostsFrag
                    // This fragment must be nested inside another fragment, or reading parentVM
                    // throws here.
                    if (fragment.parentFragment == null) {
                        throw s0_2(
                            "There is no parent fragment for " + fragment.javaClass.simpleName +
                                " so view model " + viewModelClass.simpleName + " could not be found."
                        )
                    }
                    var parentFragment = fragment.parentFragment
                    val key = viewModelClass.java.name
                    // Look for an existing view model on each ancestor fragment
                    while (parentFragment != null) {
                        // Each attempt targets the current ancestor without a stateFactory; an
                        // s0_2 from that attempt moves the search one level up, and the loop ends
                        // once there is no further parent.
                        try {
                            return@viewModelProvider e0_2.c(
                                viewModelClass.java,
                                CreateCourseState::class.java,
                                g_2(fragment.requireActivity(), c1.a(fragment), parentFragment),
                                key,
                                true
                            )
                        } catch (e: s0_2) {
                            parentFragment = parentFragment.parentFragment
                        }
                    }
                    // None found: create it on the top-most parent fragment
                    var topParentFragment = fragment.parentFragment
                    // Climbs to the outermost ancestor: for a chain A > B > this, the variable
                    // starts at B, moves to A because A is B's parent, and stops because A has no
                    // parent.
                    while (topParentFragment?.parentFragment != null) {
                        topParentFragment = topParentFragment.parentFragment
                    }
                    // The !! cannot fail, because the check above already guaranteed at least one
                    // parent fragment.
                    val viewModelContext = g_2(fragment.requireActivity(), c1.a(fragment), topParentFragment!!)
                    // Creation differs from the lookups: it passes false and the stateFactory, so
                    // the new instance is tied to the outermost ancestor and shared by any
                    // fragment below it.
                    e0_2.c(
                        viewModelClass.java,
                        CreateCourseState::class.java,
                        viewModelContext,
                        viewModelClass.java.name,
                        false,
                        stateFactory
                    )
                }
            }
        }.a(this, CreateCoursePostsFrag::parentVM)
    }

    /**
     * Returning null means no empty placeholder view is shown for this list.
     */
    override fun getEmptyView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears all padding on the shared list, so only the item spacing set below separates the
        // posts.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        rvViewBinding.rvCommon.setItemSpacingPx(b.i(14.0f))
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CreateCoursePostUiState,
        pagingData: PagingData<CoursePostsInfo>
    ) {
        // Each post's id becomes the Epoxy model id, so posts within one list should have distinct
        // ids.
        pagingData.items.forEach { postInfo ->
            resultList.add(
                PostItemModel()
                    .id(postInfo.id)
                    .info(postInfo)
                    .clickListener { model, _, _, _ ->
                        val item = model.info()
                        // Reads the info bound to the clicked model rather than a captured
                        // variable, and copies only its id, title, content and cover.
                        val titleContentInfo = CreateCourseItem.Posts(
                            item.id,
                            item.title,
                            item.content,
                            item.cover
                        )
                        // The selection goes to the shared parent view model, not to this
                        // fragment's own paging view model.
                        parentVM.selectItem(titleContentInfo)
                    }
            )
        }
        // Runs after the loop, so the paging models always come after every post item.
        addPagingModels(resultList, pagingData, viewModel)
    }
}
