package com.ixmerex.apksure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/** Sends the user to the settings where a refused permission can be granted. */
public class PermissionsUtils {

    /** Explains that a permission is needed; the OK button runs onSetting. */
    public static MessageDialog showSettingDialog(Activity activity, String title, OnDialogButtonClickListener<MessageDialog> onSetting) {
        return MessageDialog.show(title, "This needs the storage permission. Grant it in the app's settings.", "Settings", "Cancel")
                .setOkButton(onSetting);
    }

    /** Opens this app's page in the system settings. */
    public static void startAppSettingActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Asks to allow installs from this app (Android O and later), then opens that setting. */
    public static void showInstallPermissionSettingDialog(Context context) {
        MessageDialog.show("hint", "Allow this app to install apps, then try again.", "Settings", "Cancel")
                .setOkButton((dialog, v) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return false;
                });
    }
}
