package util

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils

/**
 * App-wide settings shared by the network layer and the launcher: the host the API calls go to
 * once a dynamic host was chosen (null until then), the platform sent with each request, and the
 * device ids the launcher stores on first start.
 */
object AppScope {

    /** Scheme and host chosen by the dynamic host check; null keeps the Retrofit base URL. */
    @Volatile
    var scheme: String? = null

    @Volatile
    var host: String? = null

    val instance: AppScope get() = this

    val versionCode: Int get() = AppUtils.getAppVersionCode()

    fun scheme(): String? = scheme

    fun host(): String? = host

    /** The device's first ABI, e.g. "arm64-v8a", sent as the "playarm" header. */
    fun platform(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    fun getDeviceId(context: Context): String = SPStaticUtils.getString(KEY_DEVICE_ID, "")

    fun deviceId(context: Context): String = getDeviceId(context)

    fun setDeviceId(id: String) = SPStaticUtils.put(KEY_DEVICE_ID, id)

    fun getOaid(): String = SPStaticUtils.getString(KEY_OAID, "")

    fun setOaid(oaid: String) = SPStaticUtils.put(KEY_OAID, oaid)

    private const val KEY_DEVICE_ID = "app_device_id"
    private const val KEY_OAID = "app_oaid"
}
