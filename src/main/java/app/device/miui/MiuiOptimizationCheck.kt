/*
 * Returns false when f0_2.j() is false; otherwise reads the persist.sys.miui_optimization system
 * property by reflection, falls back to AppOpsUtils.isXOptMode, and answers true when neither
 * lookup decides.
 */
package app.device.miui

import android.annotation.SuppressLint
import com.blankj.utilcode.util.f0_2

object MiuiOptimizationCheck {

    /**
     * 是否开启“MIUI优化”
     * */
    @SuppressLint("PrivateApi")
    fun isMiuiOptimization(): Boolean {
        if (!f0_2.j()) {
            return false
        }
        var isOpt: Boolean? = null
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties");
            val getMethod = systemPropertiesClass.getDeclaredMethod("get", String::class.java)
            // Only the exact strings "true" or "false" count; any other result uses the fallback.
            val ro: Any? = getMethod.invoke(null, "persist.sys.miui_optimization")
            val optVal = when (ro) {
                "false" -> "false"
                "true" -> "true"
                else -> null
            }
            if (optVal != null) {
                isOpt = optVal != "false"
            } else {
                val appOptMode =
                    Class.forName("android.miui.AppOpsUtils").getMethod("isXOptMode").invoke(null)
                if (appOptMode != null) {
                    // A true X-opt mode means optimization is off.
                    isOpt = (appOptMode == false)
                }
            }
        } catch (ignored: Exception) {
        }
        // Swallowed exceptions leave isOpt null, so the answer defaults to true.
        return isOpt ?: true
    }
}
