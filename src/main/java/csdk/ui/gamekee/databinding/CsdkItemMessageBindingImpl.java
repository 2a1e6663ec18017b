/*
 * Binds one chat message row. Values pushed in through the setters are written into about thirty
 * views: the sender side, text, image, file or link-share content, send status, timestamp and
 * translation. Views also get Click and Image objects. Each observed setter stores its value, sets
 * a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears those bits, recomputes only the groups whose mask touches them, and writes the
 * results to the views. Bit 0x10000 is set by invalidateAll and is part of every mask, so the call
 * at the end of the constructor makes the first pass fill every view. Within a pass, extra high
 * bits on a local copy of the flags record which way a condition went, so some lookups run only
 * when their result is needed.
 */
package csdk.ui.gamekee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.api.file.File;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.api.message.Translate;
import com.lanritra.api.user.User;
import com.lanritra.ui.util.FileSize;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;

/**
 * Extends CsdkItemMessageBinding, which receives four of the mapped views from the private
 * constructor, csdkInstall and csdkUserLogoIconIV among them; every other bound view lives in an
 * mboundView field here.
 */
public class CsdkItemMessageBindingImpl extends CsdkItemMessageBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve from nested binding
     * layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, mapped to the array slots the
     * constructor reads. Slots 34 and 35 lie past the 0 to 33 range used by the bound views, which
     * is why the array passed to mapBindings has 36 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.misaza.builder.R.id.richLinkViewSelf, 34);
        sViewsWithIds.put(com.misaza.builder.R.id.richLinkView, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view found at slot N of the mapped array and is final, so it is
     * assigned exactly once in the private constructor and never replaced.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.lanritra.ui.view.ImageMessageImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final com.lanritra.ui.view.MessageFileStatusView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final com.lanritra.ui.view.ImageMessageImageView mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final com.lanritra.ui.view.MessageFileStatusView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView9;

    /**
     * Public entry point. mapBindings walks the root and fills a 36-slot array: slots 0 to 33 come
     * from the layout's bound views and slots 34 and 35 from sViewsWithIds. The private
     * constructor then casts each slot to its declared type.
     */
    public CsdkItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the count of observed fields, plus four views, to the superclass, then casts the
     * remaining slots into fields. Each setTag(null) clears the tag the layout gave the view for
     * mapping; views 17 and 31 get the message as their tag later, during binding. invalidateAll
     * must stay last, after every field is assigned, because the first pass touches all of them.
     */
    private CsdkItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[19]
            , (com.lanritra.ui.view.ShareContentView) bindings[35]
            , (com.lanritra.ui.view.ShareContentView) bindings[34]
            );
        this.csdkInstall.setTag(null);
        this.csdkUserLogoIconIV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.lanritra.ui.view.ImageMessageImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.lanritra.ui.view.MessageFileStatusView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.lanritra.ui.view.ImageMessageImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (com.lanritra.ui.view.MessageFileStatusView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the single bit 0x10000 rather than OR-ing into them. Every group
     * mask in executeBindings includes that bit: 0x10001 for the user name, 0x10200 for the
     * content struct, 0x18400 for the avatar. So the next pass recomputes and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (csdk.ui.gamekee.BR.userName == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.imagePath == variableId) {
            setImagePath((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.sendStatus == variableId) {
            setSendStatus((java.lang.Integer) variable);
        }
        else if (csdk.ui.gamekee.BR.longClickEnable == variableId) {
            setLongClickEnable((java.lang.Boolean) variable);
        }
        else if (csdk.ui.gamekee.BR.fromUid == variableId) {
            setFromUid((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.fileAvatar == variableId) {
            setFileAvatar((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.contentText == variableId) {
            setContentText((java.lang.CharSequence) variable);
        }
        else if (csdk.ui.gamekee.BR.duration == variableId) {
            setDuration((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.messageTag == variableId) {
            setMessageTag((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.contentStruct == variableId) {
            setContentStruct((com.lanritra.api.message.Struct) variable);
        }
        else if (csdk.ui.gamekee.BR.message == variableId) {
            setMessage((com.lanritra.api.message.Message) variable);
        }
        else if (csdk.ui.gamekee.BR.self == variableId) {
            setSelf((java.lang.Boolean) variable);
        }
        else if (csdk.ui.gamekee.BR.textMessage == variableId) {
            setTextMessage((java.lang.Boolean) variable);
        }
        else if (csdk.ui.gamekee.BR.statusIcon == variableId) {
            setStatusIcon((com.lanritra.tencent.cloud.StatusIcon) variable);
        }
        else if (csdk.ui.gamekee.BR.timestampTag == variableId) {
            setTimestampTag((java.lang.String) variable);
        }
        else if (csdk.ui.gamekee.BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every observed setter follows one pattern: store the field, OR its bit into mDirtyFlags
     * under the lock, notify listeners for its BR id, then request a rebind. The bits are 0x1
     * userName, 0x2 imagePath, 0x4 sendStatus, 0x8 longClickEnable, 0x20 fileAvatar, 0x40
     * contentText, 0x200 contentStruct, 0x400 message, 0x800 self, 0x1000 textMessage, 0x4000
     * timestampTag and 0x8000 avatarUrl.
     */
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        // The field is written before the bit is set, and executeBindings clears the bits before
        // it reads the fields. A value set during a pass is therefore either read by that pass or
        // left with its bit set for the rebind requested here.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.userName);
        super.requestRebind();
    }
    public void setImagePath(@Nullable java.lang.String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.imagePath);
        super.requestRebind();
    }
    public void setSendStatus(int SendStatus) {
        this.mSendStatus = SendStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.sendStatus);
        super.requestRebind();
    }
    public void setLongClickEnable(boolean LongClickEnable) {
        this.mLongClickEnable = LongClickEnable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.longClickEnable);
        super.requestRebind();
    }
    public void setFromUid(@Nullable java.lang.String FromUid) {
        this.mFromUid = FromUid;
    }
    public void setFileAvatar(@Nullable java.lang.String FileAvatar) {
        this.mFileAvatar = FileAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.fileAvatar);
        super.requestRebind();
    }
    public void setContentText(@Nullable java.lang.CharSequence ContentText) {
        this.mContentText = ContentText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.contentText);
        super.requestRebind();
    }
    public void setDuration(@Nullable java.lang.String Duration) {
        this.mDuration = Duration;
    }
    public void setMessageTag(@Nullable java.lang.String MessageTag) {
        this.mMessageTag = MessageTag;
    }
    public void setContentStruct(@Nullable com.lanritra.api.message.Struct ContentStruct) {
        this.mContentStruct = ContentStruct;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.contentStruct);
        super.requestRebind();
    }
    /**
     * Bit 0x400 appears in the masks 0x10400, 0x10408, 0x11400 and 0x18400. A new message
     * therefore refreshes the click targets, the tag rows, the long-click handler, the translation
     * visibility and the sender-avatar fallback.
     */
    public void setMessage(@Nullable com.lanritra.api.message.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.message);
        super.requestRebind();
    }
    /**
     * Bit 0x800 feeds only the mask 0x10800, which decides which of the two sender-side containers
     * is shown.
     */
    public void setSelf(boolean Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.self);
        super.requestRebind();
    }
    public void setTextMessage(boolean TextMessage) {
        this.mTextMessage = TextMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.textMessage);
        super.requestRebind();
    }
    public void setStatusIcon(@Nullable com.lanritra.tencent.cloud.StatusIcon StatusIcon) {
        this.mStatusIcon = StatusIcon;
    }
    public void setTimestampTag(@Nullable java.lang.String TimestampTag) {
        this.mTimestampTag = TimestampTag;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.timestampTag);
        super.requestRebind();
    }
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(csdk.ui.gamekee.BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A local copy. Bits above 0x10000 are added to it during the pass to record branch
        // outcomes; they never reach mDirtyFlags and vanish when the method returns.
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, and only then are the fields copied into
        // locals. A setter running meanwhile therefore marks a bit for the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        java.lang.String userName = mUserName;
        java.lang.String imagePath = mImagePath;
        int sendStatus = mSendStatus;
        boolean longClickEnable = mLongClickEnable;
        java.lang.String fileAvatar = mFileAvatar;
        java.lang.CharSequence contentText = mContentText;
        com.lanritra.api.message.Struct contentStruct = mContentStruct;
        com.lanritra.api.message.Message message = mMessage;
        boolean self = mSelf;
        boolean textMessage = mTextMessage;
        java.lang.String timestampTag = mTimestampTag;
        java.lang.String avatarUrl = mAvatarUrl;

        // message: click targets, tag and translation state
        Object translateText;
        int untaggedVisibility;
        int sendFailVisibility;
        Click sendFailClick;
        Click downloadClick;
        int tagVisibility;
        Click imageClick;
        Click avatarClick;
        Click installClick;
        boolean translateNull;
        Click uploadClick;
        String messageTranslate;
        // Message block. Each Click carries an id and the message as its tag, so a handler can
        // tell which part of the row was hit and for which message. With a null message,
        // tagEnabled is false and status is 0. The tag row and the send-failure image are then
        // hidden, the untagged row is shown, and the translation counts as missing.
        if ((dirtyFlags & 0x10400L) != 0) {
            Click sendFailIdClick = Click.click().id(R.drawable.csdk_msg_send_fail);
            Click avatarIdClick = Click.click().id(R.id.csdk_userLogo_iconIV);
            Click installIdClick = Click.click().id(R.id.csdk_install);
            Click imageIdClick = Click.click().id(R.drawable.csdk_image_message_bg);
            Click messageTagClick = Click.click().tag(message);
            boolean tagEnabled;
            int status;
            if (message != null) {
                tagEnabled = message.isTagEnabled();
                status = message.getStatus();
                messageTranslate = message.getMessageTranslate();
                translateText = messageTranslate;
            }
            else {
                messageTranslate = null;
                translateText = null;
                status = 0;
                tagEnabled = false;
            }
            if ((dirtyFlags & 0x10400L) != 0) {
                dirtyFlags |= tagEnabled ? 0x4000000000000L : 0x2000000000000L;
            }
            sendFailClick = sendFailIdClick != null ? sendFailIdClick.tag(message) : null;
            avatarClick = avatarIdClick != null ? avatarIdClick.tag(message) : null;
            installClick = installIdClick != null ? installIdClick.tag(message) : null;
            imageClick = imageIdClick != null ? imageIdClick.tag(message) : null;
            if (messageTagClick != null) {
                // Both file-status clicks are built from the message-tagged click, each with its
                // own drawable id. The upload click goes to view 17 and the download click to view
                // 31.
                uploadClick = messageTagClick.id(R.drawable.csdk_file_uploading);
                downloadClick = messageTagClick.id(R.drawable.csdk_file_downloading);
            }
            else {
                downloadClick = null;
                uploadClick = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. tagVisibility and untaggedVisibility are
            // always opposites, so exactly one of views 2 and 3 is visible after this block runs.
            tagVisibility = tagEnabled ? 0 : 8;
            boolean tagDisabled = !tagEnabled;
            // Only a message status of exactly -2004 shows image view 11. Any other value hides
            // it, including the 0 used for a null message.
            boolean sendFailed = status == -2004;
            translateNull = translateText == null;
            if ((dirtyFlags & 0x10400L) != 0) {
                dirtyFlags |= tagDisabled ? 0x10000000000000L : 0x8000000000000L;
            }
            if ((dirtyFlags & 0x10400L) != 0) {
                dirtyFlags |= sendFailed ? 0x100000000L : 0x80000000L;
            }
            // Bit 0x80000000000 is set when a translation exists. It is one of the bits that later
            // allow the translation to be re-read and its length checked.
            if ((dirtyFlags & 0x10400L) != 0) {
                dirtyFlags |= translateNull ? 0x100000000000L : 0x80000000000L;
            }
            untaggedVisibility = tagDisabled ? 0 : 8;
            sendFailVisibility = sendFailed ? 0 : 8;
        }
        else {
            uploadClick = null;
            installClick = null;
            avatarClick = null;
            imageClick = null;
            sendFailClick = null;
            downloadClick = null;
            messageTranslate = null;
            translateText = null;
            sendFailVisibility = 0;
            translateNull = false;
            tagVisibility = 0;
            untaggedVisibility = 0;
        }
        // batch finished
        boolean userNameNull;
        // Records whether the name is null as bit 0x1000000 or bit 0x800000. The second bit gates
        // the empty-string test further down, so the length is only read from a non-null name.
        if ((dirtyFlags & 0x10001L) != 0) {
            userNameNull = userName == null;
            if ((dirtyFlags & 0x10001L) != 0) {
                if (userNameNull) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        else {
            userNameNull = false;
        }
        // batch finished
        Image image;
        Image placeholderImage;
        // A new image path builds one Image. View 10 gets the variant returned by
        // placeHolderCurrent(true) and view 25 the plain one. If Image.img returns null, both
        // views are given null.
        if ((dirtyFlags & 0x10002L) != 0) {
            image = Image.img(imagePath);
            if (image != null) {
                placeholderImage = image.placeHolderCurrent(true);
            }
            else {
                placeholderImage = null;
            }
        }
        else {
            placeholderImage = null;
            image = null;
        }
        // batch finished
        int sendFailIconVisibility;
        int sendingVisibility;
        // sendStatus picks between two indicators. Exactly -2001 shows progress bar view 6,
        // exactly -2003 shows image view 7, and any other value hides both. They can never show
        // together, because one int cannot equal both values.
        if ((dirtyFlags & 0x10004L) != 0) {
            boolean sending = sendStatus == -2001;
            boolean sendFailedIcon = sendStatus == -2003;
            if ((dirtyFlags & 0x10004L) != 0) {
                dirtyFlags |= sending ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x10004L) != 0) {
                dirtyFlags |= sendFailedIcon ? 0x100000L : 0x80000L;
            }
            sendingVisibility = sending ? 0 : 8;
            sendFailIconVisibility = sendFailedIcon ? 0 : 8;
        }
        else {
            sendFailIconVisibility = 0;
            sendingVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10408L) != 0) {
                if((dirtyFlags & 0x10408L) != 0) {
                    if(longClickEnable) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
        }
        // batch finished
        Image fileImage;
        Image leftFileImage;
        Image rightFileImage;
        // Short-circuit && means Image.img runs only when the mask matches. Both rounded copies
        // use the csdk_fileFormatRadiusSize dimension, each read through the resources of the view
        // that will show it. A null Image leaves both views given null.
        if ((dirtyFlags & 0x10020L) != 0 && (fileImage = Image.img(fileAvatar)) != null) {
            rightFileImage = fileImage.cornerRadius(this.mboundView27.getResources().getDimension(R.dimen.csdk_fileFormatRadiusSize));
            leftFileImage = fileImage.cornerRadius(this.mboundView13.getResources().getDimension(R.dimen.csdk_fileFormatRadiusSize));
        }
        else {
            leftFileImage = null;
            rightFileImage = null;
        }
        // batch finished
        boolean contentTextNull;
        // A null content text is replaced by an empty string when contentTextValue is built, so
        // the three text views never receive null while this bit is dirty.
        if ((dirtyFlags & 0x10040L) != 0) {
            contentTextNull = contentText == null;
            if ((dirtyFlags & 0x10040L) != 0) {
                dirtyFlags |= contentTextNull ? 0x40000000000L : 0x20000000000L;
            }
        }
        else {
            contentTextNull = false;
        }
        // batch finished
        java.lang.String fileName;
        boolean isLinkshare;
        boolean fileNameNull;
        java.lang.String extensionUpper;
        boolean isFile;
        boolean extensionNull;
        boolean isImage;
        java.lang.String sizeText;
        File file;
        int imageVisibility;
        // Reads the file and the two type checks from the struct. A null struct, or a struct whose
        // getFile returns null, yields defaults: no name, no extension, not an image, and sizes of
        // 0.
        if ((dirtyFlags & 0x10200L) != 0) {
            if (contentStruct != null) {
                file = contentStruct.getFile();
                isFile = contentStruct.isAnyType("file");
                isLinkshare = contentStruct.isAnyType("linkshare");
            }
            else {
                file = null;
                isLinkshare = false;
                isFile = false;
            }
            if ((dirtyFlags & 0x10200L) != 0) {
                dirtyFlags |= isFile ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x10200L) != 0) {
                dirtyFlags |= isLinkshare ? 0x400000000000000L : 0x200000000000000L;
            }
            long size;
            java.lang.String extension;
            long doneSize;
            if (file != null) {
                isImage = file.isImage();
                size = file.getSize();
                fileName = file.getName();
                extension = file.getExtension();
                doneSize = file.getDoneSize();
            }
            else {
                fileName = null;
                extension = null;
                isImage = false;
                size = 0L;
                doneSize = 0L;
            }
            // imageVisibility drives both views 9 and 25. An image file shows them whatever the
            // struct type, and the file and link-share cards are then hidden further down.
            imageVisibility = isImage ? 0 : 8;
            // sizeText is built from the formatted done size, a slash, then the formatted total
            // size. For a null file, both parts come from FileSize.format(0).
            java.lang.String sizeFormatted = FileSize.format(size);
            fileNameNull = fileName == null;
            java.lang.String doneSizeFormatted = FileSize.format(doneSize);
            if ((dirtyFlags & 0x10200L) != 0) {
                dirtyFlags |= fileNameNull ? 0x1000000000000000L : 0x800000000000000L;
            }
            // toUpperCase() without arguments uses the default locale. A null extension stays null
            // and is later shown as the csdk_unknown string.
            if (extension != null) {
                extensionUpper = extension.toUpperCase();
            }
            else {
                extensionUpper = null;
            }
            java.lang.String doneSizePrefix = doneSizeFormatted + "/";
            extensionNull = extensionUpper == null;
            if ((dirtyFlags & 0x10200L) != 0) {
                if (extensionNull) {
                    dirtyFlags |= 0x4000000000L | 0x100000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L | 0x80000000000000L;
                }
            }
            // "done/total" size text
            sizeText = doneSizePrefix + sizeFormatted;
        }
        else {
            sizeText = null;
            file = null;
            fileName = null;
            extensionUpper = null;
            imageVisibility = 0;
            isImage = false;
            extensionNull = false;
            fileNameNull = false;
            isFile = false;
            isLinkshare = false;
        }
        // batch finished
        int otherVisibility;
        int selfVisibility;
        // self true shows container 4 and hides 20; false does the reverse. After this block
        // exactly one sender layout is visible.
        if ((dirtyFlags & 0x10800L) != 0) {
                if((dirtyFlags & 0x10800L) != 0) {
                    if(self) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            otherVisibility = self ? 8 : 0;
            selfVisibility = self ? 0 : 8;
        }
        else {
            otherVisibility = 0;
            selfVisibility = 0;
        }
        // batch finished
        boolean notTextMessage;
        int textMessageVisibility;
        // Mask 0x11400 also reacts to a new message, because translation visibility depends on
        // both inputs. The visibility of views 22 and 8 is computed only when the narrower mask
        // 0x11000 matches, meaning textMessage itself changed or everything was invalidated.
        if ((dirtyFlags & 0x11400L) != 0) {
            if ((dirtyFlags & 0x11000L) != 0) {
                dirtyFlags |= textMessage ? 0x4000000000000000L : 0x2000000000000000L;
            }
            notTextMessage = !textMessage;
            // Bit 0x8000000000 is set for a text message. It lets the translation length be read
            // later even when the message block above did not run.
            if ((dirtyFlags & 0x11400L) != 0) {
                if (notTextMessage) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x11000L) != 0) {
                textMessageVisibility = textMessage ? 0 : 8;
            }
            else {
                textMessageVisibility = 0;
            }
        }
        else {
            notTextMessage = false;
            textMessageVisibility = 0;
        }
        // batch finished
        boolean timestampNull;
        int timestampVisibility;
        // The timestamp row shows only for a non-empty tag: null and "" both give length 0 and
        // hide view 1. The tag's null-ness is kept so the text can be replaced by "" before it is
        // set.
        if ((dirtyFlags & 0x14000L) != 0) {
            int timestampLength = timestampTag != null ? timestampTag.length() : 0;
            timestampNull = timestampTag == null;
            if ((dirtyFlags & 0x14000L) != 0) {
                dirtyFlags |= timestampNull ? 0x400000000L : 0x200000000L;
            }
            boolean hasTimestamp = timestampLength > 0;
            if ((dirtyFlags & 0x14000L) != 0) {
                dirtyFlags |= hasTimestamp ? 0x40000000000000L : 0x20000000000000L;
            }
            timestampVisibility = hasTimestamp ? 0 : 8;
        }
        else {
            timestampVisibility = 0;
            timestampNull = false;
        }
        // batch finished
        boolean hasAvatarUrl;
        // An empty or null avatarUrl sets bit 0x200000000000, which makes the code below look up
        // the sender's avatar URL from the message. For example, avatarUrl "" with a message whose
        // sender has a URL ends up using that sender URL.
        if ((dirtyFlags & 0x18400L) != 0) {
            hasAvatarUrl = (avatarUrl != null ? avatarUrl.length() : 0) > 0;
                if((dirtyFlags & 0x18400L) != 0) {
                    if(hasAvatarUrl) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
        }
        else {
            hasAvatarUrl = false;
        }
        // batch finished
        java.lang.String timestampText;
        if ((dirtyFlags & 0x14000L) != 0) {
            timestampText = timestampNull ? "" : timestampTag;
        }
        else {
            timestampText = null;
        }
        boolean notImage;
        // 0x400000010000000 is the pair of bits for isLinkshare true and isFile true. !isImage is
        // therefore computed only when one of the two cards could be shown.
        if ((dirtyFlags & 0x400000010000000L) != 0) {
            notImage = !isImage;
        }
        else {
            notImage = false;
        }
        java.lang.String leftExtensionText;
        java.lang.String rightExtensionText;
        java.lang.String fileNameText;
        if ((dirtyFlags & 0x10200L) != 0) {
            if (extensionNull) {
                rightExtensionText = this.mboundView28.getResources().getString(R.string.csdk_unknown);
            }
            else {
                rightExtensionText = extensionUpper;
            }
            // Both sides get the same extension text and file name. The csdk_unknown label is read
            // through view 14's or view 28's resources, and a null file name becomes "".
            leftExtensionText = extensionNull ? this.mboundView14.getResources().getString(R.string.csdk_unknown) : extensionUpper;
            fileNameText = fileNameNull ? "" : fileName;
        }
        else {
            rightExtensionText = null;
            fileNameText = null;
            leftExtensionText = null;
        }
        java.lang.CharSequence contentTextValue = (dirtyFlags & 0x10040L) != 0 ? contentTextNull ? "" : contentText : null;
        java.lang.String fromUserAvatarUrl;
        boolean translateEmpty;
        Click longClick;
        // Mask 0x1288000000000 joins the bits for long click enabled, no avatarUrl, a translation
        // present and a text message. Each inner block re-tests its own bit, so only the lookups
        // actually needed run.
        if ((dirtyFlags & 0x1288000000000L) != 0) {
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                // Built with Click.click(2) and the message as its tag. It is applied only while
                // longClickEnable is true, which is checked again where contentLongClick is
                // chosen.
                longClick = Click.click(2).tag(message);
            }
            else {
                longClick = null;
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                User fromUser;
                if (message != null) {
                    fromUser = message.getFromUser();
                }
                else {
                    fromUser = null;
                }
                if (fromUser != null) {
                    fromUserAvatarUrl = fromUser.getAvatarUrl();
                }
                else {
                    fromUserAvatarUrl = null;
                }
            }
            else {
                fromUserAvatarUrl = null;
            }
            // Mask 0x88000000000 means a translation is present or the row is a text message. The
            // translation is re-read from the message because this block can run in a pass where
            // the message block at the top did not, for example when only textMessage changed.
            if ((dirtyFlags & 0x88000000000L) != 0) {
                if (message != null) {
                    messageTranslate = message.getMessageTranslate();
                    translateText = messageTranslate;
                }
                // Empty means the text-message bit is set and the length is 0 or less, with a null
                // translation counted as length 0. Worked example: textMessage true and
                // translation "hola" give length 4, so translateEmpty is false and the translation
                // view shows.
                translateEmpty = (dirtyFlags & 0x8000000000L) != 0 && (translateText != null ? messageTranslate.length() : 0) <= 0;
            }
            else {
                translateEmpty = false;
            }
        }
        else {
            longClick = null;
            fromUserAvatarUrl = null;
            translateEmpty = false;
        }
        // For a non-null name, empty means length 0, and a null name is forced to empty below.
        // userNameText is therefore "" for null or "", and the name itself otherwise; the same
        // text goes to views 21 and 5.
        boolean userNameEmpty = (dirtyFlags & 0x800000L) != 0 && (userName != null ? userName.length() : 0) <= 0;
        if ((dirtyFlags & 0x10001L) != 0) {
            if (userNameNull) {
                userNameEmpty = true;
            }
            if (!userNameEmpty) {
                dirtyFlags |= 0x8000000000000000L;
            }
        }
        else {
            userNameEmpty = false;
        }
        // file and link-share cards are shown only when the file is not an image
        int fileVisibility;
        int linkshareVisibility;
        if ((dirtyFlags & 0x10200L) != 0) {
            // A card shows only when its struct type matches and the file is not an image. For
            // example, a "file" struct holding an image file hides card views 12 and 26, while
            // views 9 and 25 show the image instead.
            boolean showFile = isFile ? notImage : false;
            boolean showLinkshare = isLinkshare ? notImage : false;
            if ((dirtyFlags & 0x10200L) != 0) {
                dirtyFlags |= showFile ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x10200L) != 0) {
                dirtyFlags |= showLinkshare ? 0x1000000000L : 0x800000000L;
            }
            fileVisibility = showFile ? 0 : 8;
            linkshareVisibility = showLinkshare ? 0 : 8;
        }
        else {
            fileVisibility = 0;
            linkshareVisibility = 0;
        }
        int translateVisibility;
        // A non-text message forces translateEmpty to true, so view 24 stays hidden whatever the
        // translation is. For a text message, it hides only when the translation is empty or
        // missing.
        if ((dirtyFlags & 0x11400L) != 0) {
            if (notTextMessage) {
                translateEmpty = true;
            }
            if ((dirtyFlags & 0x11400L) != 0) {
                dirtyFlags |= translateEmpty ? 0x40000000L : 0x20000000L;
            }
            translateVisibility = translateEmpty ? 8 : 0;
        }
        else {
            translateVisibility = 0;
        }
        // A null translation becomes "" before it is written to view 24. The text is set only
        // under the message mask, matching the write below.
        if ((dirtyFlags & 0x10400L) != 0) {
            if (translateNull) {
                translateText = "";
            }
        }
        else {
            translateText = null;
        }
        // own avatar url wins over the sender's
        Image avatarSource;
        Image avatarImage;
        // The chosen URL is wrapped by Image.img and circle-cropped. A null Image leaves the
        // avatar view given null.
        if ((dirtyFlags & 0x18400L) != 0 && (avatarSource = Image.img(hasAvatarUrl ? avatarUrl : fromUserAvatarUrl)) != null) {
            avatarImage = avatarSource.circleCrop(true);
        }
        else {
            avatarImage = null;
        }
        Click contentLongClick;
        // With long click disabled, view 3 gets null, otherwise the click built above. Bit
        // 0x1000000000000 makes sure longClick was built whenever longClickEnable is true at this
        // point.
        if ((dirtyFlags & 0x10408L) != 0) {
            contentLongClick = !longClickEnable ? null : longClick;
        }
        else {
            contentLongClick = null;
        }
        java.lang.String userNameText;
        if ((dirtyFlags & 0x10001L) != 0) {
            userNameText = userNameEmpty ? "" : userName;
        }
        else {
            userNameText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x10400L) != 0) {
            Click.setClickEnable(this.csdkInstall, installClick);
            Click.setClickEnable(this.csdkUserLogoIconIV, avatarClick);
            Click.setClickEnable(this.mboundView10, imageClick);
            this.mboundView11.setVisibility(sendFailVisibility);
            // Views 17 and 31 get the message as their tag here and the file through setStatusFile
            // in the struct block. Each is rewritten whenever either input is dirty.
            this.mboundView17.setTag(message);
            Click.setClickEnable(this.mboundView17, uploadClick);
            this.mboundView2.setVisibility(tagVisibility);
            // The cast is needed because translateText is declared as Object so that it can hold
            // either the translation or the "" replacement.
            TextViewBindingAdapter.setText(this.mboundView24, (java.lang.CharSequence) translateText);
            Click.setClickEnable(this.mboundView25, imageClick);
            this.mboundView3.setVisibility(untaggedVisibility);
            Click.setClickEnable(this.mboundView31, downloadClick);
            this.mboundView31.setTag(message);
            Click.setClickEnable(this.mboundView7, sendFailClick);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            Image.setImage(this.csdkUserLogoIconIV, avatarImage);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, timestampText);
            this.mboundView1.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x10002L) != 0) {
            Image.setImage(this.mboundView10, placeholderImage);
            Image.setImage(this.mboundView25, image);
        }
        // The left views 12 to 17 and the right views 26 to 31 show the same file name, size text
        // and file. They differ only in which view's resources supplied the unknown label and the
        // corner radius.
        if ((dirtyFlags & 0x10200L) != 0) {
            this.mboundView12.setVisibility(fileVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, leftExtensionText);
            TextViewBindingAdapter.setText(this.mboundView15, fileNameText);
            TextViewBindingAdapter.setText(this.mboundView16, sizeText);
            this.mboundView17.setStatusFile(file);
            this.mboundView18.setVisibility(linkshareVisibility);
            this.mboundView25.setVisibility(imageVisibility);
            this.mboundView26.setVisibility(fileVisibility);
            TextViewBindingAdapter.setText(this.mboundView28, rightExtensionText);
            TextViewBindingAdapter.setText(this.mboundView29, fileNameText);
            TextViewBindingAdapter.setText(this.mboundView30, sizeText);
            this.mboundView31.setStatusFile(file);
            this.mboundView33.setVisibility(linkshareVisibility);
            this.mboundView9.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x10020L) != 0) {
            Image.setImage(this.mboundView13, leftFileImage);
            Image.setImage(this.mboundView27, rightFileImage);
        }
        // The same content text goes to views 2, 23 and 8. Which of them is actually seen depends
        // on the tag and text-message visibilities set in this method.
        if ((dirtyFlags & 0x10040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, contentTextValue);
            TextViewBindingAdapter.setText(this.mboundView23, contentTextValue);
            TextViewBindingAdapter.setText(this.mboundView8, contentTextValue);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.mboundView20.setVisibility(otherVisibility);
            this.mboundView4.setVisibility(selfVisibility);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, userNameText);
            TextViewBindingAdapter.setText(this.mboundView5, userNameText);
        }
        // Views 22 and 8 share one visibility, shown only when textMessage is true.
        if ((dirtyFlags & 0x11000L) != 0) {
            this.mboundView22.setVisibility(textMessageVisibility);
            this.mboundView8.setVisibility(textMessageVisibility);
        }
        if ((dirtyFlags & 0x11400L) != 0) {
            this.mboundView24.setVisibility(translateVisibility);
        }
        if ((dirtyFlags & 0x10408L) != 0) {
            Click.setClickEnable(this.mboundView3, contentLongClick);
        }
        // Applies the two send-status indicators computed from sendStatus, so at most one of views
        // 6 and 7 is visible.
        if ((dirtyFlags & 0x10004L) != 0) {
            this.mboundView6.setVisibility(sendingVisibility);
            this.mboundView7.setVisibility(sendFailIconVisibility);
        }
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    /**
     * Starts at -1 like mDirtyFlags, so hasPendingBindings reports pending work before
     * invalidateAll runs. invalidateAll and every pass reset it to zero.
     */
    private long mDirtyFlags_1 = -1L;
}
