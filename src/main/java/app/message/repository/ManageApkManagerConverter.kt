package app.message.repository

import app.briritia.ManageApkMapper
import game.hero.data.network.entity.manage.apk.RespManageApkInfoWithManager

// Adapter from API response manage apk info to domain apk info via shared mapping
private class ManageApkManagerConverter(private val converter: ManageApkMapper) : (RespManageApkInfoWithManager) -> ApkEditState.ApkInfo {
    override fun invoke(value: RespManageApkInfoWithManager): ApkEditState.ApkInfo {
        // All conversion logic lives in ManageApkMapper; this wrapper only adapts it to a function
        // type.
        return converter.convert(value)
    }
}
