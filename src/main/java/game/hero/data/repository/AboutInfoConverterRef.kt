/*
 * Wraps an ApkAboutInfoMapper as a plain function value, so a RespApkAboutInfo can be turned into
 * AboutInfo wherever a function is expected.
 */
package game.hero.data.repository

import about.AboutInfo
import game.hero.data.network.entity.apk.resp.RespApkAboutInfo
import game.hero.data.repository.mapper.apk.ApkAboutInfoMapper

// ApkAboutInfoMapper::convert の関数参照
internal class AboutInfoConverterRef(private val receiver: ApkAboutInfoMapper) :
    (RespApkAboutInfo) -> AboutInfo {
    override fun invoke(info: RespApkAboutInfo): AboutInfo = receiver.convert(info)
}
