/*
 * Describes a conversation list row laid out in csdk_item_conversation. Callers get the notify
 * logo ImageView as a public field and seven bindable values for the row: the Conversation, a time
 * outline string, content text, an avatar, selected and mute flags, and an unread count. Each
 * getter returns its protected field and each setter is abstract. The static inflate and bind
 * overloads follow the same pattern as the input bar binding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.message.Conversation;
import com.misaza.builder.R;

/**
 * Callers obtain instances only through the static inflate and bind methods, since the constructor
 * is protected.
 */
public abstract class CsdkItemConversationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView csdkItemNotifyLogoIV;

  @Bindable
  protected Conversation mConversation;

  @Bindable
  protected String mTimeOutline;

  @Bindable
  protected CharSequence mConversationContent;

  /**
   * Declared as Object, so any value can be stored, and the getter returns it unchanged.
   */
  @Bindable
  protected Object mAvatarUrl;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected boolean mNewMessageMute;

  /**
   * This is a long, so counts beyond the int range can be held.
   */
  @Bindable
  protected long mUnReadSize;

  protected CsdkItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView csdkItemNotifyLogoIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkItemNotifyLogoIV = csdkItemNotifyLogoIV;
  }

  public abstract void setConversation(Conversation conversation);

  public Conversation getConversation() {
    return mConversation;
  }

  public abstract void setTimeOutline(String timeOutline);

  public String getTimeOutline() {
    return mTimeOutline;
  }

  public abstract void setConversationContent(CharSequence conversationContent);

  public CharSequence getConversationContent() {
    return mConversationContent;
  }

  public abstract void setAvatarUrl(Object avatarUrl);

  public Object getAvatarUrl() {
    return mAvatarUrl;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  public abstract void setNewMessageMute(boolean newMessageMute);

  public boolean getNewMessageMute() {
    return mNewMessageMute;
  }

  public abstract void setUnReadSize(long unReadSize);

  public long getUnReadSize() {
    return mUnReadSize;
  }

  /**
   * With attachToRoot true, the row is added to root. Adapters typically pass false, so the row is
   * not added to the list while its layout params still come from root.
   */
  @NonNull
  public static CsdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemConversationBinding>inflateInternal(inflater, R.layout.csdk_item_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static CsdkItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed here, so the root element's XML layout params are not applied.
   */
  @NonNull
  @Deprecated
  public static CsdkItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsdkItemConversationBinding>inflateInternal(inflater, R.layout.csdk_item_conversation, null, false, component);
  }

  @NonNull
  public static CsdkItemConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated csdk_item_conversation layout. The cast narrows the
   * base result to this class.
   */
  @Deprecated
  public static CsdkItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkItemConversationBinding)bind(component, view, R.layout.csdk_item_conversation);
  }
}
