/*
 * Abstract data-binding class for the csdk_item_user_contact layout. It holds a User and a sort
 * tag string as bindable properties, leaves their setters to a concrete subclass, and provides
 * static factories. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, so each path reaches
 * inflateInternal or bind with the same layout id.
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

public abstract class CsdkItemUserContactBinding extends ViewDataBinding {
  @Bindable
  protected User mUser;

  @Bindable
  protected String mSortTag;

  protected CsdkItemUserContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding controls whether storing a user marks bindings dirty; getUser
   * only returns the stored field.
   */
  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  public abstract void setSortTag(String sortTag);

  public String getSortTag() {
    return mSortTag;
  }

  public static CsdkItemUserContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CsdkItemUserContactBinding>inflateInternal(inflater, R.layout.csdk_item_user_contact, root, attachToRoot, component);
  }

  public static CsdkItemUserContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserContactBinding inflate(LayoutInflater inflater, Object component) {
    // With a null root and attachToRoot false, the inflated view is returned unattached to any
    // parent.
    return ViewDataBinding.<CsdkItemUserContactBinding>inflateInternal(inflater, R.layout.csdk_item_user_contact, null, false, component);
  }

  public static CsdkItemUserContactBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemUserContactBinding bind(View view, Object component) {
    return (CsdkItemUserContactBinding)bind(component, view, R.layout.csdk_item_user_contact);
  }
}
