/*
 * Connects the layout R.layout.csdk_invite_member_into_group_model to Java fields. Five views with
 * ids become public final fields, and an InviteMemberIntoGroupModel is held as the one bindable
 * variable. Callers get an instance from an inflate overload, which builds the view from the
 * layout, or from a bind overload, which wraps a view that is already inflated. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its counterpart.
 * The concrete subclass supplies setVm and the view updates, so a model stored here reaches the
 * views only through that subclass.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.InviteMemberIntoGroupModel;
import com.misaza.builder.R;

public abstract class CsdkInviteMemberIntoGroupModelBinding extends ViewDataBinding {
  /**
   * The five view fields are assigned once, in the constructor, and never change after that; the
   * subclass decides which mapped view fills each slot.
   */
  @NonNull
  public final ImageView csdkInviteMemberIntoGroupModelGroupEnableIV;

  @NonNull
  public final ImageView csdkInviteMemberIntoGroupModelUserEnableIV;

  @NonNull
  public final LinearLayout csdkInviteMemberIntoGroupSelectGroupLL;

  @NonNull
  public final LinearLayout csdkInviteMemberIntoGroupSelectUserLL;

  @NonNull
  public final LinearLayout csdkInviteMemberIntoGroupWordsLL;

  /**
   * The subclass setter writes this field, and getVm returns whatever was last stored here,
   * including null.
   */
  @Bindable
  protected InviteMemberIntoGroupModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the view arguments are stored exactly as given.
   */
  protected CsdkInviteMemberIntoGroupModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView csdkInviteMemberIntoGroupModelGroupEnableIV,
      ImageView csdkInviteMemberIntoGroupModelUserEnableIV,
      LinearLayout csdkInviteMemberIntoGroupSelectGroupLL,
      LinearLayout csdkInviteMemberIntoGroupSelectUserLL,
      LinearLayout csdkInviteMemberIntoGroupWordsLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkInviteMemberIntoGroupModelGroupEnableIV = csdkInviteMemberIntoGroupModelGroupEnableIV;
    this.csdkInviteMemberIntoGroupModelUserEnableIV = csdkInviteMemberIntoGroupModelUserEnableIV;
    this.csdkInviteMemberIntoGroupSelectGroupLL = csdkInviteMemberIntoGroupSelectGroupLL;
    this.csdkInviteMemberIntoGroupSelectUserLL = csdkInviteMemberIntoGroupSelectUserLL;
    this.csdkInviteMemberIntoGroupWordsLL = csdkInviteMemberIntoGroupWordsLL;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind, so the views change on
   * the next executeBindings pass and not during this call.
   */
  public abstract void setVm(@Nullable InviteMemberIntoGroupModel vm);

  @Nullable
  public InviteMemberIntoGroupModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot true adds the inflated root to root, following the usual LayoutInflater rules.
   */
  @NonNull
  public static CsdkInviteMemberIntoGroupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this layout id and creates the binding for it; the
    // type argument fixes the cast target.
    return ViewDataBinding.<CsdkInviteMemberIntoGroupModelBinding>inflateInternal(inflater, R.layout.csdk_invite_member_into_group_model, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkInviteMemberIntoGroupModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view whose layout params come from no
    // parent.
    return ViewDataBinding.<CsdkInviteMemberIntoGroupModelBinding>inflateInternal(inflater, R.layout.csdk_invite_member_into_group_model, null, false, component);
  }

  @NonNull
  public static CsdkInviteMemberIntoGroupModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkInviteMemberIntoGroupModelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on an existing view; the cast relies
    // on the view having been inflated from that layout.
    return (CsdkInviteMemberIntoGroupModelBinding)bind(component, view, R.layout.csdk_invite_member_into_group_model);
  }
}
