/*
 * Describes a friend list row laid out in csdk_item_friend. Callers get its root FrameLayout as a
 * public field and seven bindable values: a Conversation, a RoleStatus, a gender Drawable, two
 * unread counters and disabled and selected flags. Each getter returns its protected field and
 * each setter is abstract. The static inflate and bind overloads delegate to
 * DataBindingUtil.getDefaultComponent() when no component is given and resolve through
 * R.layout.csdk_item_friend.
 */
package csdk.ui.gamekee.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.message.Conversation;
import com.lanritra.ui.data.RoleStatus;
import com.misaza.builder.R;

/**
 * Callers obtain instances only through the static inflate and bind methods, since the constructor
 * is protected.
 */
public abstract class CsdkItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout csdkItemFriendRootLL;

  @Bindable
  protected Conversation mConversation;

  @Bindable
  protected RoleStatus mRoleStatus;

  @Bindable
  protected Drawable mGender;

  /**
   * The int count here and the long count in mUnReadMsgSize are separate fields with separate
   * getters, so setting one leaves the other's getter unchanged.
   */
  @Bindable
  protected int mUnreadMessageSize;

  @Bindable
  protected long mUnReadMsgSize;

  @Bindable
  protected boolean mDisabled;

  @Bindable
  protected boolean mSelected;

  /**
   * The root FrameLayout is handed in by the caller and kept final for the life of the binding.
   */
  protected CsdkItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout csdkItemFriendRootLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkItemFriendRootLL = csdkItemFriendRootLL;
  }

  public abstract void setConversation(Conversation conversation);

  public Conversation getConversation() {
    return mConversation;
  }

  public abstract void setRoleStatus(RoleStatus roleStatus);

  public RoleStatus getRoleStatus() {
    return mRoleStatus;
  }

  public abstract void setGender(Drawable gender);

  public Drawable getGender() {
    return mGender;
  }

  public abstract void setUnreadMessageSize(int unreadMessageSize);

  public int getUnreadMessageSize() {
    return mUnreadMessageSize;
  }

  public abstract void setUnReadMsgSize(long unReadMsgSize);

  public long getUnReadMsgSize() {
    return mUnReadMsgSize;
  }

  public abstract void setDisabled(boolean disabled);

  public boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  /**
   * With attachToRoot false, the row is not added to root but still takes its layout params from
   * it.
   */
  @NonNull
  public static CsdkItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemFriendBinding>inflateInternal(inflater, R.layout.csdk_item_friend, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed here, so the root element's XML layout params are not applied until the
   * view is added to a container.
   */
  @NonNull
  @Deprecated
  public static CsdkItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkItemFriendBinding>inflateInternal(inflater, R.layout.csdk_item_friend, null, false, component);
  }

  @NonNull
  public static CsdkItemFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated csdk_item_friend layout. The cast narrows the base
   * result to this class.
   */
  @Deprecated
  public static CsdkItemFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkItemFriendBinding)bind(component, view, R.layout.csdk_item_friend);
  }
}
