// H9 TEMPORARY, NOT FOR THE TREE: stands for other issues' pieces so H9's private build can check the rest. Delete before report.
@file:Suppress("unused")
package app.launch

import game.hero.data.entity.apk.ApkUniqueId

object ApkDetailNavigator {
    var opened: ApkUniqueId? = null
    fun openOfficialApkDetail(apkUniqueId: ApkUniqueId, albumId: String?, groupId: String?) { opened = apkUniqueId }
    fun openApkDetail(apkId: String) { opened = ApkUniqueId.Id(apkId) }
}

object ManageRecordNavigator {
    fun openManageRecord(args: game.hero.ui.holder.impl.manage.record.ManageRecordArgs) {}
}
