package model

/**
 * An app of the index's recommend list.
 */
data class IndexItem(
    val id: String,
    val label: String,
    val iconUrl: String,
    val versionName: String,
    val likeCount: Int,
)
