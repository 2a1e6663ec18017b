/*
 * Maps a RespSimpleApkInfo6 to a SimpleApkInfo by copying its id, name, icon and package name.
 */
package ae

import app.core.BaseMapper
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6

object SimpleApkInfo6Mapper : BaseMapper<RespSimpleApkInfo6, SimpleApkInfo>() {
    override fun convert(value: RespSimpleApkInfo6): SimpleApkInfo =
        SimpleApkInfo(value.id, value.name, value.icon, value.pkgName)
}
