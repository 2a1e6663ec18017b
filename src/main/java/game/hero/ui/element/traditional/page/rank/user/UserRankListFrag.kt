/*
 * Shows one ranked list of users for the RankUserType passed as fragment args. Data loading starts
 * in onCreate. invalidate then maps the Mavericks async state of the user list onto the
 * RecyclerView as Epoxy models: a full-screen loader, an error view with retry, or one row per
 * user. Tapping a row opens that user's page by userId.
 */
package game.hero.ui.element.traditional.page.rank.user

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
import game.hero.ui.holder.impl.rank.user.RankUserListVM
import app.launch.WelteTecNavigator

class UserRankListFrag : BaseCommonRvFragment() {
    override val title: String
        get() {
            // The title is built from the args enum, for example Like gives "用户排行-点赞". The when
            // lists every value, so adding a RankUserType value forces a new case here.
            val rankType = args
            val rankName = when (rankType) {
                RankUserType.Grade -> "活跃"
                RankUserType.YesterdayExperience -> "昨日经验"
                RankUserType.Dloader -> "下载者"
                RankUserType.Invited -> "邀请"
                RankUserType.Like -> "点赞"
                RankUserType.Manager -> "管理员"
            }
            return "用户排行-$rankName"
        }

    /**
     * With no empty view, a successful but empty list shows no rows.
     */
    override val emptyView: View? = null

    private val viewModel: RankUserListVM by fragmentViewModel()
    private val args: RankUserType by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so the load starts once per fragment instance rather than each
        // time the view is recreated.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }

    /**
     * This runs on every state change. withModels rebuilds the whole model list from the current
     * state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        return@withState viewBinding.rvCommon.withModels {
            when (val users = state.users) {
                // Before loading starts, no models are added and the list stays blank.
                Uninitialized -> {}
                is Loading<*> -> {
                    createNormalFullLoading().addTo(this)
                }
                is Fail<*> -> {
                    // The error view's retry action calls loadData again, which moves the state
                    // back through Loading.
                    createNormalFullError(users.error, viewModel::loadData).addTo(this)
                }
                is Success<*> -> {
                    users()!!.forEach { rankUser ->
                        val model = RvItemRankUserModel_()
                        // Rows are keyed by userId, so Epoxy can diff stable rows across rebuilds.
                        model.id(rankUser.userInfo.userId)
                        model.info(rankUser)
                        model.click(::onItemClick)
                        add(model)
                    }
                }
            }
        }
    }

    /**
     * Only the model's stored info is used; the view, holder and position arguments are ignored.
     */
    private fun onItemClick(model: RvItemRankUserModel_, rvItemRankUser: RvItemRankUser, v: View, pos: Int) {
        val info = model.info().userInfo
        WelteTecNavigator.openWelteTec(info.userId)
    }
}
