/*
 * Declares the typed binding contract for the invite-member option row layout. It has two bindable
 * values, a title string and a Click handler, plus static factories that either inflate the layout
 * or attach to an already inflated view. Setters are abstract, so the subclass decides how a new
 * value reaches the views, while getters here only return the stored field. Every factory overload
 * ends in a layout-resource call, and the short forms supply DataBindingUtil's default component.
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

import com.misaza.builder.R;

import csdk.core.ui.binding.Click;

public abstract class CsdkItemInviteMemberOptionBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setTitle and may be null.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected Click mClicker;

  protected CsdkItemInviteMemberOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract here; the subclass stores the handler, marks it dirty and schedules a rebind.
   */
  public abstract void setClicker(@Nullable Click Clicker);

  @Nullable
  public Click getClicker() {
    return mClicker;
  }

  @NonNull
  public static CsdkItemInviteMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, so callers need no component of their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemInviteMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemInviteMemberOptionBinding>inflateInternal(inflater, R.layout.csdk_item_invite_member_option, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemInviteMemberOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemInviteMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag inflate the row detached, with no parent layout params
    // applied.
    return ViewDataBinding.<CsdkItemInviteMemberOptionBinding>inflateInternal(inflater, R.layout.csdk_item_invite_member_option, null, false, component);
  }

  @NonNull
  public static CsdkItemInviteMemberOptionBinding bind(@NonNull View view) {
    // Attaches this binding type to a view already inflated from the row layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemInviteMemberOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CsdkItemInviteMemberOptionBinding)bind(component, view, R.layout.csdk_item_invite_member_option);
  }
}
