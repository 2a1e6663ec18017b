package model.manage

import game.hero.data.entity.media.OssImageInfo

/** What the owner of an uploaded app may change: its name and pictures. */
data class ApkManageInfo(val apkId: String, val name: String, val images: List<OssImageInfo>)
