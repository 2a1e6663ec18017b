/*
 * Declares the typed handle for the fragment_collection_app_choose layout: a RecyclerView, a
 * refresh layout and a bindable FragmentCollectionAppChooseModel. The component-free inflate and
 * bind overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those inflate
 * or bind by layout id through ViewDataBinding and cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.FragmentCollectionAppChooseModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCollectionAppChooseBinding extends ViewDataBinding {
  /**
   * FragmentCollectionAppChooseBindingImpl takes this from bindings[1] and applies a Tag value to
   * it on each rebind.
   */
  @NonNull
  public final RecyclerView collectionRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected FragmentCollectionAppChooseModel mVm;

  protected FragmentCollectionAppChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView collectionRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionRv = collectionRv;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The implementation in this package stores the model, sets dirty bit 0x1 and schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable FragmentCollectionAppChooseModel vm);

  @Nullable
  public FragmentCollectionAppChooseModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCollectionAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new views become children of root; when it is false, root, if
    // not null, only supplies layout parameters.
    return ViewDataBinding.<FragmentCollectionAppChooseBinding>inflateInternal(inflater, R.layout.fragment_collection_app_choose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionAppChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionAppChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and returned unattached.
    return ViewDataBinding.<FragmentCollectionAppChooseBinding>inflateInternal(inflater, R.layout.fragment_collection_app_choose, null, false, component);
  }

  public static FragmentCollectionAppChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionAppChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the layout id decides which binding class is created
    // for it.
    return (FragmentCollectionAppChooseBinding)bind(component, view, R.layout.fragment_collection_app_choose);
  }
}
