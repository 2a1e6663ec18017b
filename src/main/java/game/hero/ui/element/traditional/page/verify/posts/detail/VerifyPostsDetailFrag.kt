package game.hero.ui.element.traditional.page.verify.posts.detail

import android.os.Bundle
import android.view.View
import app.verify.entity.ReviewStatus
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragVerifyPostsDetailBinding
import game.hero.ui.element.traditional.page.verify.posts.detail.rv.RvItemVerifyPostsDetailTopic
import game.hero.ui.holder.impl.verify.posts.detail.VerifyPostsDetailState
import game.hero.ui.holder.impl.verify.posts.detail.VerifyPostsDetailVM

/** A post's review tab: its review log, the topics to pick and a manager's pass / refuse. */
class VerifyPostsDetailFrag : BaseBindingFrag<FragVerifyPostsDetailBinding>() {

    private val viewModel: VerifyPostsDetailVM by fragmentViewModel()

    override val viewBinding by FragmentViewBindingDelegate(FragVerifyPostsDetailBinding::class.java, this)

    override val layoutId: Int = R.layout.frag_verify_posts_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnVerifyPostsDetailPass.setOnClickListener { verdict(ReviewStatus.Approved) }
        viewBinding.btnVerifyPostsDetailRefuse.setOnClickListener { verdict(ReviewStatus.Rejected) }
        // a pass or refusal the server took is loaded again into the log (a topic pick's refusal is not: the reload drops the picks)
        viewModel.onAsync(VerifyPostsDetailState::postVerifyAsync, uniqueOnly(), onFail = { reloadOnVerdict = false }) { if (reloadOnVerdict) { reloadOnVerdict = false; viewModel.reloadData() } }
        viewModel.loadData()
    }

    private var reloadOnVerdict = false

    /** Sends a verdict; one sent while a pick's refusal is on its way is skipped by the view model. */
    private fun verdict(status: ReviewStatus) = withState(viewModel) { state ->
        if (state.postVerifyAsync !is Loading) reloadOnVerdict = true
        viewModel.postResult(status)
    }

    override fun invalidate() = withState(viewModel) { state ->
        val detail = state.fetchDataAsync() ?: return@withState
        viewBinding.tvVerifyPostsDetailRecord.text = (listOf(getString(R.string.string_verify_posts_detail_record)) +
            detail.log.map { "${it.user.nickname} ${it.status}" }).joinToString("\n")
        viewBinding.llVerifyPostsDetailTopic.run {
            removeAllViews()
            detail.type.forEach { t ->
                addView(RvItemVerifyPostsDetailTopic(context).apply { setTopic(t); setIsSelect(t in detail.selectedList); setClick { viewModel.selectKeyValue(t) } })
            }
        }
    }
}
