/*
 * Shows the app-choice list whose model gets an "all" flag from the "is_all" argument.
 * onViewCreated reads the flag, passes it to a view model scoped to this fragment, then binds that
 * model to the layout's data binding and attaches the root view. start() launches
 * ManageCenterActivity with a package name rather than showing this fragment.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.FragmentAppChooseBinding;
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.utils.saf.Debug;

public class GameUploadChooseAllFragment extends SaiBaseFragment<ActivityAppChooseModel> {
    private static final String EXTRA_PKG_INSTALL = "pkg_install";
    ImageView iv_message_center;
    boolean mIsAll = false;
    /**
     * When the system recreates the fragment it uses this constructor and restores the saved
     * arguments, so "is_all" is still found.
     */
    public GameUploadChooseAllFragment() {
    }

    /**
     * The flag is kept in the arguments and handed to the model each time the view is created.
     */
    GameUploadChooseAllFragment(boolean isAll) {
        mIsAll = isAll;
        Bundle args = new Bundle();
        args.putBoolean("is_all", isAll);
        setArguments(args);
    }

    @Override
    protected Intent onResolveAutoConnectService() {
        return new Intent(getContext(), TaskService.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected ActivityAppChooseModel onCreateModel() {
        // Scoped to this fragment, so each tab instance gets its own model.
        return new ViewModelProvider(this).get(ActivityAppChooseModel.class);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ActivityAppChooseModel mViewModel = getModel();
        // requireArguments throws if the fragment was created without arguments.
        mIsAll = requireArguments().getBoolean("is_all");
        mViewModel.setAll(mIsAll);
        // findBinding returns null when the view was not inflated through data binding; then the
        // model is neither bound nor attached.
        final ViewDataBinding   binding= (view != null ? DataBindingUtil.findBinding(view) : null);
        Debug.D("DRRRRRRR  "+binding+" "+mViewModel+" "+view);
        if ((binding!=null && mViewModel!=null && binding instanceof FragmentAppChooseBinding)) {
            ((FragmentAppChooseBinding) binding).setVm(mViewModel);
            mViewModel.attachRoot(view);
        }
        Debug.D("mViewModel"+mViewModel);
    }

    public static void start(final Context context, final String pkgName) {
        final Intent intent = new Intent(context, ManageCenterActivity.class);
        intent.putExtra(EXTRA_PKG_INSTALL, pkgName);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_app_choose;
    }
}
