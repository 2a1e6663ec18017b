/*
 * Shows a bottom dialog listing the actions available for one post, built from the post's pin and
 * hide state and from the user's permission flags. The report row is always shown. Every other row
 * is added only when its permission flag is true. Rows appear in the order they are added in
 * initListeners. Each row's click passes its caller-supplied callback to dismissWith. The pin and
 * hide callbacks receive the current state so the caller can toggle it.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsDetailMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.detail.posts.item.PostMoreModel
import post.album.PostsDetail.PostsDetailPermission
import post.album.PostsDetail.PostsDetailTop
import post.PostStatus

/**
 * The primary constructor takes a Context. topInfo and permission are read only while the rows are
 * built, so their values at that moment decide the labels and the Boolean passed to the pin and
 * hide callbacks.
 */
@SuppressLint("ViewConstructor")
class PostsDetailMoreDialog constructor(
    context: Context,
    private val topInfo: PostsDetailTop,
    private val permission: PostsDetailPermission,
    private val reportBlock: () -> Unit,
    private val editBlock: () -> Unit,
    private val deleteBlock: () -> Unit,
    private val deleteAllBlock: () -> Unit,
    private val topSquareBlock: () -> Unit,
    private val topTopicBlock: () -> Unit,
    private val topApkDetailBlock: (Boolean) -> Unit,
    private val topApkCommunityBlock: (Boolean) -> Unit,
    private val hideBlock: (Boolean) -> Unit
) : BaseBottomDialog<DialogPostsDetailMoreBinding>(context) {
    /**
     * This overload takes its Context from the fragment through requireContext, which throws
     * IllegalStateException if the fragment is not attached. Call it only while the fragment is
     * attached.
     */
    constructor(
        fragment: Fragment,
        topInfo: PostsDetailTop,
        permission: PostsDetailPermission,
        reportBlock: () -> Unit,
        editBlock: () -> Unit,
        deleteBlock: () -> Unit,
        deleteAllBlock: () -> Unit,
        topSquareBlock: () -> Unit,
        topTopicBlock: () -> Unit,
        topApkDetailBlock: (Boolean) -> Unit,
        topApkCommunityBlock: (Boolean) -> Unit,
        hideBlock: (Boolean) -> Unit,
    ) : this(
        context = fragment.requireContext(),
        topInfo = topInfo,
        permission = permission,
        reportBlock = reportBlock,
        editBlock = editBlock,
        deleteBlock = deleteBlock,
        deleteAllBlock = deleteAllBlock,
        topSquareBlock = topSquareBlock,
        topTopicBlock = topTopicBlock,
        topApkDetailBlock = topApkDetailBlock,
        topApkCommunityBlock = topApkCommunityBlock,
        hideBlock = hideBlock,
    )

    /**
     * The base dialog inflates layoutRes and hands the root view here. bind only looks up views
     * that already exist in that layout, so layoutRes and this binding class must describe the
     * same layout.
     */
    override fun createViewBinding(view: View): DialogPostsDetailMoreBinding {
        return DialogPostsDetailMoreBinding.bind(view)
    }

    override val layoutRes: Int = R.layout.dialog_posts_detail_more

    /**
     * The cancel button only dismisses the dialog and runs no callback. The list gets a vertical
     * LinearLayoutManager and one block of models. The order of the add calls below is the order
     * of the rows on screen.
     */
    override fun initListeners() {
        viewBinding.btnDialogPostsDetailMoreCancel.setClickAction { dismiss() }
        viewBinding.rvDialogPostsDetailMore.layoutManager = LinearLayoutManager(context)
        viewBinding.rvDialogPostsDetailMore.withModels {
            // One colour resource serves as both icon tint and text colour for most rows. The last
            // row uses a different text colour.
            val color = R.color.colorFF333333
            add(PostMoreModel()
                .setStableId("report")
                .setIcon(R.drawable.ic_posts_detail_more_report)
                .setIconTint(color)
                .setTextRes(R.string.string_posts_detail_more_report)
                .setTextColor(color)
                .setClickListener { dismissWith(reportBlock) }
            )
            // Each row needs a distinct stable id so the list can tell the models apart. A new row
            // must not reuse an existing id.
            if (permission.canEdit) { // 编辑
                add(PostMoreModel()
                    .setStableId("edit")
                    .setIcon(R.drawable.ic_posts_detail_more_edit)
                    .setIconTint(color)
                    .setTextRes(R.string.string_posts_detail_more_edit)
                    .setTextColor(color)
                    .setClickListener { dismissWith(editBlock) }
                )
            }
            if (permission.canDelete) { // 删除
                add(PostMoreModel()
                    .setStableId("delete")
                    .setIcon(R.drawable.ic_posts_detail_more_delete)
                    .setIconTint(color)
                    .setTextRes(R.string.string_posts_detail_more_delete)
                    .setTextColor(color)
                    .setClickListener { dismissWith(deleteBlock) }
                )
            }
            // The label is built in a StringBuilder because it may gain a status suffix from
            // squareTop.
            if (permission.canTopSquare) { // 广场置顶
                val buffer = StringBuilder()
                buffer.append(StringUtils.getString(R.string.string_posts_detail_more_top_square))
                // The when is exhaustive over PostStatus. SortNone and SortNew (not pinned) map to null, so no suffix is
                // added.
                val statusRes = when(topInfo.squareTop) {
                    PostStatus.SortDefault -> R.string.string_posts_detail_top_square_all
                    PostStatus.SortHot -> R.string.string_posts_detail_top_square_new_user
                    PostStatus.SortFeatured -> R.string.string_posts_detail_top_square_old_user
                    PostStatus.SortNone, PostStatus.SortNew -> null
                }
                // The suffix is added only when statusRes is non-null and resolves to a string.
                // For example, SortHot gives the top-square text followed by "[", the new-user
                // string and "]". SortNone gives the plain top-square text.
                statusRes?.let { StringUtils.getString(it) }?.let { status ->
                    buffer.append("[")
                    buffer.append(status)
                    buffer.append("]")
                }
                // The builder is passed directly as the text, not through setTextRes. It is not
                // changed after this point.
                add(PostMoreModel()
                    .setStableId("topSquare")
                    .setIcon(R.drawable.ic_posts_detail_more_top)
                    .setIconTint(color)
                    .setText(buffer)
                    .setTextColor(color)
                    .setClickListener { dismissWith { topSquareBlock() } }
                )
            }
            // The label depends on whether any entry in topicTops has true as its second value. An
            // empty list, or one with no true entry, selects the "none" variant. The click runs
            // topTopicBlock without arguments.
            if (permission.canTopTopic) { // 话题置顶
                add(PostMoreModel()
                    .setStableId("topTopic")
                    .setIcon(R.drawable.ic_posts_detail_more_top)
                    .setIconTint(color)
                    .setTextRes(if (topInfo.topicTops.any { it.second }) R.string.string_posts_detail_more_top_topic else R.string.string_posts_detail_more_top_topic_none)
                    .setTextColor(R.color.colorFF333333)
                    .setClickListener { dismissWith(topTopicBlock) }
                )
            }
            // When isApkDetailTop is true the label is the "not" variant, which offers to unpin.
            // The same value is passed to topApkDetailBlock, so true means the post was pinned
            // when the dialog was built.
            if (permission.canTopApkDetail) { // 应用详情置顶
                add(PostMoreModel()
                    .setStableId("topApk")
                    .setIcon(R.drawable.ic_posts_detail_more_top)
                    .setIconTint(color)
                    .setTextRes(if (topInfo.isApkDetailTop) R.string.string_posts_detail_more_top_apk_detail_not else R.string.string_posts_detail_more_top_apk_detail)
                    .setTextColor(color)
                    .setClickListener { dismissWith { topApkDetailBlock(topInfo.isApkDetailTop) } }
                )
            }
            // This row follows the same rule as the app-detail row, using isApkCommunityTop for
            // both the label and the Boolean given to topApkCommunityBlock.
            if (permission.canTopApkCommunity) { // 应用社区置顶
                add(PostMoreModel()
                    .setStableId("topApkCommunity")
                    .setIcon(R.drawable.ic_posts_detail_more_top)
                    .setIconTint(color)
                    .setTextRes(if (topInfo.isApkCommunityTop) R.string.string_posts_detail_more_top_apk_community_not else R.string.string_posts_detail_more_top_apk_community)
                    .setTextColor(color)
                    .setClickListener { dismissWith { topApkCommunityBlock(topInfo.isApkCommunityTop) } }
                )
            }
            // isHidden picks the "not" label when it is true and is passed unchanged to hideBlock,
            // so the caller can decide which way to toggle.
            if (permission.canHide) { // 隐藏
                add(PostMoreModel()
                    .setStableId("hide")
                    .setIcon(R.drawable.ic_posts_detail_more_hide)
                    .setIconTint(color)
                    .setTextRes(if (topInfo.isHidden) R.string.string_posts_detail_more_top_hide_not else R.string.string_posts_detail_more_top_hide)
                    .setTextColor(color)
                    .setClickListener { dismissWith { hideBlock(topInfo.isHidden) } }
                )
            }
            // Only this row's text colour differs from the others. Its icon keeps the shared tint
            // and reuses the single-delete icon. Its stable id contains a space, which must stay
            // different from the plain "delete" id.
            if (permission.canDeleteAll) { // 删除所有
                add(PostMoreModel()
                    .setStableId("delete all")
                    .setIcon(R.drawable.ic_posts_detail_more_delete)
                    .setIconTint(R.color.colorFF333333)
                    .setTextRes(R.string.string_posts_detail_more_delete_all)
                    .setTextColor(R.color.colorFFEE686B)
                    .setClickListener { dismissWith(deleteAllBlock) }
                )
            }
        }
    }
}
