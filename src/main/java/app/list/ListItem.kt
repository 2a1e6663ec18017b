/*
 * Models what a list row carries as a closed set of three cases: Empty, an Album of apk icons, or
 * a single Apk.
 */
package app.list

import app.apk.ApkDetailType

sealed class ListItem
{
	object Empty : ListItem()

	data class Album(
		val id: String,
		val apkIconList: List<String>,
		val title: String,
		val apkCount: Int,
	) : ListItem()


	data class Apk(
		val id: String,
		val iconUrl: String,
		val label: String,
		val detailType: ApkDetailType,
		val expirationTime: Long,
	) : ListItem()
}
