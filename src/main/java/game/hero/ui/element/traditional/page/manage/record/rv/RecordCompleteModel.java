/*
 * Epoxy model for an RvItemManageRecordComplete row. It holds edit-mode and checked flags, two
 * click callbacks, button text, an install status and one item-info value taken from a download
 * group, an upload group or a local APK entry. The item-info setters share assignedFlags bits so
 * that setting one clears the others, and bind chooses the setItemInfo overload from whichever bit
 * is set. addTo throws unless an item-info value and showStatus were given. The two-argument bind
 * re-pushes only props that differ from the model the view last showed, and unbind removes both
 * click callbacks from the view.
 */
package game.hero.ui.element.traditional.page.manage.record.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import item2.DownloadGroupInfo;

import app.install.InstallState;
import app.install.LocalApkInfo;

import java.util.BitSet;

import upload.model.UloadGroupInfo;

/**
 * Besides the builder setters, it exposes getters for edit mode, both info variants and the
 * status, so that click handlers holding the model can read them.
 */
public class RecordCompleteModel extends EpoxyModel<RvItemManageRecordComplete> implements GeneratedModel<RvItemManageRecordComplete>, RecordCompleteModelBuilder {
    private OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> boundListener;
    private OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> unboundListener;
    /**
     * Holds the Epoxy listener already wrapped as a plain View.OnClickListener, ready to be handed
     * to the view.
     */
    private View.OnClickListener btnClickListener;
    private boolean checked;
    private DownloadGroupInfo downloadInfo;
    private boolean editMode;
    private LocalApkInfo localApkInfo;
    private View.OnClickListener clickListener;
    private UloadGroupInfo uploadInfo;
    private InstallState showStatus;
    private OnModelVisibilityStateChangedListener<RecordCompleteModel, RvItemManageRecordComplete> visibilityChangedListener;
    // Bits 4-6 mark which itemInfo variant is set, bit 7 marks showStatus
    private final BitSet assignedFlags = new BitSet(9);
    /**
     * Starts with no value and is turned into text only at bind time, using the view's context.
     */
    private StringAttributeData btnText = new StringAttributeData(null);

