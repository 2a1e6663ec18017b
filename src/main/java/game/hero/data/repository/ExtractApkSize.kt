/*
 * Returns the version code of an ApkEntity as a Long.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkEntity

object ExtractApkSize : (ApkEntity) -> Long {
    override fun invoke(input: ApkEntity): Long = input.versionCode
}
