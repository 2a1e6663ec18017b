/*
 * Holds one group file row as a DiffItem; both last and uniqueId return its id.
 */
package app.list

import game.hero.data.entity.user.simple.SimpleUserInfo

import common.diff.DiffItem

data class GroupFileListItem(
	val id: String,
	val plusUser: SimpleUserInfo,
	val plusTime: Long,
	val lastDloadTime: Long,
	val canDelete: Boolean,
	val info: ListItem,
) : DiffItem
{
	val last: String
		get() = id

	override val uniqueId: String
		get() = id
}
