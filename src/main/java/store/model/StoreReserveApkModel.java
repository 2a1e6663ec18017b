/*
 * Describes one full-width row of a store reservation list, drawn by RvItemStoreReserveApk. It
 * carries icon, label, version, developer and apkUniqueId, all required, plus a reserved flag and
 * two optional listeners: one for the row and one for the reserve action. Required setters reject
 * null, mark a bit in assignedFields and call onMutation. addTo throws if any required bit is
 * unset. Bind pushes values either in full or as a diff against the previous model. Unbind
 * detaches both listeners, and equals and hashCode use the same fields for Epoxy's diffing.
 */
package store.model;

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

import game.hero.data.entity.apk.ApkUniqueId;
import game.hero.ui.element.traditional.page.home.store.rv.RvItemStoreReserveApk;

import java.util.BitSet;

public class StoreReserveApkModel extends EpoxyModel<RvItemStoreReserveApk> implements GeneratedModel<RvItemStoreReserveApk> {

    /**
     * 是否已预约
     */
    private boolean hasReserved = false;

    /**
     * Required. setIcon records bit 2.
     */
    private String icon;

    /**
     * 名称
     */
    private String label;

    /**
     * Required. setVersion records bit 4.
     */
    private String version;

    /**
     * Required. setDeveloper records bit 5.
     */
    private String developer;

    /**
     * Null until setApkUniqueId records bit 6. addTo throws if it was never set.
     */
    @NonNull
    private ApkUniqueId apkUniqueId;

    /**
     * 预约点击
     */
    private View.OnClickListener reserveClick = null;

    /**
     * 点击事件
     */
    private View.OnClickListener click = null;

    // Tracks which required attributes have been set
    private final BitSet assignedFields = new BitSet(8);
    /**
     * Not assigned in this class, so as shown these hooks stay null and are skipped.
     */
    private OnModelBoundListener<StoreReserveApkModel, RvItemStoreReserveApk> boundListener;

    private OnModelUnboundListener<StoreReserveApkModel, RvItemStoreReserveApk> unboundListener;

