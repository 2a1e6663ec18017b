/*
 * Turns a download-type response into one ApkDownTypeInfo variant chosen by its numeric type. The
 * album and group ids come from the constructor rather than the response and are mixed in with the
 * response fields. Nested download-times data is converted through ApkDownTimesMapper first.
 */
package apkdown

import app.core.BaseMapper
import game.hero.data.network.entity.download.RespApkDownTypeInfo
import item2.ApkDownTypeInfo

class ApkDownTypeMapper(
    private val albumId: String,
    private val groupId: String
) : BaseMapper<RespApkDownTypeInfo, ApkDownTypeInfo>() {

    @Suppress("KotlinConstantConditions")
    override fun RespApkDownTypeInfo.map(): ApkDownTypeInfo {
        // Times are mapped before the branch, even for the TypeFour, TypeFive and Unsupported
        // results that ignore them.
        val downTimes = ApkDownTimesMapper.map(this@map.downTimesInfo)
        val gameId = gameId
        // Types 1 and 6 build the same Normal value; 2 adds receipt and contact fields but no
        // groupId; 4 and 5 carry no data; any other value, such as 3, becomes Unsupported.
        return when (this@map.type) {
            1 -> {
                ApkDownTypeInfo.Normal(
                    label,
                    albumId,
                    groupId,
                    gameId,
                    downTimes,
                    passwordCode
                )
            }

            2 -> {
                ApkDownTypeInfo.WithReceipt(
                    label,
                    receiptDefaultState,
                    receiptLabel,
                    kfQqLabel,
                    kfQqGroup,
                    kfQqUrl,
                    getGroup,
                    albumId,
                    gameId,
                    downTimes,
                    passwordCode
                )
            }

            5 -> ApkDownTypeInfo.TypeFive
            4 -> ApkDownTypeInfo.TypeFour
            6 -> {
                ApkDownTypeInfo.Normal(
                    label,
                    albumId,
                    groupId,
                    gameId,
                    downTimes,
                    passwordCode
                )
            }

            else -> ApkDownTypeInfo.Unsupported
        }
    }
}
