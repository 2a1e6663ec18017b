/*
 * Turns each reply-list state into the Epoxy models the dialog displays and forwards them
 * downstream. Every reply becomes one SecondaryReplyModel, keyed by its id. When a reply has
 * quoted text and a user nickname, it also gets a styled parent line, whose length is handled
 * according to the state's expanded ids. The finished list is then passed through the
 * paging-status builder before it is emitted.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.ext.clickSpan
import game.hero.ui.element.traditional.page.detail.posts.item.SecondaryReplyModel

import kotlinx.coroutines.flow.FlowCollector

import state.ReplyListState

internal class ReplyListMapCollector(
    private val collector: FlowCollector<List<EpoxyModel<*>>>,
    private val dialog: PostsSecondaryReplyListDialog,
) : FlowCollector<ReplyListState> {
    override suspend fun emit(value: ReplyListState) {
        val expandedIds = value.expandedIds
        val models = mutableListOf<EpoxyModel<*>>()
        // The models keep the order of the paging info's replies, and an empty reply list still
        // emits the paging status.
        value.pagingInfo.replies.forEach {
            val toUser = it.user
            val mainName = toUser?.nickname
            // The parent line is null if either the quoted text or the nickname is missing, so
            // that reply gets no parent line.
            val parentContent = it.replyText.takeIf { content ->
                content != null && mainName != null
            }?.let { rawContent ->
                SpanUtils.o(null).apply {
                    // With a threshold of 20, a 20-character text is shown whole. A 25-character
                    // text shows its first 19 characters plus "..." until its id is in
                    // expandedIds.
                    a(mainName).i(primaryColor).a(":")
                    // Long replies are cut to 19 characters and get an expand/collapse toggle
                    if (rawContent.length <= 20) a(rawContent)
                    else if (expandedIds.contains(it.id)) clickSpan(
                        a(rawContent).a(StringUtils.getString(R.string.string_common_close)),
                        CollapseReplyClickHandler(dialog, it)
                    ).i(primaryColor)
                    else clickSpan(
                        a(rawContent.take(19) + "...").a(
                            StringUtils.getString(R.string.string_common_expansion)
                        ), ExpandReplyClickHandler(dialog, it)
                    ).i(primaryColor)
                }.d()
            }

            // Each click handler gets the dialog so that it can act on it.
            models.add(SecondaryReplyModel()
                .setKey(it.id)
                .setInfo(it)
                .setContent(dialog.contentFormatter.format(it.content))
                .setParentContent(parentContent)
                .setContentClick(ReplyItemClickHandler(dialog))
                .setLongClick(ReplyItemLongClickHandler(dialog))
            )
        }
        // The paging info and the view model are passed along so the builder can add the
        // paging-status models after the replies.
        collector.emit(
            models.buildNormalPagingStatus(
                value.pagingInfo,
                dialog.viewModel,
            )
        )
    }
}
