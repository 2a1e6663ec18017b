package game.hero.data.entity.apk.simple

import game.hero.common.entity.value.apk.ApkId

/** An app as a picker row shows it: id, name, icon, version and size. */
data class SimpleApkInfo6(
    val id: ApkId,
    val name: String,
    val iconUrl: String,
    val versionName: String,
    val size: Long,
)
