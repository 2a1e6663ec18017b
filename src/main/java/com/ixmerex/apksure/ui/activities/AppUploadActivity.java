/*
 * Binds the activity_app_upload layout to an ActivityAppUploadModel, set as the binding's vm
 * variable, and names TaskService as the service the base class resolves. Callers build the launch
 * intent through createLaunchIntent, which packs the package's metadata into the intent.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.ActivityAppUploadBinding;
import com.ixmerex.apksure.model.ActivityAppUploadModel;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.task.TaskService;

public class AppUploadActivity extends ApkSureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_app_upload);
    }
    /**
     * Returns null when context is null, pkg is null or empty, or PackageMeta.fromPackage yields
     * null; otherwise it returns an intent for this activity carrying the metadata under "data".
     */
    public static Intent createLaunchIntent(String pkg, Context context, String areaText) {
        PackageMeta meta = context != null && pkg != null && pkg.length() > 0 ? PackageMeta.fromPackage(context, pkg) : null;
        return (meta != null) ? new Intent(context, AppUploadActivity.class).putExtra("data", meta) : null;
    }
    @Override
    protected Intent onResolveAutoConnectService() {
        // Returns an intent that targets TaskService, for the base class to use when it resolves
        // its auto-connect service.
        return new Intent(this, TaskService.class);
    }
    @Override
    protected Model onCreateModel() {
        return new ActivityAppUploadModel();
    }
    @Override
    protected void onViewBindingAttached(Model model, ViewDataBinding binding) {
        super.onViewBindingAttached(model, binding);
        // The model is bound only when both objects have the expected types.
        if(binding instanceof ActivityAppUploadBinding && model instanceof ActivityAppUploadModel)
            ((ActivityAppUploadBinding) binding).setVm((ActivityAppUploadModel) model);
    }
}
