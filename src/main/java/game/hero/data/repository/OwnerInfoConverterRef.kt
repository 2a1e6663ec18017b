/*
 * Exposes ManagerApkInfoMapper's conversion as a function value, turning a manage-APK response
 * that carries owner data into a ManageApkInfo.Owner through the captured receiver.
 */
package game.hero.data.repository

import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithOwner
import game.hero.data.repository.mapper.manager.ManagerApkInfoMapper
import manage.ManageApkInfo

// ManagerApkInfoMapper::convert の関数参照
internal class OwnerInfoConverterRef(private val receiver: ManagerApkInfoMapper) :
    (RespManageApkInfoWithOwner) -> ManageApkInfo.Owner {
    override fun invoke(info: RespManageApkInfoWithOwner): ManageApkInfo.Owner = receiver.convert(info)
}
