/*
 * Shows the Google service screen through data binding and supplies an ActivityGoogleServiceModel
 * as its model. When the base class attaches a binding, that model is set as the binding's vm
 * variable.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.ActivityGoogleServiceBinding;
import com.ixmerex.apksure.model.ActivityGoogleServiceModel;
import com.ixmerex.apksure.model.Model;

public class GoogleServiceActivity extends ApkSureActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_google_service);
    }

    @Override
    protected Model onCreateModel()
    {
        return new ActivityGoogleServiceModel();
    }

    @Override
    protected void onViewBindingAttached(Model model, ViewDataBinding binding)
    {
        super.onViewBindingAttached(model, binding);

        // vm is set only when both the binding and the model are of the expected types; null or
        // any other pairing is ignored after the base call.
        if (binding != null && binding instanceof ActivityGoogleServiceBinding)
        {
            if (model != null && model instanceof ActivityGoogleServiceModel)
            {
                ((ActivityGoogleServiceBinding)binding).setVm(((ActivityGoogleServiceModel)model));
            }
        }

    }
}
