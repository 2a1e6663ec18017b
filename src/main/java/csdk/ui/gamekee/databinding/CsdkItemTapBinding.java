/*
 * Declares the abstract binding for the csdk_item_tap layout, which exposes no views and has two
 * bindable values: a Tab and a selected flag. Instances come from the static inflate or bind
 * factories, all of which resolve to csdk_item_tap. State is pushed in through setTap and
 * setSelected, whose concrete implementation marks the change and schedules a rebind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.Tab;
import com.misaza.builder.R;

public abstract class CsdkItemTapBinding extends ViewDataBinding {

  /**
   * mSelected defaults to false and mTap to null until their setters run; the getters just return
   * these fields.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected Tab mTap;

  /**
   * Takes no view arguments because the layout exposes none; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected CsdkItemTapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public Tab getTap() {
    return mTap;
  }

  public boolean getSelected() {
    return mSelected;
  }

  public abstract void setTap(@Nullable Tab tap);

  public abstract void setSelected(boolean selected);

  /**
   * Inflates csdk_item_tap with the default component; the overloads without a parent pass null
   * and false instead.
   */
  @NonNull
  public static CsdkItemTapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsdkItemTapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemTapBinding>inflateInternal(inflater, R.layout.csdk_item_tap, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsdkItemTapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemTapBinding>inflateInternal(inflater, R.layout.csdk_item_tap, null, false, component);
  }

  public static CsdkItemTapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemTapBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkItemTapBinding)bind(component, view, R.layout.csdk_item_tap);
  }
}
