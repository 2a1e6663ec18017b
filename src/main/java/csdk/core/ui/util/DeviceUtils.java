/*
 * Returns the device maker's name as the platform's build information reports it.
 */
package csdk.core.ui.util;

import android.os.Build;

public final class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
