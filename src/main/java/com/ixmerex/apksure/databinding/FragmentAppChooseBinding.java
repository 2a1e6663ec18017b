/*
 * Declares the binding for the fragment_app_choose layout: it exposes a SmartRefreshLayout, passed
 * in at construction, as a final field and holds one bindable ActivityAppChooseModel. getVm
 * returns the stored model, while setVm is abstract, so a subclass decides how a new model reaches
 * the views. The static inflate and bind overloads create or attach an instance. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated forms,
 * which pass R.layout.fragment_app_choose to ViewDataBinding.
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
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAppChooseBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the model a subclass stores through setVm; it starts as Java's default null, which getVm
   * returns unchanged.
   */
  @Bindable
  protected ActivityAppChooseModel mVm;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentAppChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable ActivityAppChooseModel vm);

  @Nullable
  public ActivityAppChooseModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppChooseBinding>inflateInternal(inflater, R.layout.fragment_app_choose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentAppChooseBinding>inflateInternal(inflater, R.layout.fragment_app_choose, null, false, component);
  }

  public static FragmentAppChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by the fragment_app_choose layout id and casts the result to this
    // type.
    return (FragmentAppChooseBinding)bind(component, view, R.layout.fragment_app_choose);
  }
}
