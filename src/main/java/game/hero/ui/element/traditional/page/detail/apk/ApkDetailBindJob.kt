/*
 * Renders the APK detail page from the detail and comment states. It first ties the load state to
 * the swipe-refresh layout and fills the bottom share, like and dislike bar. Only once the detail
 * data has loaded does it rebuild the RecyclerView models. The info sections come first, in a
 * fixed order, and for ApkUniqueId.ApkId pages they are followed by the top comment, a two-column
 * comment grid and the paged footer. It reads the fragment's viewBinding, viewModel,
 * commentViewModel and commentTopHandler, so those must be ready before it is called.
 */
package game.hero.ui.element.traditional.page.detail.apk

import apkstate.LikeState
import com.blankj.utilcode.util.b
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.addPagedItems
import game.hero.ui.element.traditional.ext.bindRefreshState
import game.hero.ui.element.traditional.page.openPostsDetail
import game.hero.ui.element.traditional.page.openWebHtml
import game.hero.ui.element.traditional.page.common.comment.CommentModel
import game.hero.ui.element.traditional.page.detail.apk.comment.RvItemApkDetailCommentTopModel
import game.hero.ui.element.traditional.page.detail.apk.info3.RvItemApkDetailInfo3Model
import game.hero.ui.holder.impl.detail.apk.ApkDetailCommentState
import game.hero.ui.holder.impl.detail.apk.ApkDetailState2

internal fun ApkDetailFragment.bindApkDetail(
    state: ApkDetailState2,
    commentState: ApkDetailCommentState
) {
    val bindJob = state.apkData.async
    // This runs before the null return below, so the refresh indicator still follows a load that
    // has no data yet.
    bindJob.bindRefreshState(viewBinding.srlApkDetail)
    val apkDetail = state.apkData()
    // 更新分享按钮的文本显示为 APK 详情信息的分享数量，如果数量为空则显示为 "0"
    viewBinding.tvApkDetailBottomShare.text = apkDetail?.shareCount?.toString() ?: "0"
    // 更新点踩按钮的文本显示为 APK 详情信息的点踩数量，如果数量为空则显示为 "0"
    viewBinding.tvApkDetailBottomUnlike.text = apkDetail?.unlikeCount?.toString() ?: "0"
    // 更新点赞按钮的文本显示为 APK 详情信息的点赞数量，如果数量为空则显示为 "0"
    viewBinding.tvApkDetailBottomLike.text = apkDetail?.likeCount?.toString() ?: "0"

    // A null detail gives a null state, so both flags below are false and both buttons show the
    // unselected icons.
    val likeState = apkDetail?.likeState

    val isLiked = likeState == LikeState.Liked
    val isUnliked = likeState == LikeState.Disliked

    // 根据点赞状态，设置点赞和点踩按钮的选中状态和图标
    viewBinding.tvApkDetailBottomLike.isSelected = isLiked
    viewBinding.tvApkDetailBottomUnlike.isSelected = isUnliked

    viewBinding.ivApkDetailBottomLike.setImageResource(if (isLiked) R.drawable.ic_common_like_true else R.drawable.ic_common_like_false)
    viewBinding.ivApkDetailBottomUnlike.setImageResource(if (isUnliked) R.drawable.ic_common_unlike_true else R.drawable.ic_common_unlike_false)

    // Without loaded data the list is left as it was; only the bottom bar has been reset, to zero
    // counts.
    apkDetail ?: return
    // The adds below set the display order, and the fixed string ids keep each section's identity
    // stable across rebuilds.
    viewBinding.rvApkDetail.withModels {
        RvItemApkDetailInfo1Model()
            .id("info1")
            .title(apkDetail.title)
            .subtitle(apkDetail.subtitle)
            .iconUrl(apkDetail.iconUrl)
            .iconTint(apkDetail.iconTint)
            .addTo(this)

        addInfo1(apkDetail)
        addInfo2(apkDetail)

        RvItemApkDetailInfo3Model()
            .id("info3")
            .infoTitle(apkDetail.infoTitle)
            .infoSubtitle(apkDetail.infoSubtitle)
            .infoExtra(apkDetail.infoExtra)
            .onAboutClick { model, _, _, _ ->
                openWebHtml(R.string.string_apk_detail_about_title, model.descHtml())
            }
            .addTo(this)

        addInfo4(apkDetail)

        // Comments appear only when the page is keyed by an APK id; any other id kind ends after
        // the info sections.
        if (viewModel.apkUniqueId is ApkUniqueId.ApkId) {
            RvItemApkDetailCommentTopModel()
                .id("commentTop")
                .comment(commentState.topComment)
                .onTopClick { _, top, _, _ ->
                    commentTopHandler.onTopCommentClick(top)
                }
                .onTopCreate(TopCommentAction(this@bindApkDetail))
                .onTopAction { _, _, _ ->
                    commentViewModel.refresh()
                }
                .addTo(this)

            // Example: index 0 is the left cell of the first row, with no top gap and b.m(21f)
            // left, b.m(10f) right; index 3 is the right cell of the second row, with b.m(21f)
            // top, b.m(10f) left, b.m(21f) right.
            commentState.pagingState.items.forEachIndexed { index, item ->
                // 两列排布，按位置设置左右和上边距
                val midIndex = index / 2

                val hasTopMargin = midIndex != 0
                val topOffset = if (hasTopMargin) b.m(21f) else 0

                val hadLeftMargin = (index % 2) == 0
                val leftOffset = if (hadLeftMargin) b.m(21f) else b.m(10f)
                val rightOffset = if (!hadLeftMargin) b.m(21f) else b.m(10f)
                // The model id combines "comment" with the post id, so each post keeps its own
                // model between rebuilds.
                CommentModel()
                    .id("comment", item.postId)
                    .item(item)
                    .setSpacing {
                        it.leftPadding(leftOffset)
                            .rightPadding(rightOffset)
                            .topPadding(topOffset)
                    }
                    .onClick { model, _, _, _ ->
                        openPostsDetail(model.item().postId)
                    }
                    .addTo(this)
            }

            // The paging footer comes after the grid and uses CommentFilter and a create-comment
            // action bound to this fragment.
            addPagedItems(
                state = commentState.pagingState,
                viewModel = commentViewModel,
                filter = CommentFilter,
                footer = CreateCommentAction(this@bindApkDetail),
                withSpacing = true
            )
        }
    }
}
