/*
 * Declares the typed handle for the fragment_app_choose_mine layout: the refresh layout view, the
 * bindable FragmentAppChooseModel and static factories. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, and the result is cast to this type, so the call throws ClassCastException if
 * the returned binding is not a subclass of it.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.FragmentAppChooseModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAppChooseMineBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected FragmentAppChooseModel mVm;

  protected FragmentAppChooseMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is taken from the bindings array by the subclass and is never reassigned.
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable FragmentAppChooseModel vm);

  @Nullable
  public FragmentAppChooseModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppChooseMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppChooseMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentAppChooseMineBinding>inflateInternal(inflater, R.layout.fragment_app_choose_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppChooseMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppChooseMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not resolved against a
    // container and the tree is returned detached.
    return ViewDataBinding.<FragmentAppChooseMineBinding>inflateInternal(inflater, R.layout.fragment_app_choose_mine, null, false, component);
  }

  public static FragmentAppChooseMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppChooseMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view. The layout id lets ViewDataBinding choose the binding class
    // for that view.
    return (FragmentAppChooseMineBinding)bind(component, view, R.layout.fragment_app_choose_mine);
  }
}
