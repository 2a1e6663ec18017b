/*
 * Connects R.layout.csdk_item_add_friend_search to one bindable User and exposes no view fields.
 * Inflate overloads build the view from the layout and bind overloads wrap an existing view. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent(). Applying
 * the user to views is left to the subclass behind setUser.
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

public abstract class CsdkItemAddFriendSearchBinding extends ViewDataBinding {
  /**
   * Holds the last user given to setUser, possibly null; getUser returns it as stored.
   */
  @Bindable
  protected User mUser;

  protected CsdkItemAddFriendSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide how and when the user reaches the views.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static CsdkItemAddFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemAddFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; the layout id fixes which binding
    // inflateInternal creates.
    return ViewDataBinding.<CsdkItemAddFriendSearchBinding>inflateInternal(inflater, R.layout.csdk_item_add_friend_search, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemAddFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemAddFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view.
    return ViewDataBinding.<CsdkItemAddFriendSearchBinding>inflateInternal(inflater, R.layout.csdk_item_add_friend_search, null, false, component);
  }

  @NonNull
  public static CsdkItemAddFriendSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemAddFriendSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (CsdkItemAddFriendSearchBinding)bind(component, view, R.layout.csdk_item_add_friend_search);
  }
}
