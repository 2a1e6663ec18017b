package game.hero.data.entity.apk.simple

/**
 * An app as a share card or a short list shows it: id, name and icon address.
 */
data class SimpleApkInfo2(
    val apkId: String,
    val label: String,
    val iconUrl: String,
)
