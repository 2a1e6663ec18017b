/*
 * Maps a RespSimpleApkInfo5 to a SimpleApkInfo5, keeping the icon and developer and taking the
 * label from the response's name.
 */
package apk

import app.core.BaseMapper
import game.hero.data.entity.apk.simple.SimpleApkInfo5
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo5

object ApkInfoMapper2 : BaseMapper<RespSimpleApkInfo5, SimpleApkInfo5>() {
    override fun RespSimpleApkInfo5.map(): SimpleApkInfo5 = SimpleApkInfo5(icon = icon, label = name, developer = developer)
}
