/*
 * Declares the abstract binding for the csdk_item_message layout. It holds four view references
 * taken from the inflated layout and sixteen bindable values for one message row, such as user
 * name, content text, avatar URL and send status. Callers get an instance from the static inflate
 * or bind methods and push data in through the abstract setters, which a concrete subclass
 * implements to update the views. Each getter only returns its protected field, so it reflects
 * whatever a setter last stored.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.tencent.cloud.StatusIcon;
import com.lanritra.ui.view.ShareContentView;
import com.misaza.builder.R;

public abstract class CsdkItemMessageBinding extends ViewDataBinding {

  /**
   * The four view fields are final and set once by the constructor from views already found in the
   * layout, so they stay tied to one view tree for the life of the binding.
   */
  @NonNull
  public final TextView csdkInstall;

  @NonNull
  public final ImageView csdkUserLogoIconIV;

  /**
   * richLinkView and richLinkViewSelf are separate views of the same type; this class treats them
   * alike and only exposes both.
   */
  @NonNull
  public final ShareContentView richLinkView;

  @NonNull
  public final ShareContentView richLinkViewSelf;

  @Bindable
  protected String mAvatarUrl;

  @Bindable
  protected Struct mContentStruct;

  @Bindable
  protected CharSequence mContentText;

  @Bindable
  protected String mDuration;

  @Bindable
  protected String mFileAvatar;

  @Bindable
  protected String mFromUid;

  @Bindable
  protected String mImagePath;

  /**
   * Like the other primitive fields, this defaults to false (mSendStatus to 0) until its setter
   * runs.
   */
  @Bindable
  protected boolean mLongClickEnable;

  @Bindable
  protected Message mMessage;

  @Bindable
  protected String mMessageTag;

  @Bindable
  protected boolean mSelf;

  @Bindable
  protected int mSendStatus;

  @Bindable
  protected StatusIcon mStatusIcon;

  @Bindable
  protected boolean mTextMessage;

  @Bindable
  protected String mTimestampTag;

  @Bindable
  protected String mUserName;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable objects the
   * subclass watches; the view arguments must come from the same tree as _root.
   */
  protected CsdkItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView csdkInstall, ImageView csdkUserLogoIconIV, ShareContentView richLinkView,
      ShareContentView richLinkViewSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csdkInstall = csdkInstall;
    this.csdkUserLogoIconIV = csdkUserLogoIconIV;
    this.richLinkView = richLinkView;
    this.richLinkViewSelf = richLinkViewSelf;
  }

  public String getUserName() {
    return mUserName;
  }

  public int getSendStatus() {
    return mSendStatus;
  }

  public CharSequence getContentText() {
    return mContentText;
  }

  public Struct getContentStruct() {
    return mContentStruct;
  }

  public boolean getLongClickEnable() {
    return mLongClickEnable;
  }

  public Message getMessage() {
    return mMessage;
  }

  public StatusIcon getStatusIcon() {
    return mStatusIcon;
  }

  public String getFileAvatar() {
    return mFileAvatar;
  }

  public boolean getTextMessage() {
    return mTextMessage;
  }

  public String getTimestampTag() {
    return mTimestampTag;
  }

  public String getImagePath() {
    return mImagePath;
  }

  public String getDuration() {
    return mDuration;
  }

  public String getMessageTag() {
    return mMessageTag;
  }

  public boolean getSelf() {
    return mSelf;
  }

  public String getFromUid() {
    return mFromUid;
  }

  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  /**
   * Setters are abstract; the concrete subclass stores the value and schedules a rebind, so
   * writing a field directly would not by itself update the views.
   */
  public abstract void setUserName(@Nullable String userName);

  public abstract void setSendStatus(int sendStatus);

  public abstract void setContentText(@Nullable CharSequence contentText);

  public abstract void setContentStruct(@Nullable Struct contentStruct);

  public abstract void setLongClickEnable(boolean longClickEnable);

  public abstract void setMessage(@Nullable Message message);

  public abstract void setStatusIcon(@Nullable StatusIcon statusIcon);

  public abstract void setFileAvatar(@Nullable String fileAvatar);

  public abstract void setTextMessage(boolean textMessage);

  public abstract void setTimestampTag(@Nullable String timestampTag);

  public abstract void setImagePath(@Nullable String imagePath);

  public abstract void setDuration(@Nullable String duration);

  public abstract void setMessageTag(@Nullable String messageTag);

  public abstract void setSelf(boolean self);

  public abstract void setFromUid(@Nullable String fromUid);

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  /**
   * Inflates csdk_item_message with the default binding component; with attachToRoot false the
   * parent only supplies layout parameters.
   */
  @NonNull
  public static CsdkItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit component; inflateInternal builds the view tree and returns the
   * binding attached to it.
   */
  @Deprecated
  @NonNull
  public static CsdkItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemMessageBinding>inflateInternal(inflater, R.layout.csdk_item_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters until a
   * container adds it.
   */
  @NonNull
  public static CsdkItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CsdkItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CsdkItemMessageBinding>inflateInternal(inflater, R.layout.csdk_item_message, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from csdk_item_message; the default component is
   * used.
   */
  public static CsdkItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (CsdkItemMessageBinding)bind(component, view, R.layout.csdk_item_message);
  }
}
