/*
 * Starts the ZallaVia list screen for an album. The field-based entry maps count to apkCount,
 * iconList to apkIconList and user to albumOwner with named arguments, so parameter order in
 * ZallaViaListArgs does not matter here.
 */
package app.launch

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs

object ZallaViaNavigator {

    /** 统一入口 */
    fun openZallaViaList(args: ZallaViaListArgs) =
        ZallaViaListActivity.start(args)

    /** 用各字段构造参数后启动 */
    fun openZallaViaListById(
        albumId: String,
        iconList: List<String>,
        count: Int,
        title: String,
        user: SimpleUserInfo,
    ) = openZallaViaList(
            ZallaViaListArgs(
                albumId = albumId,
                apkIconList = iconList,
                apkCount = count,
                title = title,
                albumOwner = user
            )
        )
}
