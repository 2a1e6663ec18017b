/*
 * Holds the bindable title for the list_empty layout and offers the usual inflate and bind
 * factories. Each no-component form hands DataBindingUtil's default component to an overload that
 * has ViewDataBinding build the concrete binding. The layout exposes no ID'd views, so the
 * constructor takes only the component, root and local field count.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public abstract class ListEmptyBinding extends ViewDataBinding {
  /**
   * Title last passed to the subclass's setTitle, read back by getTitle.
   */
  @Bindable
  protected String mTitle;

  protected ListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static ListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListEmptyBinding>inflateInternal(inflater, R.layout.list_empty, root, attachToRoot, component);
  }

  public static ListEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a detached view, using a null root and attachToRoot false.
   */
  @Deprecated
  public static ListEmptyBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ListEmptyBinding>inflateInternal(inflater, R.layout.list_empty, null, false, component);
  }

  public static ListEmptyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for a view inflated from list_empty.
   */
  @Deprecated
  public static ListEmptyBinding bind(View view, Object component) {
    return (ListEmptyBinding)bind(component, view, R.layout.list_empty);
  }
}
