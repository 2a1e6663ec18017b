package listitem

/**
 * An app of the index's newest and reserve lists.
 */
data class ApkItem(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val versionName: String,
    val developer: String,
)
