/*
 * Shows a recommended-square feed as an Epoxy list: notices first, then post items, then a paging
 * status footer. observeState pairs the parent fragment's topic-loading state with this view
 * model's state. While topics are loading or have failed, it replaces the whole list with a single
 * full-width loading or error model; it hands over to loadTopicAndPostComplete only on success.
 * onCreate turns join-group results into chat sessions and passes the parent's search words to
 * search. A create button opens a controller whose callbacks launch post creation or APK upload,
 * and a non-null result from either launcher refreshes the view model.
 */
package game.hero.ui.element.traditional.page.home.square.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.blankj.utilcode.util.b_2
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragDaldaTorBinding
import game.hero.ui.element.traditional.databinding.IncludeSquareCreateBtnBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.createStaggeredFullError
import game.hero.ui.element.traditional.ext.createStaggeredFullLoading
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.home.square.item.SquareLinearModel
import game.hero.ui.element.traditional.page.home.square.item.SquareNoticeItemModel
import game.hero.ui.element.traditional.page.upload.list.ApkUploadListContract
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.launch.ApkDetailNavigator
import app.launch.ChatHomeLauncher
import app.launch.PostsDetailLauncher
import app.launch.UloadPatchLauncher
import app.launch.WebNavigator
import paging.PagingData
import personal.ErrorLogger
import square.NoticeAction
import squarecreate.DaldaTorController
import squarefind.LanriVexFindState
import squarefind.LanriVexFindVM
import daldator.DaldaTorUS
import daldator.DaldaTorVM
import userinfo.UserInfoVM

class DaldaTorFrag(
) : BasePagingFragment<
        FragDaldaTorBinding,
        DaldaTorVM,
        DaldaTorUS,
        SquareItem>() {
    override val layoutRes: Int = R.layout.frag_square_recommend

    /**
     * Activity-scoped, so other fragments in the same activity share this instance and its state.
     */
    override val viewModel: DaldaTorVM by activityViewModel()

    /**
     * Scoped to the parent fragment; this fragment reads its topics and search words but does not
     * own it.
     */
    private val findViewModel: LanriVexFindVM by parentFragmentViewModel()

    private val userVM: UserInfoVM by activityViewModel()

    override val viewBinding: FragDaldaTorBinding by FragmentViewBindingDelegate(
        FragDaldaTorBinding::class.java, this
    )

    private val createBinding: IncludeSquareCreateBtnBinding by FragmentViewBindingDelegate(
        IncludeSquareCreateBtnBinding::class.java, this
    )

    /**
     * Lazy, so the controller and its callbacks are built only on the first create-button click.
     */
    private val controller by lazy {
        DaldaTorController(
            this,
            userVM,
            ::toPubShort,
            ::toPubLong,
            ::toUploadApk,
            UloadPatchLauncher::launch
        )
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created; a null result leaves the feed untouched.
     */
    private val createPostsLauncher =
        registerForActivityResult(CreatePostsContract) {
            it?.let(viewModel::refreshByCreate)
        }

    private val apkUploadLauncher =
        registerForActivityResult(ApkUploadListContract) {
            it?.let(viewModel::refreshByCreate)
        }

    override fun getTitle(): String {
        return "广场-推荐"
    }

    override val showTitle: Boolean = true

    private fun toPubLong() {
        // The long and short variants differ only in the boolean first argument; neither passes
        // any preset items.
        val value = CreatePostsArgs.None(true, emptyList())
        createPostsLauncher.launch(value)
    }

    private fun toPubShort() {
        val value = CreatePostsArgs.None(false, emptyList())
        createPostsLauncher.launch(value)
    }

    private fun toUploadApk() {
        apkUploadLauncher.launch(ApkUploadListArgs.Share)
    }

    override fun CoroutineScope.observeState() {
        // distinctUntilChanged drops repeated topic states. combine still re-emits on every change
        // of this fragment's view model, so a Success topic state is re-rendered with each new
        // uiState.
        findViewModel.stateFlow
            .map { it.topics }
            .distinctUntilChanged()
            .combine(viewModel.stateFlow) { topics, uiState ->
                when (topics) {
                    is Loading -> listOf(createStaggeredFullLoading()).also {
                        rvViewBinding.rvCommon.setModels(it)
                    }

                    is Success -> loadTopicAndPostComplete(uiState)

                    is Fail -> listOf(
                        createStaggeredFullError(topics.error, findViewModel::loadTopicList)
                    ).also {
                        rvViewBinding.rvCommon.setModels(it)
                    }

                    else -> Unit
                }
            }
            .launchIn(this)
    }

    override fun renderItems(
        resultList: MutableList<EpoxyModel<*>>, uiState: DaldaTorUS, pagingData: PagingData<SquareItem>
    ) {
        // Notices come before posts. Each click handler reads the action from the bound model at
        // click time, not from the captured loop value.
        uiState.noticeList.forEach { notice ->
            resultList += SquareNoticeItemModel()
                .id(notice.id)
                .setNotice(notice)
                .setClickListener { model, _, _, _ ->
                    when (val action = model.getNotice().action) {
                        is NoticeAction.Web -> WebNavigator.open(action.link)
                        is NoticeAction.Post -> PostsDetailLauncher.launch(PostsDetailArgs.Normal(action.postsId))
                        // A notice with no action is still clickable but does nothing.
                        NoticeAction.None -> Unit
                        is NoticeAction.Apk -> ApkDetailNavigator.open(0, action.apkId)
                        is NoticeAction.Group ->
                            viewModel.joinGroup(action.groupId, action.createdBy)
                    }
                }
        }
        // Only SquareItemInfo entries become rows; any other SquareItem subtype is dropped from
        // the list.
        pagingData.items
            .filterIsInstance<SquareItem.SquareItemInfo>().forEach { info ->
                resultList +=
                    SquareLinearModel().id(info.uniqueId).setInfo(info).setClickListener { model, _, _, _ ->
                        PostsDetailLauncher.launch(PostsDetailArgs.Normal(model.getInfo().postsId))
                    }.setVisibilityStateListener { model, _, visibilityState ->
                        if (visibilityState == VisibilityState.FOCUSED_VISIBLE) {
                            val exposeId = model.getInfo().exposeId
                            viewModel.onScreen(exposeId)
                        }
                    }
            }
        // The paging status (loading more, end, retry) is appended after all notices and posts.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly() prevents an earlier join result from reopening the chat when the
        // subscription restarts. On success, a chat opens only if the returned room is a
        // SessionGroup; any other room type is ignored.
        viewModel.onAsync(
            DaldaTorUS::joinGroupAsync,
            uniqueOnly(),
            onFail = { error ->
                ErrorLogger.handle(error, this@DaldaTorFrag)
            },
            onSuccess = { room ->
                if (room is SessionGroup) {
                    ChatHomeLauncher.openSession(room)
                }
            }
        )
        // Each distinct change of the parent's search words starts a new search in this view
        // model.
        findViewModel.onEach(LanriVexFindState::searchWords, uniqueOnly()) { searchWords ->
            viewModel.search(searchWords)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Overrides the base list's padding and layout so rows stack vertically. The spacing value
        // passes through b_2.i before it is used as pixels.
        with(rvViewBinding.rvCommon) {
            setPadding(0, 0, 0, 0)
            layoutManager = LinearLayoutManager(context)
            setItemSpacingPx(b_2.i(20.0f))
        }
        // The create button only shows the controller; the chosen action then runs through the
        // callbacks given to DaldaTorController.
        createBinding.btnSquareCreate.setClickAction {
            controller.show()
        }
    }
}
