/*
 * Binds one image item. setImage sets bit 0x1, setEnableDelete sets bit 0x2 and invalidateAll sets
 * 0x4. executeBindings turns these bits into the shown picture, a click on the root frame, and the
 * delete icon's click and visibility. The image object also becomes the tag of both clicks, so
 * each click carries the same value that is displayed. Dirty bits are read and written only under
 * the instance lock.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemReportInputImageBindingImpl extends CsdkItemReportInputImageBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final csdk.core.ui.view.SquareMinImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * mapBindings returns three views: index 0 is the root frame, 1 is the square view showing the
     * picture and 2 is the delete icon.
     */
    public CsdkItemReportInputImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsdkItemReportInputImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (csdk.core.ui.view.SquareMinImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 passes both the 0x5 and the 0x6 tests, so a full refresh rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than image and enableDelete. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((java.lang.Object) variable);
        }
        else if (BR.enableDelete == variableId) {
            setEnableDelete((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit under the lock, announces the change and requests
     * a rebind, so several calls merge into one pass.
     */
    @Override
    public void setImage(@Nullable java.lang.Object Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setEnableDelete(@Nullable java.lang.Boolean EnableDelete) {
        this.mEnableDelete = EnableDelete;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enableDelete);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are copied and reset under the lock, so a change made during this pass schedules
     * another pass instead of being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object any = mImage;
        java.lang.Boolean enableDelete = mEnableDelete;

        Click imageClick = null;
        Image anyImage = null;
        Click deleteClick = null;
        int deleteVisibility = 0;

        // A new image rebuilds the root click, the picture and the delete click together. If
        // Image.img returns null, anyImage stays null and that null is still passed to
        // Image.setImage.
        if ((dirtyFlags & 0x5L) != 0) {
            int csdkItemReportInputImageBg = R.drawable.csdk_item_report_input_image_bg;
            int csdkIconItemDelete = R.drawable.csdk_icon_item_delete;
            // clicks are identified by drawable ids and carry the image as tag
            Click bgClick = Click.click(2).id(csdkItemReportInputImageBg);
            Image image = Image.img(any);
            Click deleteIconClick = Click.click().id(csdkIconItemDelete);
            imageClick = (bgClick != null) ? bgClick.tag(any) : null;
            anyImage = (image != null) ? image.centerCrop(true) : null;
            if (deleteIconClick != null) {
                deleteClick = deleteIconClick.tag(any);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset enableDelete hides the delete
            // icon.
            boolean enableDeleteUnboxed = ViewDataBinding.safeUnbox(enableDelete);
            if ((dirtyFlags & 0x6L) != 0) {
                if (enableDeleteUnboxed) {
                        // Bits 0x8 and 0x10 only record the branch taken; nothing later in this
                        // pass reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: true gives VISIBLE, while false or null gives INVISIBLE, which hides the
            // icon but keeps its space in the layout.
            deleteVisibility = enableDeleteUnboxed ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            Click.setClickEnable(this.mboundView0, imageClick);
            Image.setImage(this.mboundView1, anyImage);
            Click.setClickEnable(this.mboundView2, deleteClick);
        }
        // Visibility is updated on its own bit, so toggling delete does not rebuild the clicks or
        // reload the picture.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setVisibility(deleteVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): enableDelete
        flag 2 (0x4L): null
    flag mapping end*/
}
