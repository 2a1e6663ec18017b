/*
 * Holds typed references to the tab strip, view pager and toolbar of the activity_app_choose
 * layout, and a bindable ActivityAppChooseModel kept in mVm. Callers get an instance in one of two
 * ways: inflate builds the layout and its binding together, and bind wraps a view already inflated
 * from that layout. Each short overload passes DataBindingUtil's default component to the
 * deprecated overload that takes an Object. A concrete subclass supplies setVm, while getVm simply
 * reads the stored field.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityAppChooseBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout localAppTabLayout;

  @NonNull
  public final ViewPager localAppViewPager;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ActivityAppChooseModel mVm;

  /**
   * The three views arrive already resolved from the layout and are kept as final fields, so they
   * cannot be swapped after construction; the remaining two arguments go straight to
   * ViewDataBinding.
   */
  protected ActivityAppChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout localAppTabLayout, ViewPager localAppViewPager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localAppTabLayout = localAppTabLayout;
    this.localAppViewPager = localAppViewPager;
    this.toolbar = toolbar;
  }

  /**
   * Each subclass decides whether setting the model also schedules a rebind; getVm below returns
   * whatever was last stored, or null before any set.
   */
  public abstract void setVm(@Nullable ActivityAppChooseModel vm);

  @Nullable
  public ActivityAppChooseModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppChooseBinding>inflateInternal(inflater, R.layout.activity_app_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the returned root view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ActivityAppChooseBinding>inflateInternal(inflater, R.layout.activity_app_choose, null, false, component);
  }

  @NonNull
  public static ActivityAppChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to create, so view is expected to be the root of
    // activity_app_choose for the cast to hold.
    return (ActivityAppChooseBinding)bind(component, view, R.layout.activity_app_choose);
  }
}
