/*
 * Describes a full-width APK row of an Epoxy list whose view, RvItemValteBexApk, is built in code.
 * The row carries one info record out of three variants (a download record, a local upload item or
 * a play record), plus a required InstallState, a required tip and three optional click listeners.
 * The variant setters exclude each other through bits 0 to 2 of assignedFlags, and both bind paths
 * choose the record to send from those bits. addTo enforces the required values. The class also
 * implements ValteBexApkModelBuilder, so callers can chain its setters through that interface.
 */
package valtebex;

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

import game.hero.ui.element.traditional.page.home.personal.play.RvItemValteBexApk;

import java.util.BitSet;

import app.install.InstallState;

import record.PlayRecord;

import record.UserDloadRecord;

import upload.LocalUploadItem;

public class ValteBexApkModel extends EpoxyModel<RvItemValteBexApk>
        implements GeneratedModel<RvItemValteBexApk>, ValteBexApkModelBuilder {
    private OnModelBoundListener<ValteBexApkModel, RvItemValteBexApk> onBindListener;
    private OnModelUnboundListener<ValteBexApkModel, RvItemValteBexApk> onUnbindListener;
    private OnModelVisibilityStateChangedListener<ValteBexApkModel, RvItemValteBexApk> visibilityChangedListener;
    /**
     * Bit 0 variant; nulled whenever another variant setter runs.
     */
    private UserDloadRecord userDownRecord;
    /**
     * Bit 1 variant; nulled by the other two variant setters.
     */
    private LocalUploadItem localUploadItem;
    /**
     * Bit 2 variant; nulled by the other two variant setters.
     */
    private PlayRecord userPlayRecord;
    /**
     * Required; its equals decides whether a rebind re-sends it.
     */
    private InstallState apkStatus;
    /**
     * Required; compared by value on rebind.
     */
    private String tip;
    // Bits 0-2: which info variant is set, 3: apkStatus, 4: tip
    private final BitSet assignedFlags = new BitSet(8);
    /**
     * Each of the three listener fields holds a wrapper or null, and only its null-ness enters
     * equals, hashCode and the rebind checks.
     */
    private View.OnClickListener clickListener = null;
    private View.OnClickListener progressClickListener = null;
    private View.OnClickListener shareClickListener = null;

    @Override
    public void bind(RvItemValteBexApk rvItemValteBexApk) {
        super.bind(rvItemValteBexApk);
        rvItemValteBexApk.setClick(clickListener);
        rvItemValteBexApk.setTip(tip);
        rvItemValteBexApk.setApkStatus(apkStatus);
        // Bits 0 and 1 are tested in turn, and anything else sends userPlayRecord; after a
        // successful addTo exactly one bit is set, so the variant set last is the one sent.
        if (assignedFlags.get(0)) {
            rvItemValteBexApk.setInfo(this.userDownRecord);
        } else if (assignedFlags.get(1)) {
            rvItemValteBexApk.setInfo(this.localUploadItem);
        } else {
            rvItemValteBexApk.setInfo(this.userPlayRecord);
        }
        rvItemValteBexApk.setProgressClick(progressClickListener);
        rvItemValteBexApk.setShareClick(shareClickListener);
    }

    @Override
    public void bind(RvItemValteBexApk rvItemValteBexApk, EpoxyModel previouslyBoundModel) {
        // A previous model of another class offers nothing to compare, so the full bind runs.
        if (!(previouslyBoundModel instanceof ValteBexApkModel)) {
            bind(rvItemValteBexApk);
            return;
        }
        ValteBexApkModel that = (ValteBexApkModel) previouslyBoundModel;
        super.bind(rvItemValteBexApk);
        // Listeners are re-sent only on a switch between set and unset; a different non-null
        // listener leaves the view's earlier wrapper.
        if ((clickListener == null) != (that.clickListener == null)) {
            rvItemValteBexApk.setClick(clickListener);
        }
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            rvItemValteBexApk.setTip(tip);
        }
        if (apkStatus != null ? !apkStatus.equals(that.apkStatus) : that.apkStatus != null) {
            rvItemValteBexApk.setApkStatus(apkStatus);
        }
        // When the previous model held another variant, setInfo runs without comparing: for
        // example, previous bit 1 with a LocalUploadItem and current bit 0 with a UserDloadRecord
        // reaches the inner else. With the same variant, the record's equals decides.
        if (assignedFlags.get(0)) {
            if (that.assignedFlags.get(0)) {
                if (userDownRecord != null ? !userDownRecord.equals(that.userDownRecord) : that.userDownRecord != null) {
                    rvItemValteBexApk.setInfo(this.userDownRecord);
                }
            } else {
                rvItemValteBexApk.setInfo(this.userDownRecord);
            }
        } else if (assignedFlags.get(1)) {
            if (that.assignedFlags.get(1)) {
                if (localUploadItem != null ? !localUploadItem.equals(that.localUploadItem) : that.localUploadItem != null) {
                    rvItemValteBexApk.setInfo(this.localUploadItem);
                }
            } else {
                rvItemValteBexApk.setInfo(this.localUploadItem);
            }
        } else if (assignedFlags.get(2)) {
            if (that.assignedFlags.get(2)) {
                if (userPlayRecord != null ? !userPlayRecord.equals(that.userPlayRecord) : that.userPlayRecord != null) {
                    rvItemValteBexApk.setInfo(this.userPlayRecord);
                }
            } else {
                rvItemValteBexApk.setInfo(this.userPlayRecord);
            }
        }
        if ((progressClickListener == null) != (that.progressClickListener == null)) {
            rvItemValteBexApk.setProgressClick(progressClickListener);
        }
        if ((shareClickListener == null) != (that.shareClickListener == null)) {
            rvItemValteBexApk.setShareClick(shareClickListener);
        }
    }

    /**
     * The row fills every span of a grid line.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Built from the parent's context with full width and wrapped height.
     */
    @Override
    public RvItemValteBexApk buildView(ViewGroup parent) {
        RvItemValteBexApk view = new RvItemValteBexApk(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Wraps the model-aware listener so it can be set on the view; null clears it, and onMutation
     * runs before either.
     */
    @Override
    public ValteBexApkModel setClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> clickListener) {
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<ValteBexApkModel, RvItemValteBexApk>(clickListener);
        }
        return this;
    }

    /**
     * The bound listener runs first, then the hash check catches any change it made.
     */
    @Override
    public void handlePostBind(RvItemValteBexApk object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model changed after addTo recorded its hash.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemValteBexApk object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ValteBexApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Declared by the builder interface; the key is hashed into the numeric id.
     */
    @Override
    public ValteBexApkModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * buildView creates the view in code, so no layout resource exists.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Zero leaves the view type for Epoxy to assign per model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Switches to the download variant: it sets bit 0, clears bits 1 and 2 and nulls their
     * records, so equals and hashCode see only this one; onMutation runs only after the other
     * variants are cleared.
     */
    public ValteBexApkModel setUserDownRecord(UserDloadRecord info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        this.assignedFlags.clear(1);
        this.localUploadItem = null;
        this.assignedFlags.clear(2);
        this.userPlayRecord = null;
        this.onMutation();
        this.userDownRecord = info;
        return this;
    }

    /**
     * Same switch for bit 1; it is the only variant setter declared in ValteBexApkModelBuilder.
     */
    @Override
    public ValteBexApkModel setLocalUploadItem(LocalUploadItem info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(1);
        this.assignedFlags.clear(0);
        this.userDownRecord = null;
        this.assignedFlags.clear(2);
        this.userPlayRecord = null;
        this.onMutation();
        this.localUploadItem = info;
        return this;
    }

    public LocalUploadItem getLocalUploadItem() {
        return this.localUploadItem;
    }

    public UserDloadRecord getUserDownRecord() {
        return this.userDownRecord;
    }

    /**
     * Same switch for bit 2, clearing the download and upload variants.
     */
    public ValteBexApkModel setUserPlayRecord(PlayRecord info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(2);
        this.assignedFlags.clear(0);
        this.userDownRecord = null;
        this.assignedFlags.clear(1);
        this.localUploadItem = null;
        this.onMutation();
        this.userPlayRecord = info;
        return this;
    }

    public PlayRecord getUserPlayRecord() {
        return this.userPlayRecord;
    }

    /**
     * Null is allowed and removes the listener; because presence enters hashCode, setting or
     * clearing it after addTo also fails the bind-time hash checks.
     */
    public ValteBexApkModel setOnBindListener(
            OnModelBoundListener<ValteBexApkModel, RvItemValteBexApk> onBindListener) {
        this.onMutation();
        this.onBindListener = onBindListener;
        return this;
    }

    /**
     * Same rules as setOnBindListener, for the unbind callback.
     */
    public ValteBexApkModel setOnUnbindListener(
            OnModelUnboundListener<ValteBexApkModel, RvItemValteBexApk> onUnbindListener) {
        this.onMutation();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int w, int h, RvItemValteBexApk object) {
        super.onVisibilityChanged(x, y, w, h, object);
    }

    /**
     * The visibility listener, when set, runs before Epoxy's default handling.
     */
    @Override
    public void onVisibilityStateChanged(int position, RvItemValteBexApk object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * Same wrapping and null handling as setClick, for the progress listener.
     */
    @Override
    public ValteBexApkModel setProgressClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> progressClickListener) {
        this.onMutation();
        if (progressClickListener == null) {
            this.progressClickListener = null;
        } else {
            this.progressClickListener = new WrappedEpoxyModelClickListener<ValteBexApkModel, RvItemValteBexApk>(progressClickListener);
        }
        return this;
    }

    /**
     * Same wrapping and null handling as setClick, for the share listener.
     */
    @Override
    public ValteBexApkModel setShareClick(OnModelClickListener<ValteBexApkModel, RvItemValteBexApk> shareClickListener) {
        this.onMutation();
        if (shareClickListener == null) {
            this.shareClickListener = null;
        } else {
            this.shareClickListener = new WrappedEpoxyModelClickListener<ValteBexApkModel, RvItemValteBexApk>(shareClickListener);
        }
        return this;
    }

    public InstallState getApkStatus() {
        return this.apkStatus;
    }

    /**
     * Null is rejected; bit 3 tells addTo the status was supplied.
     */
    @Override
    public ValteBexApkModel setApkStatus(InstallState apkStatus) {
        if (apkStatus == null) {
            throw new IllegalArgumentException("apkStatus cannot be null");
        }
        this.assignedFlags.set(3);
        this.onMutation();
        this.apkStatus = apkStatus;
        return this;
    }
    /**
     * Null is rejected; bit 4 tells addTo the tip was supplied.
     */
    @Override
    public ValteBexApkModel setTip(String tip) {
        if (tip == null) {
            throw new IllegalArgumentException("tip cannot be null");
        }
        this.assignedFlags.set(4);
        this.onMutation();
        this.tip = tip;
        return this;
    }

    /**
     * Records the hash for the bind checks; the required checks then run in the order tip, status,
     * info, so a model missing all three reports setTip.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setTip");
        }
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setApkStatus");
        }
        // Passes if any one of the three variant bits is set.
        if (!this.assignedFlags.get(0) && !this.assignedFlags.get(1) && !this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for apk");
        }
    }

    /**
     * After the unbind listener runs, all three click listeners are removed from the view, so a
     * recycled view keeps none of them.
     */
    @Override
    public void unbind(RvItemValteBexApk object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        object.setClick(null);
        object.setProgressClick(null);
        object.setShareClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ValteBexApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Listener fields compare by presence, the rest by value.
        ValteBexApkModel that = (ValteBexApkModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // The setters null inactive variants and reject null input, so for two models holding
        // different variants one side's record is non-null while the other's is null, and they
        // differ here.
        if (userDownRecord != null ? !userDownRecord.equals(that.userDownRecord) : that.userDownRecord != null) {
            return false;
        }
        if (localUploadItem != null ? !localUploadItem.equals(that.localUploadItem) : that.localUploadItem != null) {
            return false;
        }

        if (userPlayRecord != null ? !userPlayRecord.equals(that.userPlayRecord) : that.userPlayRecord != null) {
            return false;
        }

        if (apkStatus != null ? !apkStatus.equals(that.apkStatus) : that.apkStatus != null) {
            return false;
        }
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            return false;
        }

        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((progressClickListener == null) != (that.progressClickListener == null)) {
            return false;
        }
        return (shareClickListener == null) == (that.shareClickListener == null);
    }

    /**
     * Each of the twelve steps multiplies by 31; with no listeners set, those terms, the constant
     * term and the two null variant fields add 0, so only the active record, apkStatus and tip add
     * their hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (userDownRecord != null ? userDownRecord.hashCode() : 0);
        result = 31 * result + (localUploadItem != null ? localUploadItem.hashCode() : 0);
        result = 31 * result + (userPlayRecord != null ? userPlayRecord.hashCode() : 0);
        result = 31 * result + (apkStatus != null ? apkStatus.hashCode() : 0);
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (progressClickListener != null ? 1 : 0);
        result = 31 * result + (shareClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists every field, inactive variants as null, and ends with Epoxy's base description.
     */
    @Override
    public String toString() {
        return "RvItemValteBexApkModel_{"
                + "info_UserDownRecord=" + userDownRecord
                + ", info_LocalUploadItem=" + localUploadItem
                + ", info_UserPlayRecord=" + userPlayRecord
                + ", apkStatus_ApkBtnStatus=" + apkStatus
                + ", tip_String=" + tip
                + ", click_OnClickListener=" + clickListener
                + ", progressClick_OnClickListener=" + progressClickListener
                + ", shareClick_OnClickListener=" + shareClickListener
                + "}"
                + super.toString();
    }
}
