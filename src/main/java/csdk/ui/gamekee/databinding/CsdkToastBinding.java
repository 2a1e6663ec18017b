/*
 * Declares the binding base for the csdk_toast layout, holding one bindable message string.
 * getMessage returns the last value stored, and the static inflate and bind methods create or
 * attach the binding with the default component. Subclasses implement setMessage.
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

import com.misaza.builder.R;

public abstract class CsdkToastBinding extends ViewDataBinding {
  @Bindable
  protected String mMessage;

  protected CsdkToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    // Null until a message has been set.
    return mMessage;
  }

  @NonNull
  public static CsdkToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true.
    return (CsdkToastBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_toast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkToastBinding bind(@NonNull View view) {
    // The view must come from csdk_toast, or the cast fails.
    return (CsdkToastBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_toast);
  }
}
