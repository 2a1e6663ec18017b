/*
 * Abstract data-binding class for the csdk_item_user_search layout, holding a Click handler and a
 * User as bindable properties whose setters a concrete subclass implements. Its static inflate and
 * bind factories all target that one layout id. The overloads lacking a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;

public abstract class CsdkItemUserSearchBinding extends ViewDataBinding {
  @Bindable
  protected Click mClicker;

  @Bindable
  protected User mUser;

  protected CsdkItemUserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass decides whether a new handler triggers a rebind; getClicker just
   * returns whatever was last stored.
   */
  public abstract void setClicker(Click clicker);

  public Click getClicker() {
    return mClicker;
  }

  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  public static CsdkItemUserSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CsdkItemUserSearchBinding>inflateInternal(inflater, R.layout.csdk_item_user_search, root, attachToRoot, component);
  }

  public static CsdkItemUserSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserSearchBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CsdkItemUserSearchBinding>inflateInternal(inflater, R.layout.csdk_item_user_search, null, false, component);
  }

  public static CsdkItemUserSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserSearchBinding bind(View view, Object component) {
    // The cast relies on bind returning a binding created for csdk_item_user_search, which is a
    // subclass of this type.
    return (CsdkItemUserSearchBinding)bind(component, view, R.layout.csdk_item_user_search);
  }
}
