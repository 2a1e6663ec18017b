/*
 * Declares the binding base for the csdk_item_user_choose layout, holding the selected flag, the
 * select-enable flag and the user as bindable fields. Both factory methods go through
 * ViewDataBinding with the default component: inflate builds the view from the layout, and bind
 * wraps an existing one.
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

public abstract class CsdkItemUserChooseBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected Boolean mSelectEnable;

  @Bindable
  protected User mUser;

  protected CsdkItemUserChooseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setSelectEnable(@Nullable Boolean selectEnable);

  public abstract void setUser(@Nullable User user);

  @NonNull
  public static CsdkItemUserChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the view is added to it only when attachToRoot is true.
    return (CsdkItemUserChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_user_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkItemUserChooseBinding bind(@NonNull View view) {
    // The view must come from csdk_item_user_choose, or the cast fails.
    return (CsdkItemUserChooseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_item_user_choose);
  }
}
