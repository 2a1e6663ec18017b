/*
 * Predicate whose answer comes from the captured upload info's isUploaded flag, so every ApkEntity
 * passed in gets the same result.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkEntity
import game.hero.data.network.entity.upload.RespUploadApkInfo

internal class UploadFlagLambda(private val info: RespUploadApkInfo) : (ApkEntity) -> Boolean {
    override fun invoke(input: ApkEntity): Boolean = info.isUploaded
}
