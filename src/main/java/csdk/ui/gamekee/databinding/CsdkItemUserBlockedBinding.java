/*
 * Declares the binding base for the csdk_item_user_blocked layout, holding one bindable user.
 * inflate builds the layout and its binding with the default component, while bind wraps a view
 * already inflated from that layout. Subclasses implement setUser.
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

public abstract class CsdkItemUserBlockedBinding extends ViewDataBinding {
  @Bindable
  protected User mUser;

  protected CsdkItemUserBlockedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(@Nullable User user);

  @NonNull
  public static CsdkItemUserBlockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the view is attached to it only when attachToRoot is true.
    return (CsdkItemUserBlockedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_user_blocked, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsdkItemUserBlockedBinding bind(@NonNull View view) {
    // Throws a cast error when the view came from a different layout.
    return (CsdkItemUserBlockedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.csdk_item_user_blocked);
  }
}
