/*
 * Declares the typed binding for the collection-choose layout: it holds that layout's tab layout
 * and view pager plus a bindable ActivityAppChooseModel, and offers static inflate and bind
 * factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_collection_choose, using DataBindingUtil's default component when none is
 * passed. The concrete subclass supplies setVm.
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
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityCollectionChooseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final SlidingTabLayout localAppTabLayout;
  @NonNull
  public final ViewPager localAppViewPager;
  // variables
  @Bindable
  protected ActivityAppChooseModel mVm;

  /**
   * localFieldCount is the number of observables the subclass tracks; the two views arrive already
   * mapped.
   */
  protected ActivityCollectionChooseBinding(Object bindingComponent, View root,
                              int localFieldCount, SlidingTabLayout localAppTabLayout,
                     ViewPager localAppViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.localAppTabLayout = localAppTabLayout;
        this.localAppViewPager = localAppViewPager;
  }
  /**
   * Subclasses store the model; getVm returns whatever was last stored, which may be null.
   */
  public abstract void setVm(@Nullable ActivityAppChooseModel Vm);
    public ActivityAppChooseModel getVm() {
        return mVm;
    }

  @NonNull
  public static ActivityCollectionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    @Deprecated
  public static ActivityCollectionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
       boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionChooseBinding>inflateInternal(inflater, R.layout.activity_collection_choose, root, attachToRoot, component);
    }

  @NonNull
  public static ActivityCollectionChooseBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityCollectionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and without attaching.
      return ViewDataBinding.<ActivityCollectionChooseBinding>inflateInternal(inflater, R.layout.activity_collection_choose, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from this layout.
   */
  public static ActivityCollectionChooseBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
  public static ActivityCollectionChooseBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityCollectionChooseBinding)bind(component, view, R.layout.activity_collection_choose);
  }

}
