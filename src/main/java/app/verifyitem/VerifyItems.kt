package app.verifyitem

import common.diff.DiffItem
import game.hero.data.entity.square.SquareItem

/** A reviewed post with its verdict, and a reply waiting for review. */
data class DonePostItem(val item: SquareItem, val status: Int) : DiffItem { override val uniqueId get() = item.uniqueId }

data class ReplyItem(val id: String, val content: String, val postsId: String, val commentId: String) : DiffItem { override val uniqueId get() = id }
