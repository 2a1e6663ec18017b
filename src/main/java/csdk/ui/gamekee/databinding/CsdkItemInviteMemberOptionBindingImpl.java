/*
 * Concrete binding for the invite-member option row. It caches the root LinearLayout and its
 * TextView, records which inputs changed in a bit mask, and applies only those changes when
 * executeBindings runs. Each setter stores its value, sets its bit under the object lock and
 * requests a rebind. executeBindings takes and clears the mask, then re-applies the click handler
 * to the root and the text to the TextView as their bits require. invalidateAll sets a separate
 * bit that every update check also accepts, which forces a full refresh.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkItemInviteMemberOptionBindingImpl extends CsdkItemInviteMemberOptionBinding  {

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
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public CsdkItemInviteMemberOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects the layout's two views into the array the private constructor reads: the root at
    // index 0 and the TextView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CsdkItemInviteMemberOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first rebind fills both views from whatever title and clicker
    // hold, null included.
    invalidateAll();
  }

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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps a generic variable id to the typed setter and returns false for any id this layout does
    // not declare, so callers can tell the variable was not accepted.
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.clicker == variableId) {
      setClicker((Click) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  public void setClicker(@Nullable Click Clicker) {
    this.mClicker = Clicker;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clicker);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the mask together under the lock, so a setter that runs during this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    Click clicker = mClicker;

    boolean titleJavaLangStringNull = false;
    java.lang.String titleJavaLangStringNullStringTitle = null;

    // 0x5 is the title bit 0x1 plus the invalidateAll bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {
      titleJavaLangStringNull = (title) == (null);
      if ((dirtyFlags & 0x5L) != 0) {
        if (titleJavaLangStringNull) {
            // These two bits change only the local copy and are not read again in this pass.
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // read title == null ? "" : title
        titleJavaLangStringNullStringTitle = titleJavaLangStringNull ? "" : title;
    }

    // 0x6 is clicker 0x2 plus invalidateAll 0x4. After setTitle alone the mask is 0x1, and 0x1 &
    // 0x6 is 0, so the click handler is not re-applied.
    if ((dirtyFlags & 0x6L) != 0) {
        Click.setClickEnable(this.mboundView0, clicker);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // A null title is shown as an empty string rather than passed through.
        TextViewBindingAdapter.setText(this.mboundView1, titleJavaLangStringNullStringTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): clicker
      flag 2 (0x4L): invalidateAll
      flag 3 (0x8L): title == null ? "" : titleFalseValue
      flag 4 (0x10L): title == null ? "" : titleTrueValue
  flag mapping end*/
}
