/*
 * Loads one post's details for review through SquareRepository, lets the reviewer toggle rejection
 * reasons, and submits a review status for that post. Both requests go through the inherited
 * loadData, which writes each request's progress into its own async field of
 * VerifyPostsDetailState. A submission needs the detail to have loaded first, since it sends the
 * selected list from that data.
 */
package game.hero.ui.holder.impl.verify.posts.detail

import com.airbnb.mvrx.ViewModelContext
import app.telravia.SquareRepository
import app.verify.entity.ReviewStatus
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import async.updateData
import org.koin.core.Koin

class VerifyPostsDetailVM(koin: Koin, private val postsId: String) :
    BaseViewModel4<VerifyPostsDetailState>(VerifyPostsDetailState()) {

    //<editor-fold defaultstate="collapsed" desc="组装">
    private val repo: SquareRepository by koin.inject()

    companion object Factory : ViewModelFactory<VerifyPostsDetailVM, VerifyPostsDetailState>() {
        override fun create(context: ViewModelContext, koin: Koin): VerifyPostsDetailVM {
            // The post id comes from the view model context args, so they must be a String or this
            // cast throws.
            return VerifyPostsDetailVM(koin, postsId = context.args as String)
        }
    }
    //</editor-fold>

    //切换理由的选中状态并提交
    fun selectKeyValue(info: KeyValue) {
        setState {
            copy(fetchDataAsync = fetchDataAsync.updateData {
                // Toggles membership: with selectedList [a], picking a gives [] and picking b
                // gives [a, b].
                copy(selectedList = if (selectedList.contains(info)) selectedList - info else selectedList + info)
            })
        }
        // Every toggle also submits a Rejected status.
        postResult(ReviewStatus.Rejected)
    }

    /**
     * 加载详情
     */
    fun loadData() {
        this.loadData(VerifyPostsDetailState::fetchDataAsync, { copy(fetchDataAsync = it) }) {
            // Returning null when shouldLoad is false skips a request that has already run.
            if (this.fetchDataAsync.shouldLoad) {
                repo.getPostsDetail(postsId)
            } else null
        }
    }


    /**
     * 提交审核结果
     */
    fun postResult(info: ReviewStatus) {
        this.loadData(VerifyPostsDetailState::postVerifyAsync, { copy(postVerifyAsync = it) }) {
            // Nothing is submitted while the detail has no data.
            fetchDataAsync()?.selectedList?.let {
                repo.updatePostsStatus(postsId, info, it)
            }
        }
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        this.loadData(VerifyPostsDetailState::fetchDataAsync, { copy(fetchDataAsync = it) }) {
            // Unlike loadData, there is no shouldLoad check, so this always fetches again.
            repo.getPostsDetail(postsId)
        }
    }

}
