/*
 * Binds a Tab to a layout whose only view is a root TextView, setting its text, left drawable,
 * click handler and selected state. Setters and invalidateAll record changed inputs as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock and reapplies only the view properties whose inputs changed. Bit 0x1 means tap
 * changed, 0x2 means selected changed and 0x4 means everything.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import csdk.ui.gamekee.BR;

public class CsdkItemTapBindingImpl extends CsdkItemTapBinding {

    /**
     * Both tables are null because the layout has no included layouts and no extra views with ids.
     */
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
    private final android.widget.TextView mboundView0;

    /**
     * mapBindings scans root into an array with one slot; entry 0 is the root TextView.
     */
    public CsdkItemTapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CsdkItemTapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last because the rebind it schedules dereferences mboundView0, which
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value with just 0x4,
                // which both the 0x5 and 0x6 masks in executeBindings match.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tap == variableId) {
            setTap((com.lanritra.ui.Tab) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTap(@Nullable com.lanritra.ui.Tab Tap) {
        this.mTap = Tap;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the next executeBindings
            // sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tap);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * The local field count passed to super is 0, so there are no observed objects and no field
     * change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter called during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanritra.ui.Tab tap = mTap;
        boolean selected = mSelected;
        boolean tapTitleIsNull = false;
        java.lang.CharSequence tapTitle = null;
        android.graphics.drawable.Drawable tapIcon = null;
        csdk.core.ui.binding.Click tapClick = null;

        // Mask 0x5 matches a tap change or a full invalidation. Example: after setTap alone the
        // flags are 0x1, so text, icon and click are rebound, but 0x1 & 0x6 is 0 and the selected
        // state is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Integer tapId = null;
            if (tap != null) {
                tapTitle = tap.getTitle();
                tapIcon = tap.getIcon();
                tapId = tap.getId();
            }
            // The click is built even when tap is null; it then carries a null tag and a null id.
            csdk.core.ui.binding.Click tagClick = csdk.core.ui.binding.Click.click().tag(tap);
            tapTitleIsNull = tapTitle == null;
            if (tapTitleIsNull) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            csdk.core.ui.binding.Click animationClick = tagClick != null ? tagClick.animation(false) : null;
            tapClick = animationClick != null ? animationClick.id(tapId) : null;
        }
        java.lang.CharSequence tapTitleText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null title, including the case where tap itself is null, is shown as an empty
            // string.
            tapTitleText = tapTitleIsNull ? "" : tapTitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            csdk.core.ui.binding.Click.setClickEnable(this.mboundView0, tapClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, tapTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView0, tapIcon);
        }
        // Mask 0x6 matches a selected change or a full invalidation, so the selected state is
        // applied independently of the tap.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setSelected(selected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
