/*
 * Declares the binding base for the csdk_item_session_setting_member layout, holding the user, the
 * delete flag and the title as bindable fields. Its static inflate and bind methods create or
 * attach a binding through ViewDataBinding with the default component. Concrete subclasses supply
 * the three setters.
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

import com.lanritra.api.user.User;
import com.misaza.builder.R;

public abstract class CsdkItemSessionSettingMemberBinding extends ViewDataBinding {
  @Bindable
  protected User mUser;

  @Bindable
  protected Boolean mDeleteEnable;

  @Bindable
  protected String mTitle;

  protected CsdkItemSessionSettingMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(@Nullable User user);

  public abstract void setDeleteEnable(@Nullable Boolean deleteEnable);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static CsdkItemSessionSettingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes this binding's own layout id, so the result can be cast to this type. The new view is
    // added to root only when attachToRoot is true.
    return (CsdkItemSessionSettingMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_session_setting_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkItemSessionSettingMemberBinding bind(@NonNull View view) {
    // The view must have been inflated from csdk_item_session_setting_member, otherwise the cast
    // fails.
    return (CsdkItemSessionSettingMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_item_session_setting_member);
  }
}
