/*
 * Connects R.layout.csdk_invite_member_into_group_option_select to an
 * InviteMemberOptionListAdapter, its one bindable variable, and exposes no view fields. Inflate
 * overloads build the view from the layout and bind overloads wrap an existing one. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent(). Applying the
 * adapter to the list view is left to the subclass.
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

import com.lanritra.ui.adapter.InviteMemberOptionListAdapter;
import com.misaza.builder.R;

public abstract class CsdkInviteMemberIntoGroupOptionSelectBinding extends ViewDataBinding {
  /**
   * Holds the last adapter given to setOptionAdapter, possibly null; getOptionAdapter returns it
   * unchanged.
   */
  @Bindable
  protected InviteMemberOptionListAdapter mOptionAdapter;

  /**
   * No views are passed up, so they stay private to the subclass; the field count tells the base
   * class how many observables the subclass tracks.
   */
  protected CsdkInviteMemberIntoGroupOptionSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations record the adapter and request a rebind, so the list receives the adapter on
   * the next pass rather than during this call.
   */
  public abstract void setOptionAdapter(@Nullable InviteMemberOptionListAdapter optionAdapter);

  @Nullable
  public InviteMemberOptionListAdapter getOptionAdapter() {
    return mOptionAdapter;
  }

  @NonNull
  public static CsdkInviteMemberIntoGroupOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the binding type both follow from this layout id; attachToRoot true adds the
    // new view to root.
    return ViewDataBinding.<CsdkInviteMemberIntoGroupOptionSelectBinding>inflateInternal(inflater, R.layout.csdk_invite_member_into_group_option_select, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkInviteMemberIntoGroupOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view.
    return ViewDataBinding.<CsdkInviteMemberIntoGroupOptionSelectBinding>inflateInternal(inflater, R.layout.csdk_invite_member_into_group_option_select, null, false, component);
  }

  @NonNull
  public static CsdkInviteMemberIntoGroupOptionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupOptionSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (CsdkInviteMemberIntoGroupOptionSelectBinding)bind(component, view, R.layout.csdk_invite_member_into_group_option_select);
  }
}
