/*
 * Function object that reads the version name from an ApkEntity.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkEntity

object ExtractApkVersion : (ApkEntity) -> String {
    override fun invoke(input: ApkEntity): String = input.versionName
}
