package game.hero.data.entity.apk

import game.hero.data.entity.PubAreaParam

/** An app found by a search: its name (label), icon, developer (summary), area and players. */
data class SearchApkInfo(
    val apkId: String,
    val label: String,
    val iconUrl: String,
    val summary: String,
    val source: PubAreaParam?,
    val player: Long,
)
