package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import csdk.ui.gamekee.BR;

/**
 * Binds one friend row: a conversation title shown in two text views, a role status name and
 * color, an unread badge, and an included user logo binding.
 */
public class CsdkItemFriendBindingImpl extends CsdkItemFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots: 0–6 are views of this layout, and 7 is the included
        // csdk_user_logo binding placed inside the container in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"csdk_user_logo"},
            new int[] {7},
            new int[] {com.misaza.builder.R.layout.csdk_user_logo});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final CsdkUserLogoBinding logo;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CsdkItemFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CsdkItemFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes csdkItemFriendRootLL. The 0 means no observable fields are tracked, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.csdkItemFriendRootLL.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.logo = (CsdkUserLogoBinding) bindings[7];
        // The included logo is registered as a contained binding so that it follows this binding's
        // lifecycle and rebinds.
        setContainedBinding(this.logo);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every block in executeBindings tests it, so one
                // invalidate refreshes every view. The logo is invalidated too.
                mDirtyFlags = 0x80L;
        }
        logo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes still pending in the included logo also count as pending for this row.
        if (logo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables backed by primitives (unReadMsgSize, disabled, selected) must not be passed as
        // null, because unboxing null throws NullPointerException.
        if (BR.gender == variableId) {
            setGender((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.conversation == variableId) {
            setConversation((com.lanritra.api.message.Conversation) variable);
        }
        else if (BR.unReadMsgSize == variableId) {
            setUnReadMsgSize((java.lang.Long) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (BR.roleStatus == variableId) {
            setRoleStatus((com.lanritra.ui.data.RoleStatus) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.unreadMessageSize == variableId) {
            setUnreadMessageSize((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGender(@Nullable android.graphics.drawable.Drawable Gender) {
        this.mGender = Gender;
    }
    @Override
    public void setConversation(@Nullable com.lanritra.api.message.Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conversation);
        super.requestRebind();
    }
    @Override
    public void setUnReadMsgSize(long UnReadMsgSize) {
        this.mUnReadMsgSize = UnReadMsgSize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.unReadMsgSize);
        super.requestRebind();
    }
    @Override
    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setRoleStatus(@Nullable com.lanritra.ui.data.RoleStatus RoleStatus) {
        this.mRoleStatus = RoleStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.roleStatus);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setUnreadMessageSize(int UnreadMessageSize) {
        this.mUnreadMessageSize = UnreadMessageSize;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x2 conversation, 0x4 unReadMsgSize, 0x8 disabled, 0x10 roleStatus, 0x20
        // selected, 0x80 everything. Bits from 0x100 up are set during the pass to record which
        // branch a check took.
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock. A setter that runs while views
            // are being updated then marks the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanritra.api.message.Conversation conversation = mConversation;
        long unReadMsgSize = mUnReadMsgSize;
        boolean disabled = mDisabled;
        com.lanritra.ui.data.RoleStatus roleStatus = mRoleStatus;
        boolean selected = mSelected;
        csdk.core.ui.binding.Click conversationClick = null;
        java.lang.String sessionId = null;
        java.lang.String title = null;
        java.lang.String avatarUrl = null;
        boolean titleIsNull = false;
        boolean unReadMsgSizeGreaterThan99 = false;
        int unReadMsgSizeVisibility = 0;
        java.lang.String statusName = null;
        boolean statusNameIsNull = false;
        int roleStatusGetColor = 0;

        if ((dirtyFlags & 0x82L) != 0) {
            // The click is built even when the conversation is null, and it is tagged with that
            // null.
            conversationClick = csdk.core.ui.binding.Click.click(1).tag(conversation);
            if (conversation != null) {
                sessionId = conversation.getSessionId();
                title = conversation.getTitle();
                avatarUrl = conversation.getAvatarUrl();
            }
            titleIsNull = title == null;
            if (titleIsNull) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // A count of 150 shows "99+" and is visible. A count of 42 shows "42". A count of 0 or
            // less gets the text "0" but is GONE.
            unReadMsgSizeGreaterThan99 = unReadMsgSize > 99L;
            boolean unReadMsgSizeGreaterThan0 = unReadMsgSize > 0L;
            if (unReadMsgSizeGreaterThan99) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            if (unReadMsgSizeGreaterThan0) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            unReadMsgSizeVisibility = unReadMsgSizeGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if (roleStatus != null) {
                // A null roleStatus leaves the color at 0, which is fully transparent text, and
                // the status name at null.
                roleStatusGetColor = roleStatus.getColor();
                statusName = roleStatus.getStatusName();
            }
            statusNameIsNull = statusName == null;
            if (statusNameIsNull) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        // the plain count is only needed when it is not shown as "99+"
        java.lang.String unReadMsgSizeText = (dirtyFlags & 0x100L) != 0 ? "" + unReadMsgSize : null;
        java.lang.String titleText = null;
        if ((dirtyFlags & 0x82L) != 0) {
            // A null title or status name is shown as an empty string.
            titleText = titleIsNull ? "" : title;
        }
        java.lang.String statusNameText = null;
        if ((dirtyFlags & 0x90L) != 0) {
            statusNameText = statusNameIsNull ? "" : statusName;
        }
        java.lang.String unReadMsgSizeLabel = null;
        if ((dirtyFlags & 0x84L) != 0) {
            unReadMsgSizeLabel = unReadMsgSizeGreaterThan99 ? "99+" : unReadMsgSizeText;
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            this.csdkItemFriendRootLL.setSelected(selected);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            csdk.core.ui.binding.Click.setClickEnable(this.csdkItemFriendRootLL, conversationClick);
            this.logo.setAvatarUrl(avatarUrl);
            this.logo.setUserUid(sessionId);
            // The same title goes to mboundView3 and mboundView4. Only mboundView4 also takes the
            // status color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, titleText);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Class visibility on the logo is forced off only on a full rebind. Later setter
            // changes never touch it.
            this.logo.setClassVisible(false);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.logo.setDisabled(disabled);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.mboundView4.setTextColor(roleStatusGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, statusNameText);
            this.mboundView5.setTextColor(roleStatusGetColor);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, unReadMsgSizeLabel);
            this.mboundView6.setVisibility(unReadMsgSizeVisibility);
        }
        // This applies the logo values set above during the same pass.
        executeBindingsOn(logo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
