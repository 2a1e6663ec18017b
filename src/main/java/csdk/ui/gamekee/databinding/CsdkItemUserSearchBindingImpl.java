/*
 * Concrete binding for the user search item: it shows the user's avatar in an ImageView and a name
 * in a TextView inside a LinearLayout root. Setters record change bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object's lock, and it
 * pushes values to the views only when bit 0x1 (user changed) or bit 0x4 (full invalidation) is
 * set.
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

import com.lanritra.api.user.User;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemUserSearchBindingImpl extends CsdkItemUserSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout boundView0;

  @NonNull
  private final ImageView boundView1;

  @NonNull
  private final TextView boundView2;

  /**
   * Starts with every bit set, so hasPendingBindings is true before the constructor's
   * invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public CsdkItemUserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are located by their binding tags, since no included layouts or id-only views
    // are declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CsdkItemUserSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.boundView0 = (LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    this.boundView1 = (ImageView) bindings[1];
    this.boundView1.setTag(null);
    this.boundView2 = (TextView) bindings[2];
    this.boundView2.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to fill every view even if no user is ever set.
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
    if (BR.user == variableId) {
      setUser((User) variable);
    }
    else if (BR.clicker == variableId) {
      setClicker((Click) variable);
    }
    else {
      // Unknown ids return false so the caller can tell this layout declares no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable User User) {
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public void setClicker(@Nullable Click Clicker) {
    // Only stores the field: unlike setUser, it sets no dirty bit and requests no rebind.
    this.mClicker = Clicker;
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
      // Clearing under the lock means a setter racing with this pass sets fresh bits for the next
      // pass rather than being lost.
      mDirtyFlags = 0;
    }
    int userAvatarLen = 0;
    String userAvatar = null;
    String userUserNickName = null;
    boolean userNickNameNull = false;
    boolean userAvatarNotEmpty = false;
    User user = mUser;
    Image userAvatarImage = null;

    // A null user leaves both the url and the name null, which end up as no image and empty text;
    // the displayed text comes from getRoleName.
    if ((dirtyFlags & 0x5L) != 0) {
        if (user != null) {
          // read user.avatarUrl
          userAvatar = user.getAvatarUrl();
          // read user.userNickName
          userUserNickName = user.getRoleName();
        }
        // read user.avatarUrl.length(), treating a missing url as empty
        userAvatarLen = userAvatar != null ? userAvatar.length() : 0;
        // read (user.userNickName) == (null)
        userNickNameNull = (userUserNickName) == (null);
      if((dirtyFlags & 0x5L) != 0) {
        if(userNickNameNull) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
        userAvatarNotEmpty = userAvatarLen > 0;
      if((dirtyFlags & 0x5L) != 0) {
        if(userAvatarNotEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // read (user.userNickName) == (null) ? "" : user.userNickName
        userUserNickName = ((userNickNameNull) ? ("") : (userUserNickName));
    }
    // Example: an empty avatar url has length 0, so no Image is built and setImage receives null.
    if ((dirtyFlags & 0x5L) != 0) {

        // read (user.avatarUrl.length() > 0) ? Image.img(user.avatarUrl) : null
        userAvatarImage = ((userAvatarNotEmpty) ? (Image.img(userAvatar)) : (null));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Both views are written together whenever the user changed or everything was invalidated.
        Image.setImage(this.boundView1, userAvatarImage);
        TextViewBindingAdapter.setText(this.boundView2, userUserNickName);
    }
  }
}
