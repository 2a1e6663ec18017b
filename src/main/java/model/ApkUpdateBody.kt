package model

import game.hero.data.entity.AlbumItem

/** An owner's change to an uploaded app. */
sealed class ApkUpdateBody {
    data class Update(val apkId: String, val apkName: String, val images: List<AlbumItem>) : ApkUpdateBody()
}
