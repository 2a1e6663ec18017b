/*
 * Keeps a frame layout's two text views in step with a VoiceRecordModel: the first shows the
 * timeDown countdown, and the second shows the status or, while status is null, the
 * csdk_moveUpToCancel string. Setting the model, a change to either observable field, or
 * invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and rereads only the fields they cover. Bit 0x1 marks the status field,
 * 0x2 the timeDown field, 0x4 a new model and 0x8 a full refresh. Mask 0xd selects the
 * status-driven work and 0xe the countdown work.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.ui.model.VoiceRecordModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Text;
import csdk.ui.gamekee.BR;

public class CsdkVoiceRecordModelBindingImpl extends CsdkVoiceRecordModelBinding {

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
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public CsdkVoiceRecordModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three views under root into indices 0 to 2. Both lookup tables are null, so
        // there are no included layouts and no views looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsdkVoiceRecordModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable-field slots: local id 0 for status and local id 1 for
        // timeDown. updateRegistration and onFieldChange use the same numbering.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills both text views even before any model is
        // set; with no model both fields read as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough, because 0x8 alone falls inside
                // both masks 0xd and 0xe, and so it covers every earlier bit.
                mDirtyFlags = 0x8L;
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
        // Only the vm variable is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BR.vm == variableId) {
            setVm((VoiceRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable VoiceRecordModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model rereads both fields and moves the
            // listener registrations onto that model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStatus((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeVmTimeDown((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStatus(ObservableField<Object> VmStatus, int fieldId) {
        // Only a whole-value change reported as BR._all, which is what ObservableField.set
        // notifies, marks status dirty. Any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeDown(ObservableField<Integer> VmTimeDown, int fieldId) {
        // Same rule as for status, but it sets the timeDown bit 0x2, which only the countdown mask
        // 0xe includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives during the pass
            // sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer vmTimeDownGet = null;
        Object vmStatusGet = null;
        VoiceRecordModel vm = mVm;
        ObservableField<Object> vmStatus = null;
        ObservableField<Integer> vmTimeDown = null;
        boolean vmStatusIsNull = false;
        boolean vmTimeDownIsNull = false;
        String stringFormatStringVmTimeDown = null;
        String vmTimeDownToString = null;
        int vmStatusEqualsCsdkConvertingVisibility = 0;
        Text tvContentVmStatusText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.status
                        vmStatus = vm.getStatus();
                    }
                    // Listens to the current model's status field under local id 0 and drops any
                    // field kept from an earlier model. With no model the value is null and
                    // nothing is watched.
                    updateRegistration(0, vmStatus);

                    if (vmStatus != null) {
                        vmStatusGet = vmStatus.get();
                    }

                    // Bits 0x80 (null) and 0x40 (present) record the branch taken; only the
                    // boolean is read later.
                    vmStatusIsNull = vmStatusGet == null;
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmStatusIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.timeDown
                        vmTimeDown = vm.getTimeDown();
                    }
                    // Same registration as for status, under local id 1 for the timeDown field.
                    updateRegistration(1, vmTimeDown);

                    if (vmTimeDown != null) {
                        vmTimeDownGet = vmTimeDown.get();
                    }

                    // Bit 0x100 (value present) gates the string building below; 0x200 means the
                    // countdown is null.
                    vmTimeDownIsNull = vmTimeDownGet == null;
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmTimeDownIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // Example: a model whose status holds null gives vmStatusIsNull true, so the second view
        // shows csdk_moveUpToCancel. A null value never equals the converting id, so the countdown
        // stays VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read vm.status == @string/csdk_converting
                boolean vmStatusEqualsCsdkConverting = vmStatusGet != null && vmStatusGet.equals(R.string.csdk_converting);
            if((dirtyFlags & 0xdL) != 0) {
                if(vmStatusEqualsCsdkConverting) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // The countdown view is hidden only when the status value equals the
                // csdk_converting resource id. INVISIBLE keeps its layout space.
                vmStatusEqualsCsdkConvertingVisibility = vmStatusEqualsCsdkConverting ? View.INVISIBLE : View.VISIBLE;

                // no status yet shows the "move up to cancel" hint
                tvContentVmStatusText = Text.text(vmStatusIsNull
                        ? mboundView2.getResources().getString(R.string.csdk_moveUpToCancel) : vmStatusGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // Example: timeDown set to 5 raises 0x2, is read back as 5, sets 0x100, and
                // becomes "5" here.
                stringFormatStringVmTimeDown = "" + vmTimeDownGet;
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // A null countdown, or no model at all, shows empty text rather than the word
                // null.
                vmTimeDownToString = vmTimeDownIsNull ? "" : stringFormatStringVmTimeDown;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmTimeDownToString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(vmStatusEqualsCsdkConvertingVisibility);
            // The Text value wraps either the hint string or the raw status object, and
            // Text.setText applies it to the second view.
            Text.setText(this.mboundView2, tvContentVmStatusText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
