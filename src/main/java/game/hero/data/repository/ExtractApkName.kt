/*
 * Function object that reads the package name from an ApkEntity.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkEntity

object ExtractApkName : (ApkEntity) -> String {
    override fun invoke(input: ApkEntity): String = input.pkgName
}
