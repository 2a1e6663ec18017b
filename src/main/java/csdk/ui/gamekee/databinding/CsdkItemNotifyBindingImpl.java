/*
 * Binds one notification row. The setters store a Notify, a time string, an unread count and an
 * avatar source, set each value's own dirty bit and ask for a rebind. executeBindings later reads
 * and clears those bits and pushes only the affected values into the title, time, content and
 * count text views, the logo image and the root's click handler. Bit 0x20 stands for a full
 * refresh, so every update block tests its variable's bit together with 0x20. The dirty word is
 * read and written only under the instance lock, so setters and the binding pass never see a
 * half-updated value.
 */
package csdk.ui.gamekee.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.ui.Notify;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemNotifyBindingImpl extends CsdkItemNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings collects the layout's six views by index: 0 is the root FrameLayout, 1 to 4 are
     * the text views and 5 is the logo image. The private constructor then picks each one out of
     * that array.
     */
    public CsdkItemNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsdkItemNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Tags are cleared once the views have been collected. Then the root is tagged with this
        // binding and a full refresh is queued, so the first pass fills every view.
        this.csdkItemNotifyLogoIV.setTag(null);
        this.csdkItemNotifyRootLL.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20 alone, which every update block in executeBindings
     * accepts, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not use.
     * A value of the wrong type throws ClassCastException. A null for unReadSize or selected
     * throws NullPointerException when it is unboxed to the setter's primitive parameter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notify == variableId) {
            setNotify((com.lanritra.ui.Notify) variable);
        }
        else if (BR.timeOutline == variableId) {
            setTimeOutline((java.lang.String) variable);
        }
        else if (BR.unReadSize == variableId) {
            setUnReadSize((java.lang.Long) variable);
        }
        else if (BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.Object) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit under the lock (notify 0x1, timeOutline 0x2,
     * unReadSize 0x4, avatarUrl 0x8), announces the property change and requests a rebind. Several
     * calls before the next pass therefore merge into one pass.
     */
    @Override
    public void setNotify(@Nullable com.lanritra.ui.Notify Notify) {
        this.mNotify = Notify;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notify);
        super.requestRebind();
    }
    @Override
    public void setTimeOutline(@Nullable java.lang.String TimeOutline) {
        this.mTimeOutline = TimeOutline;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.timeOutline);
        super.requestRebind();
    }
    @Override
    public void setUnReadSize(long UnReadSize) {
        this.mUnReadSize = UnReadSize;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.unReadSize);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable java.lang.Object AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are copied and reset under the lock, so a setter called during this pass marks a
     * fresh change instead of being lost. The four variables are then read once, so the whole pass
     * works from one set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notify notify = mNotify;
        java.lang.String timeOutline = mTimeOutline;
        long unReadSize = mUnReadSize;
        java.lang.Object avatarUrl = mAvatarUrl;

        java.lang.CharSequence notifyContent = null;
        java.lang.Object notifyTitle = null;
        Click click = null;
        boolean notifyContentNull = false;
        boolean notifyTitleNull = false;
        Drawable keepTopDrawable = null;
        boolean timeOutlineNull = false;
        int timeOutlineVisibility = 0;
        boolean unReadSizeOver99 = false;
        int unReadSizeVisibility = 0;
        Image avatarImage = null;
        java.lang.String unReadSizeText = null;
        java.lang.String timeOutlineText = null;
        java.lang.String unReadSizeLabel = null;

        // Title, content, pin marker and click are rebuilt together when the notify changes. With
        // a null notify, the title and content end up empty and no marker is shown.
        if ((dirtyFlags & 0x21L) != 0) {
            // the whole item is clickable and carries its notify as tag
            Click notifyClick = Click.click().tag(notify);
            boolean notifyIsKeepTop = false;
            if (notify != null) {
                notifyContent = notify.getContent();
                notifyIsKeepTop = notify.isKeepTop();
                notifyTitle = notify.getTitle();
            }

            // The bits OR-ed in here and in the blocks below record which branch was taken. Of
            // these, only 0x400, set when the count is 99 or less, is read again later in the
            // pass.
            if ((dirtyFlags & 0x21L) != 0) {
                if (notifyIsKeepTop) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            click = (notifyClick != null) ? notifyClick.animation(false) : null;
            notifyContentNull = notifyContent == null;
            if (notifyIsKeepTop) {
                // pinned notifies show a marker to the right of the title
                keepTopDrawable = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.csdk_icon_keep_top);
            }
            notifyTitleNull = notifyTitle == null;
            if ((dirtyFlags & 0x21L) != 0) {
                if (notifyContentNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (notifyTitleNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Example: a null time has length 0, so the time view is GONE and its text is empty. "" is
        // also GONE, while "5 min" is VISIBLE and shows that text.
        if ((dirtyFlags & 0x22L) != 0) {
            int timeOutlineLength = 0;
            if (timeOutline != null) {
                timeOutlineLength = timeOutline.length();
            }
            timeOutlineNull = timeOutline == null;
            if ((dirtyFlags & 0x22L) != 0) {
                if (timeOutlineNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            boolean timeOutlineNotEmpty = timeOutlineLength > 0;
            if ((dirtyFlags & 0x22L) != 0) {
                if (timeOutlineNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            timeOutlineVisibility = timeOutlineNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Example: a count of 0 or below hides the badge with GONE, and 5 shows "5". For 150, bit
        // 0x800 is set instead of 0x400, so the plain text is never built and the badge reads
        // "99+".
        if ((dirtyFlags & 0x24L) != 0) {
            boolean unReadSizeAbove0 = unReadSize > 0;
            unReadSizeOver99 = unReadSize > 99;
            if ((dirtyFlags & 0x24L) != 0) {
                if (unReadSizeAbove0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (unReadSizeOver99) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            unReadSizeVisibility = unReadSizeAbove0 ? View.VISIBLE : View.GONE;
        }

        // When Image.img returns null, avatarImage stays null, and that null is still passed to
        // Image.setImage for the logo view.
        if ((dirtyFlags & 0x28L) != 0) {
            Image avatar = Image.img(avatarUrl);
            if (avatar != null) {
                avatarImage = avatar.circleCrop(true);
            }
        }

        // Null title or content is swapped for an empty string, so the text views receive ""
        // instead of null.
        if ((dirtyFlags & 0x21L) != 0) {
            if (notifyContentNull) {
                notifyContent = "";
            }
            if (notifyTitleNull) {
                notifyTitle = "";
            }
        }
        // the plain count is only needed while it stays at 99 or below
        if ((dirtyFlags & 0x400L) != 0) {
            unReadSizeText = "" + unReadSize;
        }
        // timeOutlineNull was worked out earlier in this pass, so a null time becomes "" here.
        if ((dirtyFlags & 0x22L) != 0) {
            timeOutlineText = timeOutlineNull ? "" : timeOutline;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            unReadSizeLabel = unReadSizeOver99 ? "99+" : unReadSizeText;
        }

        // Views are written only after every value has been computed, and only in blocks whose
        // bits are set, so each view is touched at most once per pass.
        if ((dirtyFlags & 0x28L) != 0) {
            Image.setImage(this.csdkItemNotifyLogoIV, avatarImage);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            Click.setClickEnable(this.csdkItemNotifyRootLL, click);
            TextViewBindingAdapter.setText(this.mboundView1, (java.lang.CharSequence) notifyTitle);
            // keepTopDrawable is null for a notify that is not pinned, so the right-hand drawable
            // of the title is cleared in that case.
            TextViewBindingAdapter.setDrawableRight(this.mboundView1, keepTopDrawable);
            TextViewBindingAdapter.setText(this.mboundView3, notifyContent);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, timeOutlineText);
            this.mboundView2.setVisibility(timeOutlineVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Badge text and visibility always change together, driven by the count bit or a full
            // refresh.
            TextViewBindingAdapter.setText(this.mboundView4, unReadSizeLabel);
            this.mboundView4.setVisibility(unReadSizeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notify
        flag 1 (0x2L): timeOutline
        flag 2 (0x4L): unReadSize
        flag 3 (0x8L): avatarUrl
        flag 5 (0x20L): null
    flag mapping end*/
}
