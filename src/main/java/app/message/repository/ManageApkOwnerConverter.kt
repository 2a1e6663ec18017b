package app.message.repository

import app.briritia.ManageApkOwnerMapper
import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithOwner

// Adapter to convert API manage APK owner data to UI owner info
private class ManageApkOwnerConverter(private val converter: ManageApkOwnerMapper) : (RespManageApkInfoWithOwner) -> ApkEditState.ManageApkOwner {
    override fun invoke(value: RespManageApkInfoWithOwner): ApkEditState.ManageApkOwner {
        // All conversion logic lives in ManageApkOwnerMapper; this wrapper only adapts it to a
        // function type.
        return converter.convert(value)
    }
}
