/*
 * Binds a User to a row of four views: the root layout, an avatar ImageView, a role-name TextView
 * and an add ImageView. setUser, or setVariable with the user id, stores the user, sets bit 0x1 in
 * mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * takes and clears those bits under the lock, reads the friend state, role name and avatar url
 * once, and pushes them into the mapped views. Either bit refreshes every view, because the layout
 * has only this one variable.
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
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemAddFriendSearchBindingImpl extends CsdkItemAddFriendSearchBinding {

    /**
     * Both stay null: the layout includes no other layouts and maps no views by id alone.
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
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    // State tracking
    private long mDirtyFlags = -1L;

    public CsdkItemAddFriendSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, indices 0 to 3 of the bindings array, which matches the four
        // casts in the private constructor; a change in the layout's view count must change this 4
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CsdkItemAddFriendSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag left on each view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links root to this binding; invalidateAll then replaces the all-ones initial
        // flags with 0x2 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already forces every view to refresh, so
            // a pending 0x1 adds nothing.
            mDirtyFlags = 2L;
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
        // Returns false for any id other than the user variable, so the caller can tell that this
        // layout does not declare it.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // Only the dirty bit is guarded by the lock; executeBindings reads mUser after it has
        // taken the bits.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userIsFriendUser = false;
        java.lang.String userRoleName = null;
        java.lang.String userAvatarUrl = null;
        int userRoleNameJavaLangObjectNull = 0;
        boolean userAvatarUrlLengthX20 = false;
        Click clickCsdkCoreUiBindingClickClickTagUser = null;
        java.lang.String userRoleNameUserRoleNameEmpty = null;
        User user = mUser;
        Image userAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue = null;
        int userIsFriendIdUserVISIBLE4VISIBLE0 = 0;

        int userAvatarUrlLength = 0;

        // 0x3 covers both the user bit and the invalidateAll bit. For example, after setUser alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so everything is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            int addFriendId = R.drawable.csdk_add_friend;

            // read user.isFriendUser()
            userIsFriendUser = user != null ? user.isFriendUser() : false;
            // read user.roleName
            userRoleName = user != null ? user.getRoleName() : null;
            // read user.avatarUrl
            userAvatarUrl = user != null ? user.getAvatarUrl() : null;

            if ((dirtyFlags & 0x3L) != 0) {
                if(userIsFriendUser) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // The add button's click is built from the csdk_add_friend drawable id and tagged with
            // the current user, which may be null.
            Click userFINDClickClickId = Click.click().id(addFriendId);

            // If the builder returns null, the click stays null and setClickEnable receives null.
            if(userFINDClickClickId != null) {
                clickCsdkCoreUiBindingClickClickTagUser = userFINDClickClickId.tag(user);
            }
            // friends keep the add button's space but hide it
            userIsFriendIdUserVISIBLE4VISIBLE0 = (userIsFriendUser) ? View.INVISIBLE : View.VISIBLE;


            // Kept as 1 or 0 so that a later step can substitute an empty string; a null user
            // gives a null role name and so 1.
            userRoleNameJavaLangObjectNull = ((userRoleName) == null) ? 1 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if(userRoleNameJavaLangObjectNull != 0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (userAvatarUrl != null) {
                // read user.avatarUrl.length()
                userAvatarUrlLength = userAvatarUrl.length();
            }
            // An empty url counts like a null one, since both leave the length at 0, so only a url
            // of one or more characters sets local bit 0x8.
            userAvatarUrlLengthX20 = (userAvatarUrlLength) > (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if(userAvatarUrlLengthX20) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Local bit 0x8, set just above only for a non-empty url, gates building the
        // circle-cropped image, so no Image is made for a blank or missing url.
        if ((dirtyFlags & 0x8L) != 0) {

            Image userAvatarUrlCsdkCoreUiBindingImageImg = Image.img(userAvatarUrl);
            userAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue = userAvatarUrlCsdkCoreUiBindingImageImg != null ? userAvatarUrlCsdkCoreUiBindingImageImg.circleCrop(true) : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read user.roleName == null ? "" : user.roleName
                userRoleNameUserRoleNameEmpty = ((userRoleNameJavaLangObjectNull != 0) ? ("") : (userRoleName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no avatar url, the image view is handed null.
            Image.setImage(this.mboundView1, (userAvatarUrlLengthX20) ? (userAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue) : (null));
            TextViewBindingAdapter.setText(this.mboundView2, userRoleNameUserRoleNameEmpty);
            // The click is attached whether or not the user is already a friend; the visibility on
            // the next line decides whether the button shows.
            Click.setClickEnable(this.mboundView3, clickCsdkCoreUiBindingClickClickTagUser);
            this.mboundView3.setVisibility(userIsFriendIdUserVISIBLE4VISIBLE0);
        }
    }

    /**
     * Always false, because the constructor registered zero observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
