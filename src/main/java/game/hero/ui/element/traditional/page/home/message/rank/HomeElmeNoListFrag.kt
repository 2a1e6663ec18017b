/*
 * Renders one user ranking as a RecyclerView list built from the view model's loadAsync state. The
 * Uninitialized state adds no rows, Loading shows a full loading item, Success shows one
 * RvItemHomeElmeNo row per entry, and Fail shows a full error item. Data is requested once in
 * onCreate, and again from the error item's retry. Tapping a row opens WelteTecNavigator with that
 * user's id.
 */
package game.hero.ui.element.traditional.page.home.message.rank

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.element.traditional.base.BaseCommonRvFragment
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import elmeno.HomeElmeNoListVM
import app.launch.WelteTecNavigator

/**
 * Shows one user ranking; which one is set by the RankUserType argument given by
 * HomeElmeNoPagerAdapter.
 */
class HomeElmeNoListFrag : BaseCommonRvFragment() {

    private val viewModel: HomeElmeNoListVM by fragmentViewModel()

    private val args: RankUserType by args()

    /**
     * Mavericks calls invalidate on every state change, and all Epoxy models are rebuilt from the
     * current state each time.
     */
    override fun invalidate() = withState(viewModel) {
        viewBinding.rvCommon.withModels {
            when (val loadAsync = it.loadAsync) {
                is Uninitialized -> {
                    // no item
                }
                is Loading<*> -> {
                    createNormalFullLoading().addTo(this)
                }
                is Success<*> -> {
                    // A null success value becomes an empty list, so no rows are shown.
                    loadAsync().orEmpty()
                        .forEach { item ->
                            rvItemHomeElmeNo {
                                // Rows are keyed by userId, so Epoxy can diff the list between
                                // rebuilds.
                                id(item.userInfo.userId)
                                info(item)
                                click(::onItemClick)
                            }
                        }
                }
                is Fail<*> -> {
                    // The retry action calls loadData again, which moves the state back through
                    // Loading.
                    createNormalFullError(loadAsync.error, viewModel::loadData).addTo(this)
                }
            }
        }
    }

    private fun onItemClick(
        model: RvItemHomeElmeNoModel_,
        parentView: RvItemHomeElmeNo,
        clickedView: View,
        position: Int
    ) {
        val info = model.info().userInfo
        WelteTecNavigator.openWelteTec(info.userId)
    }

    override val headerView: View? = null

    /**
     * This when has no else branch, so adding a RankUserType value fails to compile until a label
     * is added here.
     */
    override val title get() = "用户排行-" + when (args) {
        RankUserType.YesterdayExperience -> "飙升榜"
        RankUserType.Grade -> "经验"
        RankUserType.Like -> "点赞"
        RankUserType.Dloader -> "下载者"
        RankUserType.Invited -> "邀请"
        RankUserType.Manager -> "管理员"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate rather than onViewCreated runs the request once per fragment
        // instance, not on every view re-creation.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }
}
