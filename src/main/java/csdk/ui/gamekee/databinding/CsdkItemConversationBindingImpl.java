package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.message.Conversation;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

/**
 * One conversation row (csdk_item_conversation): avatar, title, latest message, time and unread
 * count; a click reports the layout id with the conversation as tag.
 */
public class CsdkItemConversationBindingImpl extends CsdkItemConversationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  private long mDirtyFlags = -1L;

  public CsdkItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CsdkItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]);
    this.csdkItemNotifyLogoIV.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.conversation == variableId) {
      setConversation((Conversation) variable);
    } else if (BR.timeOutline == variableId) {
      setTimeOutline((String) variable);
    } else if (BR.conversationContent == variableId) {
      setConversationContent((CharSequence) variable);
    } else if (BR.avatarUrl == variableId) {
      setAvatarUrl(variable);
    } else if (BR.selected == variableId) {
      setSelected((Boolean) variable);
    } else if (BR.newMessageMute == variableId) {
      setNewMessageMute((Boolean) variable);
    } else if (BR.unReadSize == variableId) {
      setUnReadSize((Long) variable);
    } else {
      return false;
    }
    return true;
  }

  private void dirty(long flag, int br) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(br);
    super.requestRebind();
  }

  @Override
  public void setConversation(@Nullable Conversation Conversation) {
    this.mConversation = Conversation;
    dirty(0x1L, BR.conversation);
  }

  @Override
  public void setTimeOutline(@Nullable String TimeOutline) {
    this.mTimeOutline = TimeOutline;
    dirty(0x2L, BR.timeOutline);
  }

  @Override
  public void setConversationContent(@Nullable CharSequence ConversationContent) {
    this.mConversationContent = ConversationContent;
    dirty(0x4L, BR.conversationContent);
  }

  @Override
  public void setAvatarUrl(@Nullable Object AvatarUrl) {
    this.mAvatarUrl = AvatarUrl;
    dirty(0x8L, BR.avatarUrl);
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    dirty(0x10L, BR.selected);
  }

  @Override
  public void setNewMessageMute(boolean NewMessageMute) {
    this.mNewMessageMute = NewMessageMute;
    dirty(0x20L, BR.newMessageMute);
  }

  @Override
  public void setUnReadSize(long UnReadSize) {
    this.mUnReadSize = UnReadSize;
    dirty(0x40L, BR.unReadSize);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Conversation conversation = mConversation;
    if ((dirtyFlags & 0x81L) != 0) {
      // read conversation.title; the row reports its layout id with the conversation as tag
      this.mboundView2.setText(conversation != null ? conversation.getTitle() : null);
      Click.setClickEnable(this.mboundView0, Click.click().id(R.layout.csdk_item_conversation).tag(conversation));
    }
    if ((dirtyFlags & 0x82L) != 0) {
      this.mboundView4.setText(mTimeOutline);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      this.mboundView3.setText(mConversationContent);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      Image.setImage(this.csdkItemNotifyLogoIV, mAvatarUrl != null ? Image.img(mAvatarUrl).circleCrop(true) : null);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.mboundView0.setSelected(mSelected);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // a muted session shows a dot instead of its count
      long unread = mUnReadSize;
      this.mboundView5.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
      this.mboundView5.setText(unread <= 0 ? null : mNewMessageMute ? "\u2022" : unread > 99 ? "99+" : String.valueOf(unread));
    }
  }
}
