/*
 * Keeps the invite-member layout in step with an InviteMemberIntoGroupModel. The binding watches
 * five ObservableField properties of the model (words, group, user and two enable flags) through
 * local field ids 0 to 4. A field change, a new model from setVm, or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes the flags under the lock and re-reads
 * only the properties whose masks match. It then re-registers their listeners, turns the values
 * into texts and selected states, and writes only the affected views. Click handlers are attached
 * only when bit 0x40 is set, and only invalidateAll sets that bit.
 */
package csdk.ui.gamekee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.ui.model.InviteMemberIntoGroupModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkInviteMemberIntoGroupModelBindingImpl extends CsdkInviteMemberIntoGroupModelBinding {

    /**
     * Null values tell mapBindings that there are no included layouts and no extra id-only views
     * to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views without ids are kept private. Index 0 is the FrameLayout root and also takes the close
     * click. Index 2 shows the words, 5 the group target and 8 the user target. Index 9 takes the
     * send click.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings collects 10 views into an array indexed 0 to 9, and the private constructor
     * hands them out by index.
     */
    public CsdkInviteMemberIntoGroupModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CsdkInviteMemberIntoGroupModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields and matches ids 0 to 4 in onFieldChange.
        // The index order must match the base constructor's parameter order, so bindings[1]
        // becomes the words LinearLayout and bindings[3] the group enable ImageView.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each mapped view's tag is cleared once it has been assigned; setRootTag below then ties
        // the root view to this binding.
        this.csdkInviteMemberIntoGroupModelGroupEnableIV.setTag(null);
        this.csdkInviteMemberIntoGroupModelUserEnableIV.setTag(null);
        this.csdkInviteMemberIntoGroupSelectGroupLL.setTag(null);
        this.csdkInviteMemberIntoGroupSelectUserLL.setTag(null);
        this.csdkInviteMemberIntoGroupWordsLL.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones field initializer with 0x40. Every mask in
        // executeBindings includes 0x40, so the first pass reads all five properties and attaches
        // the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x40 alone already covers any
                // pending partial bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do; only executeBindings
            // sets the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm returns false, so the caller can tell the variable was not
        // taken; a value of another type would throw at the cast.
        if (BR.vm == variableId) {
            setVm((com.lanritra.ui.model.InviteMemberIntoGroupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lanritra.ui.model.InviteMemberIntoGroupModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x62, 0x64, 0x68 and 0x70, so a new model makes the next
            // pass re-read and re-register all five properties. The click setup, which needs 0x40,
            // is left alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids are the slots passed to updateRegistration in executeBindings: 0 words, 1
        // group, 2 user enable, 3 user, 4 group enable. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectWords((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmSelectGroup((androidx.databinding.ObservableField<com.lanritra.api.Group>) object, fieldId);
            case 2 :
                return onChangeVmSelectUserEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSelectUser((androidx.databinding.ObservableField<com.lanritra.api.user.User>) object, fieldId);
            case 4 :
                return onChangeVmSelectGroupEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectWords(androidx.databinding.ObservableField<java.lang.String> VmSelectWords, int fieldId) {
        // Only a notification whose fieldId is BR._all sets bit 0x1; any other fieldId is ignored
        // and reported as unhandled. The four handlers below follow the same rule with bits 0x2,
        // 0x4, 0x8 and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectGroup(androidx.databinding.ObservableField<com.lanritra.api.Group> VmSelectGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectUserEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmSelectUserEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectUser(androidx.databinding.ObservableField<com.lanritra.api.user.User> VmSelectUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectGroupEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmSelectGroupEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteMemberIntoGroupModel vm = mVm;
        String vmSelectWordsGet = null;
        boolean vmSelectWordsGetIsNull = false;
        Group vmSelectGroupGet = null;
        boolean vmSelectGroupGetIsNull = false;
        boolean vmSelectUserEnableGet = false;
        User vmSelectUserGet = null;
        boolean vmSelectUserGetIsNull = false;
        boolean vmSelectGroupEnableGet = false;

        // 0x7f covers bits 0 to 6. Each inner block tests its own property bit plus 0x20 for a new
        // model and 0x40 for a full invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<String> vmSelectWords = null;
                    if (vm != null) {
                        // read vm.selectWords
                        vmSelectWords = vm.getSelectWords();
                    }
                    // Registering slot 0 with the current field moves the listener off any earlier
                    // model's field; with no model the slot is registered with null.
                    updateRegistration(0, vmSelectWords);

                    if (vmSelectWords != null) {
                        // read vm.selectWords.get()
                        vmSelectWordsGet = vmSelectWords.get();
                    }

                    // The null and non-null bits (0x800 and 0x1000 here, 0x80 to 0x400 below) go
                    // only into the local copy. They last for this pass alone and pick which text
                    // branch runs.
                    vmSelectWordsGetIsNull = vmSelectWordsGet == null;
                    if (vmSelectWordsGetIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<Group> vmSelectGroup = null;
                    if (vm != null) {
                        // read vm.selectGroup
                        vmSelectGroup = vm.getSelectGroup();
                    }
                    updateRegistration(1, vmSelectGroup);

                    if (vmSelectGroup != null) {
                        // read vm.selectGroup.get()
                        vmSelectGroupGet = vmSelectGroup.get();
                    }

                    vmSelectGroupGetIsNull = vmSelectGroupGet == null;
                    if (vmSelectGroupGetIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<Boolean> vmSelectUserEnable = null;
                    if (vm != null) {
                        // read vm.selectUserEnable
                        vmSelectUserEnable = vm.getSelectUserEnable();
                    }
                    updateRegistration(2, vmSelectUserEnable);

                    // safeUnbox turns a missing model, a missing field or a null value into false,
                    // so the icon is shown unselected.
                    vmSelectUserEnableGet = ViewDataBinding.safeUnbox(vmSelectUserEnable != null ? vmSelectUserEnable.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<User> vmSelectUser = null;
                    if (vm != null) {
                        // read vm.selectUser
                        vmSelectUser = vm.getSelectUser();
                    }
                    updateRegistration(3, vmSelectUser);

                    if (vmSelectUser != null) {
                        // read vm.selectUser.get()
                        vmSelectUserGet = vmSelectUser.get();
                    }

                    vmSelectUserGetIsNull = vmSelectUserGet == null;
                    if (vmSelectUserGetIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<Boolean> vmSelectGroupEnable = null;
                    if (vm != null) {
                        // read vm.selectGroupEnable
                        vmSelectGroupEnable = vm.getSelectGroupEnable();
                    }
                    updateRegistration(4, vmSelectGroupEnable);

                    vmSelectGroupEnableGet = ViewDataBinding.safeUnbox(vmSelectGroupEnable != null ? vmSelectGroupEnable.get() : null);
            }
        }

        Click clickSend = null;
        Click clickClose = null;
        // Click objects are built only on a full invalidation: the send one with the csdk_send id,
        // the close one with the csdk_close id and animation(false). Later passes skip this step
        // and keep the handlers already set.
        if ((dirtyFlags & 0x40L) != 0) {
            clickSend = Click.click().id(R.string.csdk_send);
            Click clickCloseId = Click.click().id(R.string.csdk_close);
            if (clickCloseId != null) {
                clickClose = clickCloseId.animation(false);
            }
        }
        String vmSelectUserSendTo = null;
        if ((dirtyFlags & 0x80L) != 0) {
            String vmSelectUserUserNickName = vmSelectUserGet != null ? vmSelectUserGet.getRoleName() : null;
            // Example: a selected user whose getRoleName returns "Ann" gives the csdk_sendTo
            // string followed by "Ann". Bit 0x80 is set only when the user is non-null, so the
            // null side of the ternary is never taken here.
            vmSelectUserSendTo = this.mboundView8.getResources().getString(R.string.csdk_sendTo) + vmSelectUserUserNickName;
        }
        String vmSelectGroupSendTo = null;
        if ((dirtyFlags & 0x200L) != 0) {
            CharSequence vmSelectGroupGetTitle = vmSelectGroupGet != null ? vmSelectGroupGet.getTitle() : null;
            // The group follows the same pattern using getTitle, and the CharSequence is appended
            // by string concatenation.
            vmSelectGroupSendTo = this.mboundView5.getResources().getString(R.string.csdk_sendTo) + vmSelectGroupGetTitle;
        }
        String vmSelectWordsText = null;
        if ((dirtyFlags & 0x61L) != 0) {
            // A null words value becomes an empty string, so the view is cleared rather than
            // keeping its old text.
            vmSelectWordsText = vmSelectWordsGetIsNull ? "" : vmSelectWordsGet;
        }
        String vmSelectUserText = null;
        if ((dirtyFlags & 0x68L) != 0) {
            // With no selected user, or below with no selected group, the view shows the csdk_none
            // string instead of a send-to text.
            vmSelectUserText = vmSelectUserGetIsNull ? this.mboundView8.getResources().getString(R.string.csdk_none) : vmSelectUserSendTo;
        }
        String vmSelectGroupText = null;
        if ((dirtyFlags & 0x62L) != 0) {
            vmSelectGroupText = vmSelectGroupGetIsNull ? this.mboundView5.getResources().getString(R.string.csdk_none) : vmSelectGroupSendTo;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // On a full invalidation each option view gets a fresh Click.click(); the root and the
            // send view get the configured close and send clicks.
            Click.setClickEnable(this.csdkInviteMemberIntoGroupModelGroupEnableIV, Click.click());
            Click.setClickEnable(this.csdkInviteMemberIntoGroupModelUserEnableIV, Click.click());
            Click.setClickEnable(this.csdkInviteMemberIntoGroupSelectGroupLL, Click.click());
            Click.setClickEnable(this.csdkInviteMemberIntoGroupSelectUserLL, Click.click());
            Click.setClickEnable(this.csdkInviteMemberIntoGroupWordsLL, Click.click());
            Click.setClickEnable(this.mboundView0, clickClose);
            Click.setClickEnable(this.mboundView9, clickSend);
        }
        // Each write is guarded by the same mask that computed its value, so a view is touched
        // only when its own property, the model or everything changed.
        if ((dirtyFlags & 0x70L) != 0) {
            this.csdkInviteMemberIntoGroupModelGroupEnableIV.setSelected(vmSelectGroupEnableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.csdkInviteMemberIntoGroupModelUserEnableIV.setSelected(vmSelectUserEnableGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmSelectWordsText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, vmSelectGroupText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, vmSelectUserText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectWords
        flag 1 (0x2L): vm.selectGroup
        flag 2 (0x4L): vm.selectUserEnable
        flag 3 (0x8L): vm.selectUser
        flag 4 (0x10L): vm.selectGroupEnable
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.selectUser.get() != null
        flag 8 (0x100L): vm.selectUser.get() == null
        flag 9 (0x200L): vm.selectGroup.get() != null
        flag 10 (0x400L): vm.selectGroup.get() == null
        flag 11 (0x800L): vm.selectWords.get() != null
        flag 12 (0x1000L): vm.selectWords.get() == null
    flag mapping end*/
}
