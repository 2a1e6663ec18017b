/*
 * Declares the typed binding for the csdk_home_friends_model layout. It exposes three of the
 * layout's views as fields and holds the SSRHomeFriendsModel view model. Its static factories
 * either inflate that layout or attach to a view already inflated from it. Subclasses supply setVm
 * and the binding logic, and the factories without a component argument pass DataBindingUtil's
 * default component.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.SSRHomeFriendsModel;
import com.lanritra.ui.view.SquareImageView;
import com.misaza.builder.R;

public abstract class CsdkHomeFriendsModelBinding extends ViewDataBinding {
  @NonNull
  public final TextView csdkHomeChannelFriendListTV;

  @NonNull
  public final TextView csdkHomeChannelFriendRecentTV;

  @NonNull
  public final SquareImageView csdkHomeChannelFriendSearchIV;

  /**
   * Holds the model last passed to setVm and stays null until one is set; the subclass reads it on
   * every rebind.
   */
  @Bindable
  protected SSRHomeFriendsModel mVm;

  /**
   * Takes views the subclass has already located; _localFieldCount is the number of observable
   * slots the base class tracks for this binding.
   */
  protected CsdkHomeFriendsModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView csdkHomeChannelFriendListTV, TextView csdkHomeChannelFriendRecentTV,
      SquareImageView csdkHomeChannelFriendSearchIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkHomeChannelFriendListTV = csdkHomeChannelFriendListTV;
    this.csdkHomeChannelFriendRecentTV = csdkHomeChannelFriendRecentTV;
    this.csdkHomeChannelFriendSearchIV = csdkHomeChannelFriendSearchIV;
  }

  /**
   * CsdkHomeFriendsModelBindingImpl stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable SSRHomeFriendsModel vm);

  @Nullable
  public SSRHomeFriendsModel getVm() {
    return mVm;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static CsdkHomeFriendsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkHomeFriendsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkHomeFriendsModelBinding>inflateInternal(inflater, R.layout.csdk_home_friends_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static CsdkHomeFriendsModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkHomeFriendsModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkHomeFriendsModelBinding>inflateInternal(inflater, R.layout.csdk_home_friends_model, null, false, component);
  }

  /**
   * The view must have been inflated from csdk_home_friends_model, since the result is cast to
   * this type.
   */
  public static CsdkHomeFriendsModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkHomeFriendsModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkHomeFriendsModelBinding)bind(component, view, R.layout.csdk_home_friends_model);
  }
}
