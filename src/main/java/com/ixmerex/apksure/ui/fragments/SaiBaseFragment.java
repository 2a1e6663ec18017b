/*
 * Base fragment that inflates a subclass layout through data binding, can create a model, and can
 * bind to a service for its lifetime. onCreate asks the subclass for a service Intent and a model;
 * given an Intent it binds with auto-create, and connection changes go to the model and to the
 * fragment itself when either implements OnServiceConnectChange. onDestroy drops the model, sends
 * it a final null notice and unbinds, so each bind made in onCreate is paired with an unbind.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixmerex.apksure.api.OnServiceConnectChange;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.utils.saf.Debug;

/**
 * 基础Fragment，负责布局绑定和自动服务连接
 * @param <T> Model类型
 */
public abstract class SaiBaseFragment<T extends Model> extends Fragment {

    private ServiceConnection mServiceConnection;

    private T mModel;

    /**
     * Looks up a view in this fragment's root; requireView throws if called before onCreateView
     * returns or after the view is destroyed. This method's type parameter hides the class's T.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return requireView().findViewById(id);
    }

    protected T getModel() {
        return mModel;
    }

    /**
     * 创建Model，并按需启用自动服务连接
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = onResolveAutoConnectService();
        mModel = onCreateModel();
        // Binding happens at most once per instance because the connection field is checked first;
        // the model is created before binding so the callbacks can reach it.
        if (intent != null && mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                /**
                 * 服务连接
                 */
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    final T model = getModel();
                    if (model != null && model instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) model).onServiceConnectChange(getContext(), name, service);
                    }
                    if (SaiBaseFragment.this instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) SaiBaseFragment.this).onServiceConnectChange(getContext(), name, service);
                    }
                }

                /**
                 * 服务断开
                 */
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    final T model = getModel();
                    if (model != null && model instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) model).onServiceConnectChange(getContext(), name, null);
                    }
                    if (SaiBaseFragment.this instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) SaiBaseFragment.this).onServiceConnectChange(getContext(), name, null);
                    }
                }
            };
            getContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 创建返回视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // Returns null when no binding is produced for the layout.
        return dataBinding != null ? dataBinding.getRoot() : null;
    }

    /**
     * 销毁服务连接
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final ServiceConnection mc = mServiceConnection;
        final T model = mModel;
        // The model is cleared before it is notified, so getModel returns null from here on; only
        // the model, not the fragment, gets this final call with both name and binder null.
        mModel = null;
        if (mc != null) {
            if (model != null && model instanceof OnServiceConnectChange) {
                ((OnServiceConnectChange) model).onServiceConnectChange(getContext(), null, null);
            }
            mServiceConnection = null;
            Debug.D("Unbind service when fragment onDestroy.");
            requireContext().unbindService(mc);
        }
    }

    public void load() {
        // Nothing!
    }

    public void clear() {
        // Nothing!
    }

    /**
     * 获取Model，并不是必须
     */
    protected T onCreateModel() {
        // With the default null model, getModel stays null and the service callbacks skip the
        // model.
        return null;
    }

    /**
     * 获取布局ID，这个是必须的
     */
    protected abstract int layoutId();

    /**
     * 设置自动服务连接地址，如果返回null，表示不需要自动连接
     */
    protected Intent onResolveAutoConnectService() {
        // Returning null here means onCreate never binds and onDestroy has nothing to unbind.
        return null;
    }
}
