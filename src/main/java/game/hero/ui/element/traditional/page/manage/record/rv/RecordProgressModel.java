/*
 * Describes one row of the record-management list for Epoxy and pushes its state onto an
 * RvItemManageRecordProgress view. The state is the row's edit mode, checked flag, click listener,
 * install state and one item payload (download group, upload group or local APK). Setters record
 * in setFlags which values were given and call onMutation. addTo then rejects the model unless a
 * payload and a showStatus were set. On rebinding, bind(view, previousModel) compares with the
 * previous model and calls only the view setters whose values differ, and does a full bind when
 * the previous model is another type. equals and hashCode look at listeners only by presence.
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import item2.DownloadGroupInfo;
import app.install.InstallState;
import app.install.LocalApkInfo;
import upload.model.UloadGroupInfo;

/**
 * Implements RecordProgressModelBuilder by returning this model from each setter, so configuration
 * calls can be chained.
 */
public class RecordProgressModel extends EpoxyModel<RvItemManageRecordProgress> implements GeneratedModel<RvItemManageRecordProgress>, RecordProgressModelBuilder {

    private boolean editMode = false;

    private boolean checked = false;

    /**
     * Payload used when setFlags bit 2 is set; choosing the upload payload resets it to null.
     */
    private DownloadGroupInfo downloadGroupInfo;

    /**
     * Payload used when setFlags bit 3 is set; choosing the download payload resets it to null.
     */
    private UloadGroupInfo uploadGroupInfo;


    /**
     * Payload tied to setFlags bit 4; both payload setters here reset it to null.
     */
    private LocalApkInfo localApkInfo;

    /**
     * Required value, marked by setFlags bit 5; addTo throws if it was never given.
     */
    private InstallState showStatus;

    /**
     * Holds a WrappedEpoxyModelClickListener built by clickListener(), or null; equals, hashCode
     * and the diff bind look only at whether it is null.
     */
    private View.OnClickListener clickListener = null;

