/*
 * Backs the game-management screen. It inflates activity_game_manage, takes its GameManageModel
 * from a ViewModelProvider scoped to this fragment, and gives the base class an Intent for
 * TaskService. Once the view exists, onViewCreated looks up the view's data binding, sets the
 * model as its vm and lets the model attach to the root view. The static start helper opens
 * ManageCenterActivity, not this fragment, and passes the install package name under pkg_install.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.ActivityGameManageBinding;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.GameManageModel;

public class GameUploadFragment extends SaiBaseFragment<GameManageModel> {
    private static final String EXTRA_PKG_INSTALL = "pkg_install";

    


    @Override
    protected Intent onResolveAutoConnectService() {
        return new Intent(getContext(), TaskService.class);
    }

    @Nullable
    @Override
    protected GameManageModel onCreateModel() {
        // ViewModelProvider(this) keys the model to this fragment, so the same instance comes back
        // after a configuration change.
        return new ViewModelProvider(this).get(GameManageModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GameManageModel mViewModel = getModel();
        ViewDataBinding mBinding = null;
        if (view != null) {
            // findBinding returns null unless the view was inflated through data binding.
            mBinding = DataBindingUtil.findBinding(view);
        }
        Debug.D("DRRRRRRR  " + mBinding + " " + mViewModel + " " + view);
        // If the binding or the model is missing, or the binding is of another type, the view gets
        // no vm and the model is never attached.
        if (null != mBinding && null != mViewModel && mBinding instanceof ActivityGameManageBinding ) {
            ((ActivityGameManageBinding) mBinding).setVm(mViewModel);
            mViewModel.attachRoot(view);
        }
        Debug.D("mViewModel" + mViewModel);
    }


    public static void start(Context who, String pkgNameOfInstall) {
        Intent starter = new Intent(who, ManageCenterActivity.class);
        starter.putExtra(EXTRA_PKG_INSTALL, pkgNameOfInstall);
        who.startActivity(starter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_game_manage;
    }
}
