/*
 * Static helpers for Android permission checks: whether the app may post notifications, whether
 * one runtime permission is granted, and factories that start a PermissionRequest tied to a
 * Fragment or a FragmentActivity.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtil {

    public static boolean isNotificationsEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static PermissionRequest forFragment(@NonNull Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public static PermissionRequest forActivity(@NonNull FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    /**
     * The result is true only when checkSelfPermission returns PERMISSION_GRANTED, and any denied
     * result gives false.
     */
    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
