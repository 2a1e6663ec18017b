package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkContentEmptyBinding extends ViewDataBinding {
  protected CsdkContentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsdkContentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CsdkContentEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_content_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkContentEmptyBinding bind(@NonNull View view) {
    return (CsdkContentEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_content_empty);
  }
}
