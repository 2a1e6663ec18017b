package game.hero.ui.element.traditional.page.detail.posts

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.posts.detail.PostsDetailState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPostsDetailBinding
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailVM
import post.album.PostsDetail
import game.hero.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyDialog
import mn.PostsDetailReplyVM
import mp.CreateReplyState
import mp.CreateReplyViewModel

/** A post's page: its author, title, body and likes, loaded by [PostsDetailVM], and its replies ([PostsDetailReplyVM]) with a reply box. */
class PostsDetailFragment : BaseBindingFrag<FragmentPostsDetailBinding>() {

    val args: PostsDetailArgs by args()

    val postsDetailViewModel: PostsDetailVM by fragmentViewModel()

    private val replyViewModel: PostsDetailReplyVM by fragmentViewModel()

    private val createReplyViewModel: CreateReplyViewModel by fragmentViewModel()

    private val secondaryReplyDialog by lazy {
        PostsSecondaryReplyDialog(this) { topReplyId, content, subReplyId, toUserId ->
            createReplyViewModel.sendSecondaryReply(args.postsId, topReplyId, content, subReplyId, toUserId)
        }
    }

    override val viewBinding by FragmentViewBindingDelegate(FragmentPostsDetailBinding::class.java, this)

    override val layoutId: Int = R.layout.fragment_posts_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvPostsDetailLike.setOnClickListener { postsDetailViewModel.toggleLike() }
        viewBinding.btnPostsDetailReply.setOnClickListener {
            createReplyViewModel.createTopReply(args.postsId, viewBinding.etPostsDetailReply.text.toString(), null)
        }
        // A reply the server took goes on top of the list and leaves the box empty.
        createReplyViewModel.onEach(CreateReplyState::createdReply, uniqueOnly()) { item ->
            item ?: return@onEach
            replyViewModel.appendReply(item)
            viewBinding.etPostsDetailReply.text.clear()
        }
        // (community2) a tap on the list answers its first reply, until the replies get their own rows.
        viewBinding.tvPostsDetailReplies.setOnClickListener {
            val top = withState(replyViewModel) { it.pagingData.list.firstOrNull() } ?: return@setOnClickListener
            secondaryReplyDialog.prepareReply(top.id, top.userInfo.nickname, null, top.userInfo.userId)
            secondaryReplyDialog.show()
        }
        createReplyViewModel.onEach(CreateReplyState::createdSubReply, uniqueOnly()) { sub ->
            sub ?: return@onEach
            replyViewModel.addReply(sub.first, sub.second)
            secondaryReplyDialog.clearInput()
            secondaryReplyDialog.dismiss()
        }
        replyViewModel.load()
    }

    override fun invalidate() = withState(postsDetailViewModel, replyViewModel) { state: PostsDetailState, replies ->
        viewBinding.tvPostsDetailReplies.text =
            replies.pagingData.list.joinToString("\n") { r ->
                "${r.userInfo.nickname}: ${r.content}" + r.secondaryReplies.orEmpty().joinToString("") { "\n  ${it.nickname}: ${it.content}" }
            }
        val detail = state.loadDetailAsync() ?: return@withState
        viewBinding.tvPostsDetailNick.text = detail.header.user.nick
        viewBinding.tvPostsDetailTitle.text = detail.header.title
        viewBinding.tvPostsDetailContent.text = when (val body = detail.body) {
            is PostsDetail.PostsDetailBody.NormalBody -> body.content
            is PostsDetail.PostsDetailBody.CourseBody -> body.content
            PostsDetail.PostsDetailBody.EmptyBody -> ""
        }
        viewBinding.tvPostsDetailLike.text = detail.header.likeCount.toString()
        viewBinding.tvPostsDetailLike.isSelected = detail.header.isLiked
    }
}