    private OnModelVisibilityStateChangedListener<StoreReserveApkModel, RvItemStoreReserveApk> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Turns on the checks that throw if the model changes after being added.
        addWithDebugValidation(controller);
        // Bit map: icon 2, label 3, version 4, developer 5, apkUniqueId 6. hasReserved and both
        // listeners have no bit and are optional. Example: a model missing only setLabel passes
        // the first three checks and throws "A value is required for setLabel".
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setIcon");
        }

        if (!assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for setVersion");
        }

        if (!assignedFields.get(6)) {
            throw new IllegalStateException("A value is required for apkUniqueId");
        }

        if (!assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for setLabel");
        }

        if (!assignedFields.get(5)) {
            throw new IllegalStateException("A value is required for setDeveloper");
        }

    }

    @Override
    public void bind(RvItemStoreReserveApk object, EpoxyModel previousModel) {
        // Without a same-typed previous model there is nothing to diff, so the full bind runs.
        if (!(previousModel instanceof StoreReserveApkModel)) {
            bind(object);
            return;
        }
        StoreReserveApkModel that = (StoreReserveApkModel) previousModel;
        super.bind(object);
        // Strings and apkUniqueId use null-safe equals. Only values that differ from the previous
        // model are pushed.
        if ((icon != null) ? !icon.equals(that.icon) : (that.icon != null)) {
            object.setIcon(icon);
        }
        if ((version != null) ? !version.equals(that.version) : (that.version != null)) {
            object.setVersion(version);
        }
        // Compared by presence only. A swapped non-null listener is not re-set.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if ((apkUniqueId != null) ? !apkUniqueId.equals(that.apkUniqueId) : (that.apkUniqueId != null)) {
            // Written straight to the view's field, with no setter.
            object.apkUniqueId = apkUniqueId;
        }
        if ((label != null) ? !label.equals(that.label) : (that.label != null)) {
            object.setLabel(label);
        }
        if ((developer != null) ? !developer.equals(that.developer) : (that.developer != null)) {
            object.setDeveloper(developer);
        }
        // Example: a row whose previous model had hasReserved false and this one true gets
        // setHasReserved(true). If nothing changed, no call is made.
        if (hasReserved != that.hasReserved) {
            object.setHasReserved(hasReserved);
        }
        // Like click, only a change between null and non-null is pushed.
        if ((reserveClick == null) != (that.reserveClick == null)) {
            object.setReserveClick(reserveClick);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStoreReserveApk object, int position) {
        // Throws if the model was mutated after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemStoreReserveApk object, int position) {
        // Runs before the check, so a mutation inside the listener is caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemStoreReserveApk object) {
        // Full bind sets all eight values unconditionally.
        super.bind(object);
        object.setIcon(icon);
        object.setVersion(version);
        object.setClick(click);
        object.apkUniqueId = apkUniqueId;
        object.setLabel(label);
        object.setDeveloper(developer);
        object.setHasReserved(hasReserved);
        object.setReserveClick(reserveClick);
    }

    @Override
    public void unbind(RvItemStoreReserveApk object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Both listeners are cleared so a recycled view cannot call back into this model.
        object.setReserveClick(null);
        object.setClick(null);
    }


    @Override
    public RvItemStoreReserveApk buildView(ViewGroup parent) {
        // Built in code at full width and content height.
        RvItemStoreReserveApk rv = new RvItemStoreReserveApk(parent.getContext());
        rv.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rv;
    }

    /**
     * 是否已预约
     */
    public StoreReserveApkModel setHasReserved(boolean hasReserved) {
        // hasReserved has no assignedFields bit. Left unset, it binds as false.
        onMutation();
        this.hasReserved = hasReserved;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public StoreReserveApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses a text key as the model id.
     */
    public StoreReserveApkModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemStoreReserveApk object) {
        // The per-model listener is notified before the base handler.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float fullYVisibilityRatio, float partialYVisibilityRatio, int visibleTop, int visibleBottom, RvItemStoreReserveApk object) {
        super.onVisibilityChanged(fullYVisibilityRatio, partialYVisibilityRatio, visibleTop, visibleBottom, object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoreReserveApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        StoreReserveApkModel that = (StoreReserveApkModel) o;

        // Listeners, reserveClick and click are compared by presence. hasReserved, the strings and
        // apkUniqueId are compared by value, each null-safe.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (hasReserved != that.hasReserved) {
            return false;
        }
        if ((reserveClick == null) != (that.reserveClick == null)) {
            return false;
        }
        if ((icon != null) ? !icon.equals(that.icon) : (that.icon != null)) {
            return false;
        }
        if ((label != null) ? !label.equals(that.label) : (that.label != null)) {
            return false;
        }
        if ((version != null) ? !version.equals(that.version) : (that.version != null)) {
            return false;
        }
        if ((developer != null) ? !developer.equals(that.developer) : (that.developer != null)) {
            return false;
        }
        if ((apkUniqueId != null) ? !apkUniqueId.equals(that.apkUniqueId) : (that.apkUniqueId != null)) {
            return false;
        }
        return !((click == null) != (that.click == null));

    }

    @Override
    public int hashCode() {
        // Kept in step with equals: listeners add 1 when present, value fields add their hash, and
        // nulls add 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (hasReserved ? 1 : 0);
        result = 31 * result + (reserveClick != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (developer != null ? developer.hashCode() : 0);
        result = 31 * result + (apkUniqueId != null ? apkUniqueId.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returns the whole span count, so the row spans every column of a grid.
        return spanCount;
    }

    @Override
    public String toString() {
        // Prints every data field, including both listener objects, then the base description.
        return "RvItemStoreReserveApkModel_{" +
                "hasReserved_Boolean=" + hasReserved +
                ", reserveClick_OnClickListener=" + reserveClick +
                ", icon_String=" + icon +
                ", label_String=" + label +
                ", version_String=" + version +
                ", developer_String=" + developer +
                ", apkUniqueId_ApkUniqueId=" + apkUniqueId +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    /**
     * 图标
     */
    public StoreReserveApkModel setIcon(String icon) {
        // Rejects null before marking bit 2 or mutating, so a failed call changes nothing.
        if (icon == null) {
            throw new IllegalArgumentException("icon cannot be null");
        }
        this.assignedFields.set(2);
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * 预约点击
     */
    public StoreReserveApkModel setReserveClickListener(OnModelClickListener<StoreReserveApkModel, RvItemStoreReserveApk> reserveClickListener) {
        // onMutation runs even for null. A non-null listener is wrapped so it can serve as the
        // reserve button's View.OnClickListener, and null removes it.
        onMutation();
        if (reserveClickListener == null) {
            this.reserveClick = null;
        } else {
            this.reserveClick = new WrappedEpoxyModelClickListener<>(reserveClickListener);
        }
        return this;
    }

    /**
     * 软件版本
     */
    public StoreReserveApkModel setVersion(String version) {
        if (version == null) {
            throw new IllegalArgumentException("version cannot be null");
        }
        this.assignedFields.set(4);
        onMutation();
        this.version = version;
        return this;
    }

    public StoreReserveApkModel setApkUniqueId(@NonNull ApkUniqueId apkUniqueId) {
        // Null is refused, so bit 6 is only set together with a real id.
        if (apkUniqueId == null) {
            throw new IllegalArgumentException("apkUniqueId cannot be null");
        }
        this.assignedFields.set(6);
        onMutation();
        this.apkUniqueId = apkUniqueId;
        return this;
    }

    /**
     * Returns null until setApkUniqueId has been called.
     */
    public @NonNull
    ApkUniqueId getApkUniqueId() {
        return this.apkUniqueId;
    }

    /**
     * 名称
     */
    public StoreReserveApkModel setLabel(String label) {
        // Marks bit 3 only for a non-null label.
        if (label == null) {
            throw new IllegalArgumentException("label cannot be null");
        }
        this.assignedFields.set(3);
        onMutation();
        this.label = label;
        return this;
    }

    /**
     * 开发者
     */
    public StoreReserveApkModel setDeveloper(String developer) {
        // Marks bit 5 only for a non-null developer.
        if (developer == null) {
            throw new IllegalArgumentException("developer cannot be null");
        }
        this.assignedFields.set(5);
        onMutation();
        this.developer = developer;
        return this;
    }

    /**
     * 点击事件
     */
    public StoreReserveApkModel setClickListener(OnModelClickListener<StoreReserveApkModel, RvItemStoreReserveApk> clickListener) {
        // Same scheme as the reserve listener: null clears the row listener, and anything else is
        // wrapped into a View.OnClickListener.
        onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }
}
