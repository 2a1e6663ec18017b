package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.AlertModel;
import com.misaza.builder.R;

public abstract class CsdkAlertModelBinding extends ViewDataBinding {
  @Bindable
  protected AlertModel mVm;

  protected CsdkAlertModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable AlertModel vm);

  @Nullable
  public AlertModel getVm() {
    return mVm;
  }

  @NonNull
  public static CsdkAlertModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CsdkAlertModelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_alert_model, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkAlertModelBinding bind(@NonNull View view) {
    return (CsdkAlertModelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_alert_model);
  }
}
