/*
 * Pairs a list of keyword strings with a list of apps.
 */
package app.search

import game.hero.data.entity.apk.simple.SimpleApkInfo6

data class SearchHomePrepareInfo(
    val keyList: List<String>,
    val apkList: List<SimpleApkInfo6>
)
