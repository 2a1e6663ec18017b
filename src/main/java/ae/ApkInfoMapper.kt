package ae

import app.core.BaseMapper
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10

/** The app a post or a course names. */
object ApkInfoMapper : BaseMapper<RespSimpleApkInfo10, SimpleApkInfo10>() {
    override fun convert(value: RespSimpleApkInfo10) = SimpleApkInfo10(value.id, value.name, value.icon, value.pkgName)
}
