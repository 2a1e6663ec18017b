/*
 * Returns the APK info it receives unchanged, with no copy or checks.
 */
package game.hero.data.repository.impl.upload

import apk.ApkInfo

object IdentityMapper {
  operator fun invoke(it: ApkInfo): ApkInfo {
    return it
  }
}
