package device

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.SPStaticUtils
import java.util.UUID

/**
 * The device fields the login sends. The device number is made once and kept in preferences, so
 * the same device logs in as the same user.
 */
object DeviceInfo {

    private const val KEY_DEVICE_NUM = "device_num"
    private const val KEY_USER_ID = "device_user_id"

    @Synchronized // start-up requests ask at once: one number, one user
    fun deviceNum(context: Context): String =
        SPStaticUtils.getString(KEY_DEVICE_NUM, "").ifEmpty {
            UUID.randomUUID().toString().also { SPStaticUtils.put(KEY_DEVICE_NUM, it) }
        }

    /** A second id from the hardware fields, stable across reinstalls of the same build. */
    fun newDeviceNum(): String =
        UUID.nameUUIDFromBytes("${Build.MANUFACTURER}|${Build.MODEL}|${Build.FINGERPRINT}".toByteArray()).toString()

    fun phoneOs(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** 1 for Android. */
    fun deviceType(): Int = 1

    fun sdkInt(): String = Build.VERSION.SDK_INT.toString()

    fun playArm(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    fun saveUserId(userId: String) = SPStaticUtils.put(KEY_USER_ID, userId)
}