    /**
     * Diff bind: pushes only the values that differ from the model previously bound to this view,
     * so unchanged parts of the row are not reset.
     */
    @Override
    public void bind(RvItemManageRecordProgress view, EpoxyModel previousModel) {
        // A previous model of another type has no comparable fields, so every property is pushed
        // through the full bind.
        if (!(previousModel instanceof RecordProgressModel)) {
            bind(view);
            return;
        }
        RecordProgressModel that = (RecordProgressModel) previousModel;
        super.bind(view);
        if (editMode != that.editMode) {
            view.setEditMode(editMode);
        }
        // setClick runs only when the listener switches between null and non-null; two different
        // non-null listeners cause no call.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClick(clickListener);
        }
        if (checked != that.checked) {
            view.setChecked(checked);
        }
        // The payload branch follows this model's flag. If the previous model used another payload
        // kind, its flag for this branch is unset and the payload is pushed without comparing.
        // Example: previous model had download (bit 2), this one has upload (bit 3), so the inner
        // else calls setItemInfo(uploadGroupInfo).
        if (setFlags.get(2)) {
            if (that.setFlags.get(2)) {
                if (downloadGroupInfo != null ? !downloadGroupInfo.equals(that.downloadGroupInfo) : that.downloadGroupInfo != null) {
                    view.setItemInfo(downloadGroupInfo);
                }
            } else {
                view.setItemInfo(downloadGroupInfo);
            }
        } else if (setFlags.get(3)) {
            if (that.setFlags.get(3)) {
                if (uploadGroupInfo != null ? !uploadGroupInfo.equals(that.uploadGroupInfo) : that.uploadGroupInfo != null) {
                    view.setItemInfo(uploadGroupInfo);
                }
            } else {
                view.setItemInfo(uploadGroupInfo);
            }
        } else if (setFlags.get(4)) {
            if (that.setFlags.get(4)) {
                if (localApkInfo != null ? !localApkInfo.equals(that.localApkInfo) : that.localApkInfo != null) {
                    view.setItemInfo(localApkInfo);
                }
            } else {
                view.setItemInfo(localApkInfo);
            }
        }
        // Null-safe comparison; the status is pushed only when it differs from the previous
        // model's.
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            view.setShowStatus(showStatus);
        }
    }

    /**
     * Full bind: every property is pushed unconditionally. The last else takes the local APK
     * payload, since addTo requires one of bits 2, 3 or 4 and the first two were not set.
     */
    @Override
    public void bind(RvItemManageRecordProgress view) {
        super.bind(view);
        view.setEditMode(editMode);
        view.setClick(clickListener);
        view.setChecked(checked);
        if (setFlags.get(2)) {
            view.setItemInfo(downloadGroupInfo);
        } else if (setFlags.get(3)) {
            view.setItemInfo(uploadGroupInfo);
        } else {
            view.setItemInfo(localApkInfo);
        }
        view.setShowStatus(showStatus);
    }


    /**
     * Bits used here: 2 download payload, 3 upload payload, 4 local APK payload, 5 showStatus.
     * Setters set them; bind and addTo read them.
     */
    private final BitSet setFlags = new BitSet(7);


    /**
     * Optional callbacks; equals and hashCode count them only as present or absent.
     */
    private OnModelVisibilityStateChangedListener<RecordProgressModel, RvItemManageRecordProgress> visibilityStateListener;
    private OnModelBoundListener<RecordProgressModel, RvItemManageRecordProgress> boundListener;
    private OnModelUnboundListener<RecordProgressModel, RvItemManageRecordProgress> unbindListener;


    /**
     * Runs after bind. It hands the adapter position to the bound listener, then checks that
     * neither bind nor the listener changed the model since it was added.
     */
    @Override
    public void handlePostBind(  RvItemManageRecordProgress object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks before binding that the model was not changed after being added to the controller.
     */
    @Override
    public void handlePreBind(   EpoxyViewHolder holder,   RvItemManageRecordProgress object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Each id overload delegates to the base class and returns this for chaining.
     */
    @Override
    public RecordProgressModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecordProgressModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RecordProgressModel id(@Nullable CharSequence key, @Nullable CharSequence... others) {
        super.id(key, others);
        return this;
    }

    /**
     * Selects the upload payload. It sets bit 3 and clears bits 2 and 4 together with their
     * fields, so only one payload kind stays active. A null argument throws before any flag
     * changes.
     */
    @Override
    public RecordProgressModel uploadGroupInfo(UloadGroupInfo uloadGroupInfo) {
        if (uloadGroupInfo == null) {
            throw new IllegalArgumentException("itemInfo cannot be null");
        }
        setFlags.set(3);
        setFlags.clear(2);
        downloadGroupInfo = null;
        setFlags.clear(4);
        localApkInfo = null;
        onMutation();
        this.uploadGroupInfo = uloadGroupInfo;
        return this;
    }

    /**
     * Selects the download payload in the same way: it sets bit 2, clears bits 3 and 4 and nulls
     * their fields. A null argument throws first.
     */
    @Override
    public  RecordProgressModel downloadGroupInfo(DownloadGroupInfo mData) {
        if (mData == null) {
            throw new IllegalArgumentException("itemInfo cannot be null");
        }
        setFlags.set(2);
        setFlags.clear(3);
        uploadGroupInfo = null;
        setFlags.clear(4);
        localApkInfo = null;
        onMutation();
        this.downloadGroupInfo = mData;
        return this;
    }

    public DownloadGroupInfo getDownloadGroupInfo() {
        return downloadGroupInfo;
    }

    public UloadGroupInfo getUploadGroupInfo() {
        return uploadGroupInfo;
    }
    @Override
    public RecordProgressModel checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    /**
     * Wraps the model-aware listener into a plain View.OnClickListener that the view can hold.
     * Passing null clears it.
     */
    @Override
    public RecordProgressModel clickListener(OnModelClickListener<RecordProgressModel, RvItemManageRecordProgress> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener =
                    new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public RecordProgressModel editMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    public boolean getEditMode() {
        return editMode;
    }

    @Override
    public RecordProgressModel bindListener(OnModelBoundListener<RecordProgressModel, RvItemManageRecordProgress> boundListener) {
        onMutation();

        this.boundListener = boundListener;
        return this;
    }

    @Override
    public RecordProgressModel unbindListener(OnModelUnboundListener<RecordProgressModel, RvItemManageRecordProgress> unbindListener) {
        onMutation();
        this.unbindListener = unbindListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageRecordProgress view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The optional listener is told about the new state before the base class handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageRecordProgress view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);

    }

    /**
     * A null status throws. Bit 5 marks the status as provided, which addTo requires.
     */
    @Override
    public RecordProgressModel showStatus(InstallState showStatus) {
        if (showStatus == null) {
            throw new IllegalArgumentException("showStatus cannot be null");
        }
        setFlags.set(5);
        onMutation();
        this.showStatus = showStatus;
        return this;
    }

    public InstallState getShowStatus() {
        return showStatus;
    }

    /**
     * After the unbind listener runs, the click listener is detached so a recycled view no longer
     * calls back into this model.
     */
    @Override
    public void unbind(RvItemManageRecordProgress view) {
        super.unbind(view);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
        view.setClick(null);
    }

    /**
     * Registers with the controller, then enforces required values. At least one of bits 2 to 4
     * must be set for the payload, and bit 5 for showStatus; otherwise IllegalStateException is
     * thrown.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(2) && !setFlags.get(3) && !setFlags.get(4)) {
            throw new IllegalStateException("A value is required for itemInfo");
        }
        if (!setFlags.get(5)) {
            throw new IllegalStateException("A value is required for setShowStatus");
        }
    }

    /**
     * Builds the row in code as width MATCH_PARENT (-1) and height WRAP_CONTENT (-2), so no layout
     * resource is inflated.
     */
    @Override
    public RvItemManageRecordProgress buildView(   ViewGroup parent) {
        RvItemManageRecordProgress view = new RvItemManageRecordProgress(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1 , -2));
        return view;
    }

    /**
     * Views are built by buildView, so asking for a layout resource throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning totalSpanCount makes the row span the full width in a grid layout.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Compares the base fields via super, then listener presence, the edit and checked flags, all
     * three payloads and showStatus. The click listener counts only as present or absent.
     */
    @Override
    public boolean equals(  Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordProgressModel)) return false;
        if (!super.equals(o)) return false;

        RecordProgressModel that = (RecordProgressModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unbindListener == null) != (that.unbindListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (editMode != that.editMode) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if (downloadGroupInfo != null ? !downloadGroupInfo.equals(that.downloadGroupInfo) : that.downloadGroupInfo != null) {
            return false;
        }
        if (uploadGroupInfo != null ? !uploadGroupInfo.equals(that.uploadGroupInfo) : that.uploadGroupInfo != null) {
            return false;
        }
        if (localApkInfo != null ? !localApkInfo.equals(that.localApkInfo) : that.localApkInfo != null) {
            return false;
        }
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    /**
     * Follows equals field by field, with 1/0 for listener presence, so models equal under equals
     * get the same hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        // empty slot that always contributes 0
        result = 31 * result;
        result = 31 * result + (editMode ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (downloadGroupInfo != null ? downloadGroupInfo.hashCode() : 0);
        result = 31 * result + (uploadGroupInfo != null ? uploadGroupInfo.hashCode() : 0);
        result = 31 * result + (localApkInfo != null ? localApkInfo.hashCode() : 0);
        result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public   String toString() {
        return "RvItemManageRecordProgressModel_{"
                + "editMode_Boolean=" + editMode
                + ", checked_Boolean=" + checked
                + ", itemInfo_DloadGroupInfo=" + downloadGroupInfo
                + ", itemInfo_UloadGroupInfo=" + uploadGroupInfo
                + ", itemInfo_LocalApkInfo=" + localApkInfo
                + ", showStatus_ApkBtnStatus=" + showStatus
                + ", click_OnClickListener=" + clickListener
                + "}"
                + super.toString();
    }
}
