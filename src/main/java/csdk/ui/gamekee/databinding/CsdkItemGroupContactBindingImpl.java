/*
 * Binds a Group to a contact row with three views. The ImageView shows a circle-cropped avatar or
 * a default logo, the TextView shows the title, and a click on the whole row is tagged with the
 * group. setGroup sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears
 * the bits, reads the avatar url and title once as strings, and on either bit refreshes all three
 * views. Local bits 0x4 and 0x8 record whether the url was empty, and 0x8 alone decides whether an
 * Image is built.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.api.Group;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.BR;

public class CsdkItemGroupContactBindingImpl extends CsdkItemGroupContactBinding {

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

    public CsdkItemGroupContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, indices 0 to 2: the row, the avatar and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CsdkItemGroupContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which matches onFieldChange returning false.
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
            // Sets rather than ORs, because bit 0x2 alone forces a full refresh.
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
        boolean variableSet = true;
        // Returns false for ids that this layout does not declare.
        if (BR.group == variableId) {
            setGroup((Group) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroup(@Nullable Group Group) {
        // Only the flag update is locked; executeBindings reads mGroup after it has taken the
        // flags.
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.group);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setGroup during binding keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group group = mGroup;
        java.lang.String groupAvatarUrl = null;
        java.lang.String groupTitle = null;
        Click clickCsdkCoreUiBindingClickClickTagGroup = null;
        Image groupAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue = null;
        boolean groupAvatarUrlLengthX20 = false;
        int groupAvatarUrlNullLength0 = 0;
        int groupTitleNullEmpty1 = 0;
        java.lang.String groupTitleGroupTitleEmpty1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The csdk_chat string resource id is used as the row's click id.
            int chatId = R.string.csdk_chat;

                // A null group leaves both the url and the title null, which later become the
                // default logo and an empty title. Objects.toString with a null default keeps a
                // null value null.
                if(group != null) {
                // read group.avatarUrl
                groupAvatarUrl = java.util.Objects.toString(group.getAvatarUrl(), null);
                // read group.title
                groupTitle = java.util.Objects.toString(group.getTitle(), null);
            }

            // The click is built even when group is null, and it is then tagged with null.
            Click groupFINDClickClickId = Click.click().id(chatId);

                // The length stays 0 for a null url, so a null url and an empty one behave alike.
                if (groupAvatarUrl != null) {
                // read group.avatarUrl.length()
                groupAvatarUrlNullLength0 = groupAvatarUrl.length();
            }

            // 1 when the title is null; used below to swap in an empty string.
            groupTitleNullEmpty1 = ((groupTitle) == null) ? 1 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if(groupTitleNullEmpty1 != 0) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if(groupFINDClickClickId != null) {
                clickCsdkCoreUiBindingClickClickTagGroup = groupFINDClickClickId.tag(group);
            }

            // Only a url of one or more characters counts. For example, "" gives length 0, which
            // yields false and sets local bit 0x4.
            groupAvatarUrlLengthX20 = (groupAvatarUrlNullLength0)>(0);
            if ((dirtyFlags & 0x3L) != 0) {
                if(groupAvatarUrlLengthX20) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Bit 0x8 exists only in the local copy, so the circle-cropped Image is built only when
        // this pass found a non-empty url.
        if ((dirtyFlags & 0x8L) != 0) {

            Image groupAvatarUrlCsdkCoreUiBindingImageImg = Image.img(groupAvatarUrl);
            // If Image.img returns null, the crop is skipped and the view gets null.
            groupAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue = (groupAvatarUrlCsdkCoreUiBindingImageImg != null) ? (groupAvatarUrlCsdkCoreUiBindingImageImg.circleCrop(true)) : (null);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read group.title == null ? "" : group.title
                groupTitleGroupTitleEmpty1 = ((groupTitleNullEmpty1 != 0) ? ("") : (groupTitle));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The click goes on the whole row root, not on the avatar.
            Click.setClickEnable(this.mboundView0, clickCsdkCoreUiBindingClickClickTagGroup);
            // without an avatar url the default logo is shown
            Image.setImage(this.mboundView1, (groupAvatarUrlLengthX20) ? (groupAvatarUrlCsdkCoreUiBindingImageImgCircleCropTrue) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.csdk_logo_default)));
            // Null titles were turned into an empty string above, so this line never passes null
            // to the text view.
            TextViewBindingAdapter.setText(this.mboundView2, groupTitleGroupTitleEmpty1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are tracked.
        return false;
    }
}
