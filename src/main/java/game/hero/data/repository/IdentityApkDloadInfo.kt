/*
 * Identity function returning the same ApkDloadInfo instance it is given.
 */
package game.hero.data.repository

import game.hero.data.entity.dload.ApkDloadInfo

object IdentityApkDloadInfo : (ApkDloadInfo) -> ApkDloadInfo {
    override fun invoke(input: ApkDloadInfo): ApkDloadInfo = input
}
