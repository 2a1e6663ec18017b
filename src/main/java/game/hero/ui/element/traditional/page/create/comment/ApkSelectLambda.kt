/*
 * Handles a picked search result by sending its id, plus a copy of its id, version name, icon and
 * name, to the fragment's presenter.
 */
package game.hero.ui.element.traditional.page.create.comment

import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo3

internal class ApkSelectLambda(private val fragment: CreateCommentFragment) : Function1<SearchApkInfo,Unit> {
    override fun invoke(apk: SearchApkInfo) {
        fragment.presenter.selectApk(apk.id, SimpleApkInfo3(
            id = apk.id,
            versionName = apk.versionName,
            icon = apk.icon,
            name = apk.name
        ))
    }
}
