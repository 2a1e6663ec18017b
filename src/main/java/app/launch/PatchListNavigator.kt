/*
 * Launches the patch list screen from ready-made args or from a package name and icon URL.
 */
package app.launch

import game.hero.ui.element.compose.page.patch.list.PatchListActivity
import game.hero.ui.holder.impl.patch.uload.PatchListArgs

/**
 * Patch 列表统一入口
 * - openPatchList(args)            // 通用
 * - openPatchListByPkg(pkg, icon)  // 快捷
 */
object PatchListNavigator {

    fun openPatchList(args: PatchListArgs) {
        PatchListActivity.launch(args)
    }

    // 用包名和图标地址构造参数后打开
    fun openPatchListByPkg(pkgName: String, iconUrl: String) {
        // Both arguments are strings passed by position, so swapping them would still compile.
        openPatchList(PatchListArgs(pkgName, iconUrl))
    }
}
