package core

import app.core.BaseMapper
import game.hero.data.network.entity.resp.RespCheckVersionResult
import install.InstallStatus

/** The update check's answer to InstallStatus: no answer, or no newer version, is Idle. */
object UpdateMapper : BaseMapper<RespCheckVersionResult?, InstallStatus>() {
    override fun convert(value: RespCheckVersionResult?): InstallStatus =
        if (value == null || !value.hasUpdate) InstallStatus.Idle
        else InstallStatus.NewVersion(value.versionCode, value.versionName, value.content, value.downloadUrl, value.isForce)
}
