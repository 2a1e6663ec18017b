/*
 * Concrete binding for the message outline item. It holds the root LinearLayout and two TextViews,
 * tracks changed inputs in a bit mask, and updates only the affected views when executeBindings
 * runs. Title and drawable both feed the first TextView, as its text and background, and the
 * message feeds the second. Every setter except setSubTitle records its bit under the lock,
 * notifies listeners and requests a rebind. invalidateAll sets its own bit, which every update
 * check accepts.
 */
package csdk.ui.gamekee.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import csdk.ui.gamekee.BR;

public class CsdkItemMessageOutlineBindingImpl extends CsdkItemMessageOutlineBinding  {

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
  @NonNull
  private final android.widget.TextView mboundView2;

  public CsdkItemMessageOutlineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps three views: the root at index 0 and the two TextViews at indexes 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CsdkItemMessageOutlineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, so onFieldChange has nothing to react to and returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the invalidateAll bit, and it forces every view update on the next pass.
      mDirtyFlags = 0x10L;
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
    // Dispatches by variable id; an unknown id returns false and changes nothing.
    if (BR.subTitle == variableId) {
      setSubTitle((String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.message == variableId) {
      setMessage((CharSequence) variable);
    }
    else if (BR.titleDrawable == variableId) {
      setTitleDrawable((Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value only, with no bit, notification or rebind. executeBindings never reads it, so
   * setting a subtitle changes no view.
   */
  public void setSubTitle(@Nullable String SubTitle) {
    this.mSubTitle = SubTitle;
  }
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  public void setMessage(@Nullable CharSequence Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }
  public void setTitleDrawable(@Nullable Drawable TitleDrawable) {
    this.mTitleDrawable = TitleDrawable;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.titleDrawable);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears the pending mask together under the lock, so a concurrent setter's bit
      // survives for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.CharSequence message = mMessage;
    android.graphics.drawable.Drawable titleDrawable = mTitleDrawable;

    boolean messageJavaLangObjectNull = false;
    java.lang.CharSequence messageJavaLangObjectNullMboundView2AndroidStringEmpty = null;

    // 0x14 is the message bit 0x4 plus invalidateAll 0x10.
    if ((dirtyFlags & 0x14L) != 0) {
      messageJavaLangObjectNull = (message) == (null);
      if ((dirtyFlags & 0x14L) != 0) {
        if (messageJavaLangObjectNull) {
            // Set only on the local copy; nothing later in this pass reads these bits.
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // read message == null ? "" : message
        messageJavaLangObjectNullMboundView2AndroidStringEmpty = (messageJavaLangObjectNull) ? ("") : (message);
    }

    // 0x18 is titleDrawable 0x8 plus invalidateAll. A new drawable alone re-applies only the
    // background: the mask 0x8 & 0x12 is 0, so the title text is left alone.
    if ((dirtyFlags & 0x18L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, titleDrawable);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // The title is passed as it is, with no empty-string substitution, unlike the message.
        TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, messageJavaLangObjectNullMboundView2AndroidStringEmpty);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): subTitle
      flag 1 (0x2L): title
      flag 2 (0x4L): message
      flag 3 (0x8L): titleDrawable
      flag 4 (0x10L): invalidateAll
      flag 5 (0x20L): message == null ? "" : messageFalseValue
      flag 6 (0x40L): message == null ? "" : messageTrueValue
  flag mapping end*/
}
