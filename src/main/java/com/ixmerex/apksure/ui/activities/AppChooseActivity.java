/*
 * Binds the activity_app_choose layout to an ActivityAppChooseModel. The base class creates the
 * model through onCreateModel and, once the inflated binding is attached, this activity hands the
 * model to the binding as its vm variable.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.ActivityAppChooseBinding;
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.ixmerex.apksure.model.Model;

public class AppChooseActivity extends ApkSureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_app_choose);
    }
    @Override
    protected Model onCreateModel() {
        return new ActivityAppChooseModel();
    }
    @Override
    protected void onViewBindingAttached(Model model, ViewDataBinding binding) {
        super.onViewBindingAttached(model, binding);
        // vm is set only when both the binding and the model have the expected types; otherwise
        // the layout receives no model.
        if(binding instanceof ActivityAppChooseBinding && model instanceof ActivityAppChooseModel)
            ((ActivityAppChooseBinding) binding).setVm((ActivityAppChooseModel) model);
    }
}
