package game.hero.data.entity.apk.simple

/** The app a reply was written about, as its row shows it (ApkImageBinder.bindApkInfo). */
data class SimpleApkInfo5(
    val icon: String,
    val label: String,
    val developer: String,
)
