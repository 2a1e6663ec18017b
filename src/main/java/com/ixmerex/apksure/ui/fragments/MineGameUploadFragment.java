/*
 * Hosts the personal-center screen of local or uploaded games, backed by FragmentAppChooseModel.
 * The base class binds to TaskService through onResolveAutoConnectService and inflates
 * fragment_app_choose_mine. onViewCreated then hands the view model to the data binding and gives
 * the model the root view. start opens ManageCenterActivity with a package extra. fliter forwards
 * a search query to the model's filter.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.FragmentAppChooseMineBinding;
import com.ixmerex.apksure.model.FragmentAppChooseModel;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.utils.saf.Debug;

public class MineGameUploadFragment extends SaiBaseFragment<FragmentAppChooseModel> {
    private final static String EXTRA_PKG_INSTALL = "pkg_install";
    ImageView iv_message_center;

    /**
     * Names TaskService as the service the base fragment binds to automatically.
     */
    @Override
    protected Intent onResolveAutoConnectService() {
        //绑定目标为核心处理服务
        return new Intent(getContext(), TaskService.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(),"个人中心玩过本地");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(),"个人中心玩过本地");

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected FragmentAppChooseModel onCreateModel() {
        // Scoped to this fragment, so the model survives view recreation but not removal of the
        // fragment.
        return new ViewModelProvider(this).get(FragmentAppChooseModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        FragmentAppChooseModel vm = getModel();
        // The binding is found only when the layout was inflated through data binding. The
        // instanceof check skips wiring when the binding is of another type.
        ViewDataBinding viewDataBinding = rootView != null ? DataBindingUtil.findBinding(rootView) : null;
        if (viewDataBinding != null && vm != null && viewDataBinding instanceof FragmentAppChooseMineBinding) {
            FragmentAppChooseMineBinding b = (FragmentAppChooseMineBinding) viewDataBinding;
            b.setVm(vm);
            // Gives the model the root view after the binding holds it, so the model can use views
            // from this layout.
            vm.attachRoot(rootView);
        }
        Debug.D("mViewModel" + vm);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_app_choose_mine;
    }

    /**
     * Opens ManageCenterActivity rather than this fragment, and carries pkgInstall under the
     * pkg_install extra.
     */
    public static void start(Context context, String pkgInstall) {
        Intent starter = new Intent(context, ManageCenterActivity.class);
        starter.putExtra(EXTRA_PKG_INSTALL, pkgInstall);
        context.startActivity(starter);
    }

    /**
     * Does nothing while no model is available. Otherwise it passes the query unchanged to the
     * model's filter.
     */
    public void fliter(String query) {
        FragmentAppChooseModel vm = getModel();
        if (vm != null) vm.filter(query);
    }


}
