package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkFriendListEmptyBinding extends ViewDataBinding {
  protected CsdkFriendListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CsdkFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (CsdkFriendListEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_friend_list_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkFriendListEmptyBinding bind(@NonNull View view) {
    return (CsdkFriendListEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_friend_list_empty);
  }
}
