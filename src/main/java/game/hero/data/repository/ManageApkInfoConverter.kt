/*
 * Wraps a ManageApkInfoMapper as a function type, so a RespManageApkInfoWithManager response can
 * be handed to mapping code and turned into ManageApkInfo.
 */
package game.hero.data.repository

import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithManager
import game.hero.data.repository.mapper.manager.ManageApkInfoMapper
import manage.apk.ManageApkInfo

internal class ManageApkInfoConverter(
    private val receiver: ManageApkInfoMapper,
) : Function1<RespManageApkInfoWithManager, ManageApkInfo> {
    override operator fun invoke(manager: RespManageApkInfoWithManager): ManageApkInfo {
        return receiver.convert(manager)
    }
}
