package app.apkmapper

import app.core.BaseMapper
import app.verifyapk.VerifyApkDetail
import app.verifyapk.VerifyApkRecord
import app.verifyapk.VerifyApkWait
import game.hero.data.network.entity.verify.apk.RespVerifyApkDetail
import game.hero.data.network.entity.verify.apk.RespVerifyApkRecordItem
import game.hero.data.network.entity.verify.apk.RespVerifyApkWaitItem

object VerifyApkWaitMapper : BaseMapper<RespVerifyApkWaitItem, VerifyApkWait>() {
    override fun convert(value: RespVerifyApkWaitItem) = VerifyApkWait(value.id, value.name)
}

object VerifyApkRecordMapper : BaseMapper<RespVerifyApkRecordItem, VerifyApkRecord>() {
    override fun convert(value: RespVerifyApkRecordItem) = VerifyApkRecord(value.id, value.name, value.status)
}

object VerifyApkDetailMapper : BaseMapper<RespVerifyApkDetail?, VerifyApkDetail>() {
    override fun convert(value: RespVerifyApkDetail?) = VerifyApkDetail(value!!.id, value.status)
}
