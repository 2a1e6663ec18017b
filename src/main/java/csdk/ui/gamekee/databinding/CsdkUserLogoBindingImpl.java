/*
 * Draws a user logo: a FrameLayout root holding the avatar ImageView and a second ImageView shown
 * by the class flag. Each setter stores its value, sets its own dirty bit (avatar 0x1, uid 0x2,
 * class 0x4, disabled 0x8) and requests a rebind, while invalidateAll sets 0x10. executeBindings
 * takes and clears the flags and updates only the views whose masks match. 0x10 is in every mask,
 * so it forces all three updates.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import csdk.ui.gamekee.BR;

public class CsdkUserLogoBindingImpl extends CsdkUserLogoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  /**
   * Starts with every bit set; the constructor's invalidateAll then leaves only 0x10.
   */
  private long mDirtyFlags = -1L;

  public CsdkUserLogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the FrameLayout root and both ImageViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CsdkUserLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with 0x10, which is part of all three masks, so the image, the
      // second view's visibility and the alpha are all refreshed.
      mDirtyFlags = 0x10L;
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
    // Each known id is cast and routed to its setter, and an unknown id returns false. A value of
    // the wrong type for uid, classVisible or disabled throws ClassCastException.
    if (BR.avatarUrl == variableId) {
      setAvatarUrl(variable);
    } else if (BR.userUid == variableId) {
      setUserUid((String) variable);
    } else if (BR.classVisible == variableId) {
      setClassVisible((Boolean) variable);
    } else if (BR.disabled == variableId) {
      setDisabled((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setAvatarUrl(@Nullable Object AvatarUrl) {
    this.mAvatarUrl = AvatarUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.avatarUrl);
    super.requestRebind();
  }

  @Override
  public void setUserUid(@Nullable String UserUid) {
    this.mUserUid = UserUid;
    synchronized(this) {
      // The image mask 0x13 includes this bit, so a uid change reloads the avatar even though
      // executeBindings never reads the uid.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.userUid);
    super.requestRebind();
  }

  @Override
  public void setClassVisible(@Nullable Boolean ClassVisible) {
    this.mClassVisible = ClassVisible;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.classVisible);
    super.requestRebind();
  }

  @Override
  public void setDisabled(@Nullable Boolean Disabled) {
    this.mDisabled = Disabled;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.disabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so only setters and invalidateAll cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing under the lock keeps bits set by a setter during the bind for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x13 combines invalidate 0x10, uid 0x2 and avatar 0x1. For example, after setAvatarUrl the
    // flags are 0x1, and 0x1 & 0x13 = 0x1, so only this block runs. A null avatar falls back to
    // the csdk_logo_default drawable.
    if ((dirtyFlags & 0x13L) != 0) {
      csdk.core.ui.binding.Image.setImage(this.mboundView1, mAvatarUrl != null ? mAvatarUrl : com.misaza.builder.R.drawable.csdk_logo_default);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // 0x14 combines invalidate and the class bit. Only Boolean.TRUE shows the second image; null
      // and false both hide it with GONE.
      this.mboundView2.setVisibility(Boolean.TRUE.equals(mClassVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // 0x18 combines invalidate and the disabled bit. A TRUE disabled flag dims the avatar to
      // half opacity, and null or false keeps it opaque.
      this.mboundView1.setAlpha(Boolean.TRUE.equals(mDisabled) ? 0.5f : 1f);
    }
  }
}
