/*
 * Wraps the injected ApkDetailMapper as a plain function, turning a network detail response into
 * an ApkDetail.
 */
package game.hero.data.repository

import detail.ApkDetail
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo
import game.hero.data.repository.mapper.ApkDetailMapper

class ConvertApkDetailRef(
    private val mapper: ApkDetailMapper,
) : (RespApkDetailInfo) -> ApkDetail {
    override fun invoke(input: RespApkDetailInfo): ApkDetail = mapper.convert(input)
}