    @Override
    public RecordCompleteModel setBtnClickListener(OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        if (listener == null) {
            this.btnClickListener = null;
        } else {
            this.btnClickListener = (new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public RecordCompleteModel setChecked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    @Override
    public RecordCompleteModel setClickListener(OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = (new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public RecordCompleteModel setEditMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    @Override
    public RecordCompleteModel setUploadInfo(UloadGroupInfo uloadGroupInfo) {
        // Null is rejected because an item-info value is required and the flag bits alone mark
        // which variant is present.
        if (uloadGroupInfo == null) {
            throw new IllegalArgumentException("itemInfo cannot be null");
        }
        // Sets this variant's bit and clears the other two along with their fields, so at most one
        // item-info value is stored at a time.
        this.assignedFlags.set(5);
        this.assignedFlags.clear(4);
        this.downloadInfo = null;
        this.assignedFlags.clear(6);
        this.localApkInfo = null;
        onMutation();
        this.uploadInfo = uloadGroupInfo;
        return this;
    }

    @Override
    public RecordCompleteModel setDownloadInfo(DownloadGroupInfo downloadGroupInfo) {
        if (downloadGroupInfo == null) {
            throw new IllegalArgumentException("itemInfo cannot be null");
        }
        this.assignedFlags.set(4);
        this.assignedFlags.clear(5);
        this.uploadInfo = null;
        this.assignedFlags.clear(6);
        this.localApkInfo = null;
        onMutation();
        this.downloadInfo = downloadGroupInfo;
        return this;
    }

    /**
     * Returns null whenever another item-info variant was set last.
     */
    public DownloadGroupInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public UloadGroupInfo getUploadInfo() {
        return this.uploadInfo;
    }

    @Override
    public RecordCompleteModel setShowStatus(InstallState apkBtnStatus) {
        // showStatus is required; null is rejected here so that addTo's check on bit 7 means a
        // real value was stored.
        if (apkBtnStatus == null) {
            throw new IllegalArgumentException("showStatus cannot be null");
        }
        this.assignedFlags.set(7);
        onMutation();
        this.showStatus = apkBtnStatus;
        return this;
    }

    public InstallState getShowStatus() {
        return this.showStatus;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds first, then records the hash for validation; the required-prop checks then run in
        // order, so missing item info is reported before a missing showStatus.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(4)&&!this.assignedFlags.get(5)&&!this.assignedFlags.get(6)) {
            throw new IllegalStateException("A value is required for itemInfo");
        } else if (!this.assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for setShowStatus");
        }
    }

    @Override
    public void bind(RvItemManageRecordComplete rvItemManageRecordComplete) {
        super.bind(rvItemManageRecordComplete);
        rvItemManageRecordComplete.setEditMode(this.editMode);
        rvItemManageRecordComplete.setClick(this.clickListener);
        rvItemManageRecordComplete.setChecked(this.checked);
        rvItemManageRecordComplete.setBtnTxt(this.btnText.toString(rvItemManageRecordComplete.getContext()));
        // Download info wins if bit 4 is set, then upload info with bit 5; otherwise the local-APK
        // overload is used.
        if (this.assignedFlags.get(4)) {
            rvItemManageRecordComplete.setItemInfo(this.downloadInfo);
        } else if (this.assignedFlags.get(5)) {
            rvItemManageRecordComplete.setItemInfo(this.uploadInfo);
        } else {
            rvItemManageRecordComplete.setItemInfo(this.localApkInfo);
        }
        rvItemManageRecordComplete.setShowStatus(this.showStatus);
        rvItemManageRecordComplete.setBtnClick(this.btnClickListener);
    }

    @Override
    public void bind(RvItemManageRecordComplete rvItemManageRecordComplete, EpoxyModel previousModel) {
        if (!(previousModel instanceof RecordCompleteModel)) {
            bind(rvItemManageRecordComplete);
            return;
        }
        RecordCompleteModel rvItemManageRecordCompleteModel_ = (RecordCompleteModel) previousModel;
        super.bind(rvItemManageRecordComplete);
        boolean z = this.editMode;
        if (z != rvItemManageRecordCompleteModel_.editMode) {
            rvItemManageRecordComplete.setEditMode(z);
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Click listeners are compared only by presence, so swapping one non-null listener for
        // another does not re-push it.
        if ((onClickListener == null) != (rvItemManageRecordCompleteModel_.clickListener == null)) {
            rvItemManageRecordComplete.setClick(onClickListener);
        }
        boolean z2 = this.checked;
        if (z2 != rvItemManageRecordCompleteModel_.checked) {
            rvItemManageRecordComplete.setChecked(z2);
        }
        StringAttributeData attributeData = this.btnText;
        // StringAttributeData is compared by value, so the text is resolved and pushed only when
        // it differs.
        if (attributeData!=null?!attributeData.equals(rvItemManageRecordCompleteModel_.btnText):rvItemManageRecordCompleteModel_.btnText!=null) {
            rvItemManageRecordComplete.setBtnTxt(this.btnText.toString(rvItemManageRecordComplete.getContext()));
        }
        // If the previous model held the same variant, the value is pushed only when it is not
        // equal; if it held another variant, it is pushed unconditionally. With none of bits 4 to
        // 6 set, nothing is pushed here.
        if (this.assignedFlags.get(4)) {
            if (rvItemManageRecordCompleteModel_.assignedFlags.get(4)) {
                DownloadGroupInfo downloadGroupInfo = this.downloadInfo;
                if (downloadGroupInfo!=null?!downloadGroupInfo.equals(rvItemManageRecordCompleteModel_.downloadInfo):rvItemManageRecordCompleteModel_.downloadInfo!=null) {
                    rvItemManageRecordComplete.setItemInfo(this.downloadInfo);
                }
            } else {
                rvItemManageRecordComplete.setItemInfo(this.downloadInfo);
            }
        } else if (this.assignedFlags.get(5)) {
            if (rvItemManageRecordCompleteModel_.assignedFlags.get(5)) {
                UloadGroupInfo uloadGroupInfo = this.uploadInfo;
                if (uloadGroupInfo!=null?!uloadGroupInfo.equals(rvItemManageRecordCompleteModel_.uploadInfo):rvItemManageRecordCompleteModel_.uploadInfo!=null) {
                    rvItemManageRecordComplete.setItemInfo(this.uploadInfo);
                }
            } else {
                rvItemManageRecordComplete.setItemInfo(this.uploadInfo);
            }
        } else if (this.assignedFlags.get(6)) {
            if (rvItemManageRecordCompleteModel_.assignedFlags.get(6)) {
                LocalApkInfo localApkInfo = this.localApkInfo;
                if (localApkInfo!=null?!localApkInfo.equals(rvItemManageRecordCompleteModel_.localApkInfo):rvItemManageRecordCompleteModel_.localApkInfo!=null) {
                    rvItemManageRecordComplete.setItemInfo(this.localApkInfo);
                }
            } else {
                rvItemManageRecordComplete.setItemInfo(this.localApkInfo);
            }
        }
        InstallState showStatus = this.showStatus;
        // Null-safe comparison: the status is pushed when exactly one side is null or the two
        // values are not equal.
        if (showStatus != null ? !showStatus.equals(rvItemManageRecordCompleteModel_.showStatus) : rvItemManageRecordCompleteModel_.showStatus != null) {
            rvItemManageRecordComplete.setShowStatus(this.showStatus);
        }
        View.OnClickListener onClickListener2 = this.btnClickListener;
        if ((onClickListener2 == null) != (rvItemManageRecordCompleteModel_.btnClickListener == null)) {
            rvItemManageRecordComplete.setBtnClick(onClickListener2);
        }
    }

    @Override
    public RvItemManageRecordComplete buildView(ViewGroup viewGroup) {
        RvItemManageRecordComplete rvItemManageRecordComplete = new RvItemManageRecordComplete(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height for the row that is built in code.
        rvItemManageRecordComplete.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageRecordComplete;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource is defined for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public RecordCompleteModel setIds(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public RecordCompleteModel setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RecordCompleteModel id(long id){
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageRecordComplete rvItemManageRecordComplete, int i) {
        OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, rvItemManageRecordComplete, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManageRecordComplete rvItemManageRecordComplete, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so each record row spans the full grid width.
        return i;
    }

    @Override
    public RecordCompleteModel setBoundListener(OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public RecordCompleteModel setUnboundListener(OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f,float f2, int i, int i2, RvItemManageRecordComplete rvItemManageRecordComplete) {
        super.onVisibilityChanged(f, f2, i, i2, rvItemManageRecordComplete);
    }

    @Override
    public void onVisibilityStateChanged(int i, RvItemManageRecordComplete rvItemManageRecordComplete) {
        OnModelVisibilityStateChangedListener<RecordCompleteModel, RvItemManageRecordComplete> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, rvItemManageRecordComplete, i);
        }
        super.onVisibilityStateChanged(i, rvItemManageRecordComplete);
    }

    @Override
    protected int getViewType() {
        // 0 tells Epoxy to derive the view type from the model class.
        return 0;
    }

    @Override
    public void unbind(RvItemManageRecordComplete rvItemManageRecordComplete) {
        super.unbind(rvItemManageRecordComplete);
        OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, rvItemManageRecordComplete);
        }
        // Clears both click callbacks after the unbound listener has run, so the recycled view
        // stops calling into this model.
        rvItemManageRecordComplete.setBtnClick(null);
        rvItemManageRecordComplete.setClick(null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecordCompleteModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RecordCompleteModel rvItemManageRecordCompleteModel_ = (RecordCompleteModel) obj;
        // Listeners are matched by presence alone; data props such as the info variants and the
        // status are matched with equals.
        if ((this.boundListener == null) != (rvItemManageRecordCompleteModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (rvItemManageRecordCompleteModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (rvItemManageRecordCompleteModel_.visibilityChangedListener == null)) {
            return false;
        }
        StringAttributeData attributeData = this.btnText;
        if (attributeData!=null?!attributeData.equals(rvItemManageRecordCompleteModel_.btnText):rvItemManageRecordCompleteModel_.btnText!=null) {
            return false;
        }
        if ((this.btnClickListener == null) != (rvItemManageRecordCompleteModel_.btnClickListener == null)) {
            return false;
        }
        if (this.editMode != rvItemManageRecordCompleteModel_.editMode) {
            return false;
        }
        if (this.checked != rvItemManageRecordCompleteModel_.checked) {
            return false;
        }
        DownloadGroupInfo downloadGroupInfo = this.downloadInfo;
        if (downloadGroupInfo!=null?!downloadGroupInfo.equals(rvItemManageRecordCompleteModel_.downloadInfo):rvItemManageRecordCompleteModel_.downloadInfo!=null) {
            return false;
        }
        UloadGroupInfo uloadGroupInfo = this.uploadInfo;
        if (uloadGroupInfo!=null?!uloadGroupInfo.equals(rvItemManageRecordCompleteModel_.uploadInfo):rvItemManageRecordCompleteModel_.uploadInfo!=null) {
            return false;
        }
        LocalApkInfo localApkInfo = this.localApkInfo;
        if (localApkInfo!=null?!localApkInfo.equals(rvItemManageRecordCompleteModel_.localApkInfo):rvItemManageRecordCompleteModel_.localApkInfo!=null) {
            return false;
        }
        InstallState showStatus = this.showStatus;
        if (showStatus!=null?!showStatus.equals(rvItemManageRecordCompleteModel_.showStatus):rvItemManageRecordCompleteModel_.showStatus!=null) {
            return false;
        }
        if ((this.clickListener == null) != (rvItemManageRecordCompleteModel_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each listener adds 1 or 0, each boolean adds 1 or 0, and the data objects add their own
        // hashCode or 0 when null, every term being folded in with a factor of 31. For example,
        // with editMode true and checked false the running value goes h → h·31 + 1 → (h·31 + 1)·31
        // + 0.
        int hashCode = (((((((super.hashCode() * 31) + (this.boundListener!=null?1:0))*31)+(this.unboundListener!=null?1:0))*31)+(this.visibilityChangedListener!=null?1:0))*31)+0;
        StringAttributeData attributeData = this.btnText;
        return ((((((((((((((((((hashCode * 31) + (attributeData!=null?attributeData.hashCode():0))*31)+(this.btnClickListener!=null?1:0))*31)+(this.editMode?1:0))*31)+(this.checked?1:0))*31)+(this.downloadInfo!=null?this.downloadInfo.hashCode():0))*31)+(this.uploadInfo!=null?this.uploadInfo.hashCode():0))*31)+(this.localApkInfo!=null?this.localApkInfo.hashCode():0))*31)+(this.showStatus!=null?this.showStatus.hashCode():0))*31)+(this.clickListener!=null?1:0));
    }

    @Override
    public String toString() {
        // Prints every prop, including all three info variants, two of which are always null after
        // any variant setter has run.
        return "RvItemManageRecordCompleteModel_{btnTxt_StringAttributeData=" + this.btnText + ", btnClick_OnClickListener=" + this.btnClickListener + ", editMode_Boolean=" + this.editMode + ", checked_Boolean=" + this.checked + ", itemInfo_DloadGroupInfo=" + this.downloadInfo + ", itemInfo_UloadGroupInfo=" + this.uploadInfo + ", itemInfo_LocalApkInfo=" + this.localApkInfo + ", showStatus_ApkBtnStatus=" + this.showStatus + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
