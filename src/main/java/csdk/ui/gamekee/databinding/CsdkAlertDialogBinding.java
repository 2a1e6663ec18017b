package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkAlertDialogBinding extends ViewDataBinding {
  protected CsdkAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsdkAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CsdkAlertDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_alert_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkAlertDialogBinding bind(@NonNull View view) {
    return (CsdkAlertDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_alert_dialog);
  }
}
