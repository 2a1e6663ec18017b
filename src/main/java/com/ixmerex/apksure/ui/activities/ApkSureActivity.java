/*
 * Base activity for model-backed screens, typed by the Model subclass it passes to ModelActivity.
 * It registers itself with the Application in onCreate and removes itself in onDestroy. On KitKat
 * and later it makes the status bar translucent. Subclasses get helpers to test and request
 * runtime permissions.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.ModelActivity;

public class ApkSureActivity<T extends Model> extends ModelActivity<T> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with removeActivity in onDestroy, so the application's record covers the
        // activity's whole lifetime.
        Application.getApplication().addActivity(this, "While activity onCreate.");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Setting the visibility to 0 replaces the flags set on the line before, so the decor view
        // ends with default system UI visibility.
        getWindow().getDecorView().setSystemUiVisibility(0);
        super.onCreate(savedInstanceState);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Returns true only when every non-null, non-empty permission is granted to this package; null
     * or empty entries are skipped. Example: {CAMERA, ""} with CAMERA granted returns true.
     * Returns false for a null or empty array, a missing PackageManager, or any exception.
     */
    protected final boolean isPermissionsGranted(String... permissions) {
        try {
            if(permissions != null && permissions.length > 0) {
                PackageManager pm = getPackageManager();
                if(pm != null) {
                    for (String permission : permissions) {
                        if (permission != null && permission.length() > 0 && pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Does not test current grants. It requests the permissions and returns true whenever the
     * array is non-empty; the outcome arrives later in onRequestPermissionsResult under
     * requestCode.
     */
    protected final boolean checkPermission(int requestCode, String... permissions) {
        if(permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return true;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        Application.getApplication().removeActivity(this, "While activity onDestroy.");
        super.onDestroy();
    }
}
