/*
 * Pushes three values supplied by the caller into a member row: the Image into the ImageView, the
 * Click onto that same ImageView, and the title into the TextView. Each setter owns one dirty bit:
 * logoImage 0x1, title 0x2 and clicker 0x4, while invalidateAll uses 0x8. executeBindings masks
 * the taken bits so that only views whose value changed are touched. Bit 0x8 is inside every mask,
 * so a full invalidation updates all three views.
 */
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemGroupMemberBindingImpl extends CsdkItemGroupMemberBinding {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // State tracking
    private long mDirtyFlags = -1L;

    public CsdkItemGroupMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CsdkItemGroupMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit and is part of the 0x9, 0xa and 0xc masks in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the three variables yields false.
        if (BR.logoImage == variableId) {
            setLogoImage((Image) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.clicker == variableId) {
            setClicker((Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoImage(@Nullable Image logoImage) {
        this.mLogoImage = logoImage;
        synchronized(this) {
            // Bit 0x1 feeds only the 0x9 mask, so a new image leaves the text and the click
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.logoImage);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x2 feeds only the 0xa mask, which covers the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setClicker(@Nullable Click clicker) {
        this.mClicker = clicker;
        synchronized(this) {
            // Bit 0x4 feeds only the 0xc mask, which covers the click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clicker);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setter running mid-bind keeps its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three fields are read even when their bits are clear; only the masks decide what is
        // applied.
        Image logoImage = mLogoImage;
        java.lang.String title = mTitle;
        Click clicker = mClicker;
        int titleNullEmpty1 = 0;
        java.lang.String titleTitleEmpty1 = null;

        // 0xa means the title bit or a full refresh. For example, after setTitle and setClicker
        // dirtyFlags is 0x6, and 0x6 & 0xa is 0x2, so the title is computed.
        if ((dirtyFlags & 0xaL) != 0) {

                // read title == null
            titleNullEmpty1 = ((title) == null) ? 1 : 0;
            if((dirtyFlags & 0xaL) != 0) {
                if(titleNullEmpty1 != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // A null title becomes an empty string before it reaches the view.
        if ((dirtyFlags & 0xaL) != 0) {
                // read title == null ? "" : title
                titleTitleEmpty1 = ((titleNullEmpty1 != 0) ? ("") : (title));
        }

        // 0x9 means the image bit or a full refresh. With dirtyFlags 0x6 from the example above,
        // this is 0, so the image is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {

            Image.setImage(this.mboundView1, logoImage);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click is attached to the logo ImageView, not to the row root at index 0.
            Click.setClickEnable(this.mboundView1, clicker);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, titleTitleEmpty1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero observable fields.
        return false;
    }
}
