/*
 * Lists users page by page so one can be picked while creating a course, with a popup dialog for
 * editing the search text. buildItems turns each paged SimpleUserInfo3 into a row model and then
 * appends the paging-state rows. Clicking a row copies that user into a CreateCourseItem.User and
 * passes it to the parent fragment's CreateCourseVM. The search text lives in CreateCourseUserVM:
 * the dialog writes it through updateInput, and onViewCreated copies each new value back into the
 * search field.
 */
package game.hero.ui.element.traditional.page.create.course

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import createcourse.CreateCourseVM
import createcourseuser.CreateCourseUserState
import createcourseuser.CreateCourseUserVM
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreateCourseUserBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addPagingState
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.element.traditional.page.create.course.dialog.CreateCourseUserDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import paging.PagingData
import rvmodel.RvItemCreateCourseUserModel

class CreateCourseUserFrag : BasePagingFragment<FragCreateCourseUserBinding, CreateCourseUserVM, CreateCourseUserState, SimpleUserInfo3>() {

    /**
     * Scoped to the activity, so other fragments of that activity that ask for CreateCourseUserVM
     * the same way share this instance and its search text.
     */
    override val viewModel: CreateCourseUserVM by activityViewModel()
    /**
     * Selections go to the parent fragment's view model, not this fragment's own one.
     */
    private val parentVM: CreateCourseVM by parentFragmentViewModel()

    override fun onPrepareLazzyLoad() {

    }

    protected val viewBinding: FragCreateCourseUserBinding by FragmentViewBindingDelegate(FragCreateCourseUserBinding::class.java, this)

    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    private val layoutId: Int = R.layout.frag_create_course_user

    override fun getLayoutId(): Int = layoutId

    override fun getEmptyView(): View? = null

    override fun buildItems(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: CreateCourseUserState,
        pagingData: PagingData<SimpleUserInfo3>
    ) {
        pagingData.items().forEach { u ->
            resultList.add(RvItemCreateCourseUserModel().apply {
                // Each user id gives Epoxy a stable identity, so rows keep their match when pages
                // reload.
                id(u.id)
                userInfo(u)
                onItemClick { m, v, vv, _ ->
                    val info = m.userInfo()
                    val user = CreateCourseItem.User(
                        info.id,
                        info.name,
                        info.avatar,
                        info.nickname
                    )
                    parentVM.selectUser(user)
                }
            })
        }

        // This runs after the loop, so the paging-state rows always come after every user row.
        addPagingState(
            resultList,
            pagingData,
            viewModel,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchBinding.etCommonSearchInput.setHint(R.string.string_find_user_hint)

        viewModel.searchInputFlow()
            .distinctUntilChanged()
            .onEach {
                searchBinding.etCommonSearchInput.setText(it)
            }
            .collectIn(viewLifecycleOwner)

        viewBinding.btnCreateCourseUserInput.onClick {
            showUserDialog()
        }

        // Clears any padding on the shared list view so rows span its full area.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    private fun showUserDialog() {
        // The dialog opens with whatever the field now shows. Its edits come back through
        // updateInput, then the flow above copies them into the field.
        val keyword = searchBinding.etCommonSearchInput.text.toString()
        val dialog = CreateCourseUserDialog(
            this,
            keyword,
            viewModel::updateInput
        )
        XPopup.Builder(context)
            .q(true)
            .x(false)
            .B(object : SimpleCallback() {
                // This does nothing unless the parent is a CreateCourseFragment. The callback
                // below calls the same method with true.
                override fun h(popupView: BasePopupView) {
                    (parentFragment as? CreateCourseFragment)?.toggleKeyboard(false)
                }

                override fun i(popupView: BasePopupView) {
                    (parentFragment as? CreateCourseFragment)?.toggleKeyboard(true)
                }
            })
            .g(dialog)
            .O()
    }
}
