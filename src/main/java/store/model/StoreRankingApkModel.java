/*
 * Describes one full-width row of a store ranking list, drawn by RvItemStoreRankingApk. It holds
 * icon, label, version, developer, apkUniqueId, a numeric index and a click listener. Each
 * required setter rejects null, marks its bit in assignedFields and calls onMutation. addTo throws
 * IllegalStateException if any of the five required values was never set. Binding pushes values to
 * the view, either in full or only those that differ from the previous model, and unbind clears
 * the click listener. The same properties drive equals and hashCode for diffing.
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
import game.hero.ui.element.traditional.page.home.store.rv.RvItemStoreRankingApk;

import java.util.BitSet;

public class StoreRankingApkModel extends EpoxyModel<RvItemStoreRankingApk> implements GeneratedModel<RvItemStoreRankingApk> {

    /**
     * Required. Set through setIcon, which records bit 1.
     */
    private String icon;

    /**
     * 软件名称
     */
    private String label;

    /**
     * 软件版本
     */
    private String version;

    private String developer;

    /**
     * Starts null despite the annotation, and stays null until setApkUniqueId records bit 5. addTo
     * throws if that bit is missing.
     */
    @NonNull
    private ApkUniqueId apkUniqueId;

    /**
     * 索引
     */
    private int index = 0;

    /**
     * Holds the wrapped listener from setClickListener. It is optional, and equals and bind
     * compare it only by presence.
     */
    private View.OnClickListener click = null;

    // Tracks which required attributes have been set
    private final BitSet assignedFields = new BitSet(7);
    /**
     * None of these three hooks is assigned in this class, so as shown they stay null.
     */
    private OnModelBoundListener<StoreRankingApkModel, RvItemStoreRankingApk> boundListener;

    private OnModelUnboundListener<StoreRankingApkModel, RvItemStoreRankingApk> unboundListener;

    private OnModelVisibilityStateChangedListener<StoreRankingApkModel, RvItemStoreRankingApk> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Enables the mutation checks run in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
        // Bit map: icon 1, label 2, version 3, developer 4, apkUniqueId 5. index and click have no
        // bit and default to 0 and null. Example: a model given every value except setDeveloper
        // passes the first four checks and throws "A value is required for setDeveloper".
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for setIcon");
        }

        if (!assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for setVersion");
        }

        if (!assignedFields.get(5)) {
            throw new IllegalStateException("A value is required for apkUniqueId");
        }

        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setLabel");
        }

        if (!assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for setDeveloper");
        }

    }

    @Override
    public void bind(RvItemStoreRankingApk object, EpoxyModel previousModel) {
        // With no same-typed previous model there is nothing to diff, so the full bind runs.
        if (!(previousModel instanceof StoreRankingApkModel)) {
            bind(object);
            return;
        }
        StoreRankingApkModel that = (StoreRankingApkModel) previousModel;
        super.bind(object);
        // Null-safe equals comparison. Previous version "1.0" against "1.1" triggers setVersion,
        // while an identical icon skips setIcon.
        if ((icon != null) ? !icon.equals(that.icon) : (that.icon != null)) {
            object.setIcon(icon);
        }
        if ((version != null) ? !version.equals(that.version) : (that.version != null)) {
            object.setVersion(version);
        }
        // Example: a row moving from index 3 to index 4 gets setIndex(4). Unchanged indexes are
        // not re-sent.
        if (index != that.index) {
            object.setIndex(index);
        }
        // Only a change between null and non-null is pushed. A different non-null listener is not
        // re-set on the view.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if ((apkUniqueId != null) ? !apkUniqueId.equals(that.apkUniqueId) : (that.apkUniqueId != null)) {
            // The id is written straight to the view's field, with no setter.
            object.apkUniqueId = apkUniqueId;
        }
        if ((label != null) ? !label.equals(that.label) : (that.label != null)) {
            object.setLabel(label);
        }
        if ((developer != null) ? !developer.equals(that.developer) : (that.developer != null)) {
            object.setDeveloper(developer);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStoreRankingApk object, int position) {
        // Throws if the model was mutated after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemStoreRankingApk object, int position) {
        // The listener runs before the check, so a mutation inside it is caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemStoreRankingApk object) {
        // Full bind pushes all seven values without comparing, in the same order as the partial
        // path.
        super.bind(object);
        object.setIcon(icon);
        object.setVersion(version);
        object.setIndex(index);
        object.setClick(click);
        object.apkUniqueId = apkUniqueId;
        object.setLabel(label);
        object.setDeveloper(developer);
    }

    @Override
    public void unbind(RvItemStoreRankingApk object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Clearing the listener keeps a recycled view from calling back into this model.
        object.setClick(null);
    }


    @Override
    public RvItemStoreRankingApk buildView(ViewGroup parent) {
        // Built in code at full width and content height.
        RvItemStoreRankingApk rv = new RvItemStoreRankingApk(parent.getContext());
        rv.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rv;
    }

    /**
     * 索引
     */
    public StoreRankingApkModel setIndex(int index) {
        // index has no assignedFields bit, so an unset index still passes addTo and binds as 0.
        onMutation();
        this.index = index;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public StoreRankingApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses a text key as the model id.
     */
    public StoreRankingApkModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemStoreRankingApk object) {
        // The per-model listener is notified before the base handler.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float fullYVisibilityRatio, float partialYVisibilityRatio, int visibleTop, int visibleBottom, RvItemStoreRankingApk object) {
        super.onVisibilityChanged(fullYVisibilityRatio, partialYVisibilityRatio, visibleTop, visibleBottom, object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoreRankingApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        StoreRankingApkModel that = (StoreRankingApkModel) o;

        // Listeners and click are compared by presence. index, the four strings and apkUniqueId
        // are compared by value, each null-safe.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (index != that.index) {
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
        int result = super.hashCode();
        // Matches equals: present listeners and click add 1, the value fields add their own hash,
        // and nulls add 0.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + index;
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
        // Always returns the full span count, so in a grid of 3 columns the row takes all 3 and
        // fills the width.
        return spanCount;
    }

    @Override
    public String toString() {
        // Prints every data field, including the listener object, followed by the base
        // description.
        return "RvItemStoreRankingApkModel_{" +
                "index_Int=" + index +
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
    public StoreRankingApkModel setIcon(String icon) {
        // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the
        // model unchanged.
        if (icon == null) {
            throw new IllegalArgumentException("icon cannot be null");
        }
        this.assignedFields.set(1);
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * 软件版本
     */
    public StoreRankingApkModel setVersion(String version) {
        if (version == null) {
            throw new IllegalArgumentException("version cannot be null");
        }
        this.assignedFields.set(3);
        onMutation();
        this.version = version;
        return this;
    }

    public StoreRankingApkModel setApkUniqueId(@NonNull ApkUniqueId apkUniqueId) {
        // Null is refused here as well, so bit 5 is only ever set together with a real id.
        if (apkUniqueId == null) {
            throw new IllegalArgumentException("apkUniqueId cannot be null");
        }
        this.assignedFields.set(5);
        onMutation();
        this.apkUniqueId = apkUniqueId;
        return this;
    }

    /**
     * Returns null if setApkUniqueId has not yet been called.
     */
    public @NonNull
    ApkUniqueId getApkUniqueId() {
        return this.apkUniqueId;
    }

    /**
     * 软件名称
     */
    public StoreRankingApkModel setLabel(String label) {
        // Sets bit 2 only for a non-null label.
        if (label == null) {
            throw new IllegalArgumentException("label cannot be null");
        }
        this.assignedFields.set(2);
        onMutation();
        this.label = label;
        return this;
    }

    /**
     * 开发者
     */
    public StoreRankingApkModel setDeveloper(String developer) {
        // Sets bit 4 only for a non-null developer.
        if (developer == null) {
            throw new IllegalArgumentException("developer cannot be null");
        }
        this.assignedFields.set(4);
        onMutation();
        this.developer = developer;
        return this;
    }

    /**
     * 点击事件
     */
    public StoreRankingApkModel setClickListener(OnModelClickListener<StoreRankingApkModel, RvItemStoreRankingApk> clickListener) {
        // onMutation runs even when clearing. Null removes the listener. Otherwise the model
        // listener is wrapped by WrappedEpoxyModelClickListener into the View.OnClickListener the
        // row view takes.
        onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }
}
