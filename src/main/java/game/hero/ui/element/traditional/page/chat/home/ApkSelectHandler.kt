/*
 * Function object that forwards a chosen SearchApkInfo to the fragment's chat view model, which
 * sends it as an APK message.
 */
package game.hero.ui.element.traditional.page.chat.home

import game.hero.data.entity.apk.SearchApkInfo

private class ApkSelectHandler(
    private val fragment: ChatHomeFragment
) : (SearchApkInfo) -> Unit {
    override fun invoke(it: SearchApkInfo) {
        fragment.getChatViewModel().sendApk(it)
    }
}
