/*
 * Private alias for a suspending callback that consumes a possibly null ShareApkInfo and returns
 * nothing.
 */
package game.hero.data.repository

import game.hero.data.entity.ShareApkInfo

private typealias ShareApkItemHandler = suspend (ShareApkInfo?) -> Unit
