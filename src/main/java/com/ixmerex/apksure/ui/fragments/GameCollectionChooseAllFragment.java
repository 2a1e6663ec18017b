/*
 * Shows the collection-choosing screen. onViewCreated gives the model the host activity's data
 * provider and the isAll flag, then binds the model to the layout and attaches the root view, but
 * only when the view's binding is a FragmentCollectionAppChooseBinding. The flag is kept in the
 * arguments Bundle, so it survives the fragment being recreated through the no-argument
 * constructor.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.FragmentCollectionAppChooseBinding;
import com.ixmerex.apksure.model.FragmentCollectionAppChooseModel;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;

/**
 * Lists collection items to choose from. The isAll flag, kept in the arguments, is passed on to
 * the model. The host activity must be UserCreateCollectionActivity.
 */
public class GameCollectionChooseAllFragment extends SaiBaseFragment<FragmentCollectionAppChooseModel> {

    private static final String EXTRA_PKG_INSTALL = "pkg_install";

    ImageView iv_message_center;

    boolean mIsAll = false;

    public GameCollectionChooseAllFragment() {
    }

    /**
     * The flag also goes into the arguments because onViewCreated reads it from there, not from
     * the field.
     */
    GameCollectionChooseAllFragment(boolean isAll) {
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
    protected FragmentCollectionAppChooseModel onCreateModel() {
        return new ViewModelProvider(this).get(FragmentCollectionAppChooseModel.class);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collection_app_choose;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentCollectionAppChooseModel model = getModel();
        mIsAll = requireArguments().getBoolean("is_all");
        // The host's provider must be a CollectionDataProvider, or this cast throws.
        model.setProvider((CollectionDataProvider) getDataProvider());
        model.setAll(mIsAll);
        ViewDataBinding binding = view != null ? DataBindingUtil.findBinding(view) : null;
        if (binding != null && model != null && binding instanceof FragmentCollectionAppChooseBinding) {
            ((FragmentCollectionAppChooseBinding) binding).setVm(model);
            model.attachRoot(view);
        }
    }

    /**
     * Opens ManageCenterActivity, not this fragment, passing pkgInstall under the "pkg_install"
     * extra.
     */
    public static void start(Context context, String pkgInstall) {
        Intent intent = new Intent(context, ManageCenterActivity.class);
        intent.putExtra(EXTRA_PKG_INSTALL, pkgInstall);
        context.startActivity(intent);
    }

    public AbstractDataProvider getDataProvider() {
        // Works only while the fragment is attached, because it reads the provider from the
        // current activity.
        return ((UserCreateCollectionActivity) getActivity()).getDataProvider();
    }
}
