/*
 * Describes one upload-list row for an Epoxy RecyclerView. Callers chain setters to supply a
 * LocalUploadItem, an InstallState and an optional progress click listener, then add the model to
 * an EpoxyController. addTo rejects the model if either required value was never set. The hash
 * recorded when the model is added is checked again before and after binding, so no setter may run
 * once the model is added. buildView creates the RvItemApkUpload row in code, and bind copies the
 * values onto it, either all at once or only those that differ from the previously bound model.
 */
package app.model.apkupload;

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

import game.hero.ui.element.traditional.page.upload.list.RvItemApkUpload;

import java.util.BitSet;

import app.install.InstallState;

import upload.LocalUploadItem;

/**
 * GeneratedModel.
 */

public class ApkUploadModel extends EpoxyModel<RvItemApkUpload>
        implements GeneratedModel<RvItemApkUpload>{
    /**
     * Records which required setters have run: bit 0 for setApkInfo and bit 1 for setShowStatus.
     * Bits are only ever set, so once both setters have been called the checks in addTo pass.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * These callbacks are invoked only when non-null. In equals and hashCode they count only by
     * whether they are present.
     */
    private OnModelBoundListener<ApkUploadModel, RvItemApkUpload> onBindListener;
    private OnModelVisibilityStateChangedListener<ApkUploadModel, RvItemApkUpload> onVisibilityChangedListener;
    private OnModelUnboundListener<ApkUploadModel, RvItemApkUpload> onUnbindListener;
    private LocalUploadItem apkInfo;
    private InstallState showStatus;
    /**
     * Held already wrapped as a View.OnClickListener. Null means the row gets no progress click
     * handler.
     */
    private View.OnClickListener progressClick = null;

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
        // Each missing required value raises an IllegalStateException naming the setter to call.
        // For example, a model given only setShowStatus fails on this first check.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setShowStatus");
        }
    }

    @Override
    public RvItemApkUpload buildView(ViewGroup parent) {
        RvItemApkUpload view = new RvItemApkUpload(parent.getContext());
        // Gives the row the full parent width and its content height. MarginLayoutParams lets
        // margins apply to the row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemApkUpload object, int position) {
        // Copied to a local before the null check, so the reference that is tested is the same one
        // that is called.
        OnModelBoundListener<ApkUploadModel, RvItemApkUpload> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that mutates the model is caught as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemApkUpload object, int position) {
        // Fails if a setter ran after addTo, because the hash recorded at add time would no longer
        // match hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ApkUploadModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Identifies the row by a character-sequence key instead of a numeric id. The key may be null.
     */
    public ApkUploadModel withId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The null check comes first, so a rejected call leaves both the flag and the field untouched.
     * onMutation runs before the assignment, so a change to a model already added to a controller
     * is refused before the field changes.
     */
    public ApkUploadModel setApkInfo(LocalUploadItem apkInfo_LocalUploadItem) {
        if (apkInfo_LocalUploadItem == null) {
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.apkInfo = apkInfo_LocalUploadItem;
        return this;
    }

    public LocalUploadItem getApkInfo() {
        return apkInfo;
    }

    /**
     * Same contract as setApkInfo: null throws without touching bit 1.
     */
    public ApkUploadModel setShowStatus(InstallState showStatus_ApkBtnStatus) {
        if (showStatus_ApkBtnStatus == null) {
            throw new IllegalArgumentException("showStatus cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.showStatus = showStatus_ApkBtnStatus;
        return this;
    }

    public InstallState getShowStatus() {
        return showStatus;
    }

    /**
     * Wraps the model-aware callback into a plain View.OnClickListener that passes the clicked
     * model and view back to it. Passing null clears the handler.
     */
    public ApkUploadModel setProgressClick(OnModelClickListener<ApkUploadModel, RvItemApkUpload> progressClick_OnClickListener) {
        onMutation();
        if (progressClick_OnClickListener == null) {
            this.progressClick = null;
        } else {
            this.progressClick = new WrappedEpoxyModelClickListener<ApkUploadModel, RvItemApkUpload>(progressClick_OnClickListener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int totalScrollX, int totalScrollY, RvItemApkUpload object) {
        super.onVisibilityChanged(dx, dy, totalScrollX, totalScrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemApkUpload object) {
        OnModelVisibilityStateChangedListener<ApkUploadModel, RvItemApkUpload> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemApkUpload object) {
        super.unbind(object);
        OnModelUnboundListener<ApkUploadModel, RvItemApkUpload> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // The view's handler is cleared on unbind, so a recycled view does not fire this model's
        // click.
        object.setProgressClick(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists and this path must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemApkUpload object) {
        super.bind(object);
        object.setApkInfo(apkInfo);

        object.setShowStatus(showStatus);

        object.setProgressClick(progressClick);
    }

    @Override
    public void bind(RvItemApkUpload object, EpoxyModel previousModel) {
        // A previous model of another type has no comparable fields, so everything is bound in
        // full.
        if (!(previousModel instanceof ApkUploadModel)) {
            bind(object);
            return;
        }
        ApkUploadModel that = (ApkUploadModel) previousModel;
        super.bind(object);
        // Re-applies a value only when it differs from the previous model. For example, if only
        // the install state changed, setApkInfo is skipped and only setShowStatus runs.
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            object.setApkInfo(apkInfo);
        }
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            object.setShowStatus(showStatus);
        }
        // Listeners are compared by presence only, so replacing one non-null listener with another
        // does not call setProgressClick here.
        if ((progressClick == null) != (that.progressClick == null)) {
            object.setProgressClick(progressClick);
        }
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returns the first argument unchanged. In a grid of 3 spans this is 3, so the row fills
        // the whole width.
        return width;
    }

    @Override
    protected int getViewType() {
        // Zero instead of a layout id, as getDefaultLayout has none.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ApkUploadModel)) return false;
        // Base-class state is compared first, before any field of this model.
        if (!super.equals(o)) return false;
        ApkUploadModel that = (ApkUploadModel) o;
        // Listeners count only by presence, matching hashCode, which adds 1 or 0 for each.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            return false;
        }
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            return false;
        }
        if ((progressClick == null) != (that.progressClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's share, wrapping on int overflow. For
        // example, a present progressClick adds 1 in the final step and an absent one adds 0.
        // Every field compared in equals contributes, which the add-time hash check relies on.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        // slot without a value, always 0
        result = 31 * result + 0;
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
        result = 31 * result + (progressClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemApkUploadModel_{"
                + "apkInfo_LocalUploadItem=" + apkInfo
                + ", showStatus_ApkBtnStatus=" + showStatus
                + ", progressClick_OnClickListener=" + progressClick
                + "}"
                + super.toString();
    }
}
