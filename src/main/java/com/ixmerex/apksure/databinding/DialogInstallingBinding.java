/*
 * Typed access to the dialog_installing layout with one string, installMessage. A concrete
 * subclass implements setInstallMessage, getInstallMessage reads the stored field, and inflate or
 * bind create the binding through DataBindingUtil.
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

/** Binding of R.layout.dialog_installing, in the DataBinding compiler's form: one variable, installMessage. */
public abstract class DialogInstallingBinding extends ViewDataBinding {

  @Bindable
  protected String mInstallMessage;

  protected DialogInstallingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left to a concrete subclass; a null message is allowed.
   */
  public abstract void setInstallMessage(@Nullable String installMessage);

  @Nullable
  public String getInstallMessage() {
    return mInstallMessage;
  }

  @NonNull
  public static DialogInstallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_installing, root, attachToRoot);
  }

  public static DialogInstallingBinding bind(@NonNull View view) {
    // A null component selects the library's default binding component. The cast relies on the
    // layout id.
    return ((DialogInstallingBinding) bind(null, view, R.layout.dialog_installing));
  }
}
