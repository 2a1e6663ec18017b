/*
 * Epoxy model that shows one SearchApkInfo entry, with a select click listener, on an
 * RvItemSearchSelectApk built in code; its setters are exposed through SearchSelectApkBuilder.
 * setApkInfo is required: it sets bit 0 of assignedFlags, and addTo throws if that bit is unset.
 * On rebind Epoxy passes the previously bound model, and only a changed apkInfo or a change in
 * listener presence is pushed to the view. unbind detaches the listener, and equals and hashCode
 * compare apkInfo by value and listeners by presence.
 */
package app.model.apk;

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

import game.hero.data.entity.apk.SearchApkInfo;
import game.hero.ui.element.traditional.page.dialog.select_apk.RvItemSearchSelectApk;

import java.util.BitSet;

public class SearchSelectApkModel extends EpoxyModel<RvItemSearchSelectApk> implements GeneratedModel<RvItemSearchSelectApk>, SearchSelectApkBuilder {

    private OnModelBoundListener<SearchSelectApkModel, RvItemSearchSelectApk> onBindListener;
    private OnModelUnboundListener<SearchSelectApkModel, RvItemSearchSelectApk> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SearchSelectApkModel, RvItemSearchSelectApk> onVisibilityChangedListener;
    /**
     * Null until setApkInfo succeeds, and never null afterwards, because setApkInfo rejects null.
     */
    private SearchApkInfo apkInfo;
    // Marks which required attributes have been set
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Holds an Epoxy wrapper around the caller's listener so that clicks report this model; null
     * means no listener.
     */
    private View.OnClickListener selectClick = null;

    @Override
    public void bind(RvItemSearchSelectApk object) {
        super.bind(object);
        object.setApkInfo(apkInfo);
        object.setSelectClick(selectClick);
    }

    @Override
    public void bind(RvItemSearchSelectApk object, EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed against, so every attribute is set.
        if (!(previousModel instanceof SearchSelectApkModel)) {
            bind(object);
            return;
        }
        final SearchSelectApkModel prev = (SearchSelectApkModel) previousModel;
        super.bind(object);
        // Null-safe comparison that pushes the new info when it differs by equals or when exactly
        // one side is null. Example: prev is null and the new info is X, so X is pushed; when both
        // are null nothing is pushed.
        if (apkInfo != null ? !apkInfo.equals(prev.apkInfo) : prev.apkInfo != null) {
            object.setApkInfo(apkInfo);
        }
        // Only switching between having and not having a listener triggers a set; a different
        // non-null listener does not.
        if ((selectClick == null) != (prev.selectClick == null)) {
            object.setSelectClick(selectClick);
        }
    }

    @Override
    public RvItemSearchSelectApk buildView(ViewGroup parent) {
        RvItemSearchSelectApk rtn = new RvItemSearchSelectApk(parent.getContext());
        rtn.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rtn;
    }

    @Override
    public void handlePostBind(RvItemSearchSelectApk object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        // Runs after the bind listener, so a listener that changes the model during binding is
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchSelectApk object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchSelectApkModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchSelectApkModel setTitle(@Nullable CharSequence title) {
        // The title only feeds the model id and is not shown by the view.
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int xAdjust, int yAdjust, RvItemSearchSelectApk object) {
        super.onVisibilityChanged(dx, dy, xAdjust, yAdjust, object);
    }

    @Override
    public void onVisibilityStateChanged(int vis, RvItemSearchSelectApk object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, vis);
        }
        super.onVisibilityStateChanged(vis, object);
    }

    @Override
    public SearchSelectApkModel setSelectClick(OnModelClickListener<SearchSelectApkModel, RvItemSearchSelectApk> listener) {
        // onMutation runs before the change, so Epoxy's check against editing an added model fires
        // before selectClick is replaced.
        onMutation();
        if (listener == null) {
            this.selectClick = null;
        } else {
            this.selectClick = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void unbind(RvItemSearchSelectApk object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // Clearing the listener keeps the recycled view from calling back into this model.
        object.setSelectClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Checked after super.addTo, so a model lacking apkInfo has already been added when the
        // exception is thrown.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the total span count, so each entry takes a full row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchSelectApkModel)) return false;
        if (!super.equals(o)) return false;
        SearchSelectApkModel that = (SearchSelectApkModel) o;
        // Listener fields are compared by presence only, consistent with the 1-or-0 terms in
        // hashCode.
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) return false;
        return (selectClick == null) == (that.selectClick == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (selectClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchSelectApkModel_{" +
                "apkInfo_TalsaTroInfo=" + apkInfo +
                ", selectClick_OnClickListener=" + selectClick +
                "}" + super.toString();
    }

    @Override
    public SearchSelectApkModel setApkInfo(SearchApkInfo apkInfo) {
        if (apkInfo == null) {
            // Throws before assignedFlags is touched, so a rejected null leaves the requirement
            // unmet.
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.apkInfo = apkInfo;
        return this;
    }

    public SearchApkInfo getApkInfo() {
        return apkInfo;
    }
}
