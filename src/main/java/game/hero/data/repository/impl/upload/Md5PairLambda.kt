/*
 * Pairs a path with z_2.U's value for it, which is matched later against response md5 fields.
 */
package game.hero.data.repository.impl.upload

import com.blankj.utilcode.util.z_2

internal suspend fun md5Pair(path: String) = Pair(first = path, second = z_2.U(path))
