/*
 * Identity function returning the given ApkInfoModel list itself, without copying.
 */
package game.hero.data.repository

import apk.ApkInfoModel

object IdentityApkList : (List<ApkInfoModel>) -> List<ApkInfoModel> {
    override fun invoke(input: List<ApkInfoModel>): List<ApkInfoModel> = input
}
