package game.hero.data.entity.apk.simple

/**
 * An app of the index's rank list.
 */
data class SimpleApkInfo9(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val versionName: String,
    val tags: List<String>,
)
