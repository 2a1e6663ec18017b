/*
 * Describes one app entry row for an Epoxy-driven RecyclerView list. The caller sets app info, a
 * time tip, an install state and a detail type, all required and all non-null, plus two optional
 * click handlers. addTo rejects the model if a required value is missing. On bind the values are
 * copied into an RvItemWelteTecApk view built in code; when the same view held an earlier model of
 * this type, only values that differ are pushed. Setters call onMutation, and the bind hooks
 * compare hashes so Epoxy's debug validation can flag changes made after adding. unbind clears the
 * view's click handlers.
 */
package game.hero.ui.element.traditional.page.personal.others;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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

import apkdetail.ApkDetailType;
import apkinfo.ApkInfo;
import app.install.InstallState;

import java.util.BitSet;

public class WelteTecApkModel extends EpoxyModel<RvItemWelteTecApk>
        implements GeneratedModel<RvItemWelteTecApk> {
    private OnModelBoundListener<WelteTecApkModel, RvItemWelteTecApk> modelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<WelteTecApkModel, RvItemWelteTecApk> modelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<WelteTecApkModel, RvItemWelteTecApk> modelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Required; bit 0 in the assigned-attribute set.
     */
    private ApkInfo apkInfo;

    /**
     * Required; bit 1.
     */
    private PersonalOtherTimeInfo timeTip;

    /**
     * Required; bit 2.
     */
    private InstallState showStatus;

    /**
     * Required; bit 3. It is assigned straight to a field on the view rather than through a
     * setter.
     */
    @NonNull
    private ApkDetailType detailType;

    /**
     * Each required setter sets its bit so addTo can name the first one missing.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

    /**
     * Optional; stays null when no handler is given, and it is compared only by presence.
     */
    private View.OnClickListener progressClick = null;

    private View.OnClickListener click = null;


    @Override
    public RvItemWelteTecApk buildView(ViewGroup parent) {
        RvItemWelteTecApk view = new RvItemWelteTecApk(parent.getContext());
        // Width fills the parent and height wraps content, so each row spans the list.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void bind(RvItemWelteTecApk object) {
        super.bind(object);
        // Each value is copied to the view unconditionally, unlike the diffing overload below.
        object.detailType = detailType;
        object.setTimeTip(timeTip);
        object.setClick(click);
        object.setApkInfo(apkInfo);
        object.setShowStatus(showStatus);
        object.setProgressClick(progressClick);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(RvItemWelteTecApk object, EpoxyModel previouslyBoundModel) {
        // Another model type, or none, leaves nothing to compare, so a full bind is done.
        if (!(previouslyBoundModel instanceof WelteTecApkModel)) {
            bind(object);
            return;
        }

        WelteTecApkModel that = (WelteTecApkModel) previouslyBoundModel;
        super.bind(object);
        if ((detailType == null) != (that.detailType == null)) {
            object.detailType = detailType;
        }
        // Value fields use equals: an unchanged time tip skips setTimeTip, while a new one is
        // pushed.
        if (timeTip != null ? !timeTip.equals(that.timeTip) : that.timeTip != null) {
            object.setTimeTip(timeTip);
        }
        // Handlers count only by presence, so a handler is pushed only when it appears or
        // disappears.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            object.setApkInfo(apkInfo);
        }
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            object.setShowStatus(showStatus);
        }
        if ((progressClick == null) != (that.progressClick == null)) {
            object.setProgressClick(progressClick);
        }
    }

    public ApkInfo apkInfo() {
        return apkInfo;
    }

    /**
     * Null is refused before any state changes, so a failed call leaves the bit unset and the
     * field as it was.
     */
    public WelteTecApkModel apkInfo(ApkInfo apkInfo) {
        if (apkInfo == null) {
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.apkInfo = apkInfo;
        return this;
    }

    public WelteTecApkModel click(
            OnModelClickListener<WelteTecApkModel, RvItemWelteTecApk> click) {
        // onMutation runs even when null clears the handler, since removing a handler is also a
        // change.
        onMutation();
        if (click == null) {
            this.click = null;
        } else {
            // Adapts the model-aware listener to a plain View.OnClickListener that the view can
            // hold.
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    public WelteTecApkModel detailType(@NonNull ApkDetailType detailType) {
        if (detailType == null) {
            throw new IllegalArgumentException("detailType cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.detailType = detailType;
        return this;
    }

    @NonNull
    public ApkDetailType detailType() {
        return detailType;
    }

    @Override
    public void handlePostBind(RvItemWelteTecApk object, int position) {
        OnModelBoundListener<WelteTecApkModel, RvItemWelteTecApk> listener = modelBoundListener_epoxyGeneratedModel;

        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemWelteTecApk object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public WelteTecApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a key instead of a number; Epoxy derives the numeric id from it.
     */
    public WelteTecApkModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public WelteTecApkModel onBind(
            OnModelBoundListener<WelteTecApkModel, RvItemWelteTecApk> listener) {
        // Registering a listener counts as a mutation because equals and hashCode include its
        // presence.
        onMutation();
        this.modelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public WelteTecApkModel onUnbind(
            OnModelUnboundListener<WelteTecApkModel, RvItemWelteTecApk> listener) {
        onMutation();
        this.modelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, RvItemWelteTecApk object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, RvItemWelteTecApk object) {
        OnModelVisibilityStateChangedListener<WelteTecApkModel, RvItemWelteTecApk> listener = modelVisibilityChangedListener_epoxyGeneratedModel;

        // The registered listener is told first, then the base class handles the state.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, state);
        }
        super.onVisibilityStateChanged(state, object);
    }

    public WelteTecApkModel progressClick(
            OnModelClickListener<WelteTecApkModel, RvItemWelteTecApk> progressClick) {
        onMutation();
        if (progressClick == null) {
            this.progressClick = null;
        } else {
            // Wrapped the same way as click, so the view receives a plain click listener.
            this.progressClick = new WrappedEpoxyModelClickListener<>(progressClick);
        }
        return this;
    }

    public WelteTecApkModel showStatus(InstallState showStatus) {
        if (showStatus == null) {
            throw new IllegalArgumentException("showStatus cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.showStatus = showStatus;
        return this;
    }

    public InstallState showStatus() {
        return showStatus;
    }

    public WelteTecApkModel timeTip(PersonalOtherTimeInfo timeTip) {
        if (timeTip == null) {
            throw new IllegalArgumentException("timeTip cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.timeTip = timeTip;
        return this;
    }

    @Override
    public void unbind(RvItemWelteTecApk object) {
        // Base unbind and the unbound listener run before the handlers are cleared from the view.
        super.unbind(object);
        OnModelUnboundListener<WelteTecApkModel, RvItemWelteTecApk> listener = modelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clearing both handlers means a recycled view keeps no callbacks from this model.
        object.setProgressClick(null);
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checks run in this order, so a model missing both detailType and apkInfo reports
        // detailType.
        if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
            throw new IllegalStateException("A value is required for detailType");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for setTimeTip");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setShowStatus");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count so the row occupies a whole grid row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WelteTecApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WelteTecApkModel that = (WelteTecApkModel) o;
        // Listeners are compared by presence only, so a new instance of an existing listener does
        // not make the models differ.
        if ((modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((modelUnboundListener_epoxyGeneratedModel == null) != (that.modelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((modelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.modelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Value fields are compared with equals, null-safely.
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            return false;
        }
        if (timeTip != null ? !timeTip.equals(that.timeTip) : that.timeTip != null) {
            return false;
        }
        if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
            return false;
        }
        if ((detailType == null) != (that.detailType == null)) {
            return false;
        }
        if ((progressClick == null) != (that.progressClick == null)) {
            return false;
        }
        return (click == null) == (that.click == null);
    }

    @Override
    public int hashCode() {
        // Each field folds in the same way equals compares it: value fields by hash, listener and
        // handler fields as 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
                + (modelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (timeTip != null ? timeTip.hashCode() : 0);
        result = 31 * result + (showStatus != null ? showStatus.hashCode() : 0);
        result = 31 * result + (detailType != null ? 1 : 0);
        result = 31 * result + (progressClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists each attribute followed by the base class's text.
        return "RvItemWelteTecApkModel_{" +
                "apkInfo_SimpleApkInfo1=" + apkInfo +
                ", timeTip_PersonalOtherTimeInfo=" + timeTip +
                ", showStatus_ApkBtnStatus=" + showStatus +
                ", detailType_ApkDetailType=" + detailType +
                ", progressClick_OnClickListener=" + progressClick +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }
}
