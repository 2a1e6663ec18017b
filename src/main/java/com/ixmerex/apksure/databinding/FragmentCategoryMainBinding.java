/*
 * Declares the typed handle for the fragment_category_main layout. It exposes eleven views by
 * field: a tag flow layout, a category container with four spinners, a refresh layout around a
 * package list, a fragment container view and a loading view. It declares no bindable variables.
 * The inflate and bind overloads resolve the default component and hand the layout id to
 * ViewDataBinding, then cast the result to this type.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCategoryMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * FragmentCategoryMainBindingImpl fills this field from bindings[0], so it is the layout's root
   * view.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  /**
   * A host for a fragment inside this layout. The binding only keeps the reference and never adds
   * a fragment itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerBackupStorageSetup;

  @NonNull
  public final TagFlowLayout idFlowlayoutCustom;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPackages;

  /**
   * spinner1 to spinner4 come from slots 3 to 6 in FragmentCategoryMainBindingImpl, in the same
   * order as their ids there.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  /**
   * The parameter order must match the order of the casts in FragmentCategoryMainBindingImpl; a
   * swap would put the wrong view in a field of the same type.
   */
  protected FragmentCategoryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryContainer, LinearLayout fragmentContainer,
      FragmentContainerView fragmentContainerBackupStorageSetup,
      TagFlowLayout idFlowlayoutCustom, LoadingView loadView, SmartRefreshLayout refreshLayout,
      RecyclerView rvPackages, Spinner spinner1, Spinner spinner2, Spinner spinner3,
      Spinner spinner4) {
    // No observed fields are registered here, and the subclass passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerBackupStorageSetup = fragmentContainerBackupStorageSetup;
    this.idFlowlayoutCustom = idFlowlayoutCustom;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.rvPackages = rvPackages;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
  }

  @NonNull
  public static FragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryMainBinding>inflateInternal(inflater, R.layout.fragment_category_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree whose root layout parameters
    // are not applied.
    return ViewDataBinding.<FragmentCategoryMainBinding>inflateInternal(inflater, R.layout.fragment_category_main, null, false, component);
  }

  public static FragmentCategoryMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view was inflated from a layout bound to another binding
    // class.
    return (FragmentCategoryMainBinding)bind(component, view, R.layout.fragment_category_main);
  }
}
