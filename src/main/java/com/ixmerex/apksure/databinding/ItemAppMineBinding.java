/*
 * Binds one row of an app list. The abstract type holds two bindable values, a package record and
 * an install-time string, plus the three views that have IDs. Its static factories inflate the
 * item_app_mine layout or attach to an existing view. Each factory without a component argument
 * forwards to its overload with DataBindingUtil's default component. Those overloads have
 * ViewDataBinding build the concrete subclass, which implements the setters.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.common.PackageMeta;

public abstract class ItemAppMineBinding extends ViewDataBinding {
  /**
   * Package shown in the row; getPkg reads it back, and only the subclass's setPkg replaces it.
   */
  @Bindable
  protected PackageMeta mPkg;

  @Bindable
  protected String mInstallAt;

  public final TextView itemAppChooseOpen;

  public final TextView itemAppChooseTv;

  public final ImageView itemAppLeftIconIv;

  /**
   * Stores the three ID'd views that the subclass hands in after reading them from its mapped view
   * array.
   */
  protected ItemAppMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemAppChooseOpen, TextView itemAppChooseTv, ImageView itemAppLeftIconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAppChooseOpen = itemAppChooseOpen;
    this.itemAppChooseTv = itemAppChooseTv;
    this.itemAppLeftIconIv = itemAppLeftIconIv;
  }

  public abstract void setPkg(PackageMeta pkg);

  public PackageMeta getPkg() {
    return mPkg;
  }

  public abstract void setInstallAt(String installAt);

  public String getInstallAt() {
    return mInstallAt;
  }

  public static ItemAppMineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppMineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemAppMineBinding>inflateInternal(inflater, R.layout.item_app_mine, root, attachToRoot, component);
  }

  public static ItemAppMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the view comes back detached, and the caller must add
   * it to a parent.
   */
  @Deprecated
  public static ItemAppMineBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemAppMineBinding>inflateInternal(inflater, R.layout.item_app_mine, null, false, component);
  }

  public static ItemAppMineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the item_app_mine layout, so the view must have
   * been inflated from that layout.
   */
  @Deprecated
  public static ItemAppMineBinding bind(View view, Object component) {
    return (ItemAppMineBinding)bind(component, view, R.layout.item_app_mine);
  }
}
