/*
 * Describes one RvItemQuaroMex row for an Epoxy RecyclerView, built from a required IndexItemApk
 * and an optional model-aware click listener. Chained setters fill the model before it goes to an
 * EpoxyController. addTo throws if setInfo was skipped, and the hash recorded at that point is
 * rechecked around binding, so the model must not change afterwards. buildView creates the row in
 * code, bind copies the click handler and info onto it, and unbind clears the click handler.
 */
package app.model.quaromex;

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

import game.hero.ui.element.traditional.page.home.index.newest.RvItemQuaroMex;

import java.util.BitSet;

import indexitem.IndexItemApk;

/**
 * GeneratedModel.
 */

public class QuaroMexModel extends EpoxyModel<RvItemQuaroMex>
        implements GeneratedModel<RvItemQuaroMex>{
    /**
     * Only bit 0 is used, recording that setInfo has run.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<QuaroMexModel, RvItemQuaroMex> onBindListener;
    private OnModelVisibilityStateChangedListener<QuaroMexModel, RvItemQuaroMex> onVisibilityChangedListener;
    private OnModelUnboundListener<QuaroMexModel, RvItemQuaroMex> onUnbindListener;
    /**
     * Required; it is not null once set, because setInfo rejects null.
     */
    private IndexItemApk info;
    /**
     * Stored already wrapped for the view. Null means no click handling.
     */
    private View.OnClickListener click = null;

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
        // A model added without setInfo fails here with an IllegalStateException.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public RvItemQuaroMex buildView(ViewGroup parent) {
        RvItemQuaroMex view = new RvItemQuaroMex(parent.getContext());
        // Gives the row the full parent width and its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemQuaroMex object, int position) {
        OnModelBoundListener<QuaroMexModel, RvItemQuaroMex> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the bind listener, so a change made inside it is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemQuaroMex object, int position) {
        // Fails if a setter ran after addTo, because the recorded hash would no longer match.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public QuaroMexModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Identifies the row by a character-sequence key instead of a numeric id. The key may be null.
     */
    public QuaroMexModel withId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The null check precedes both the flag and onMutation, so a rejected call changes nothing.
     */
    public QuaroMexModel setInfo(IndexItemApk info_IndexItemApk) {
        if (info_IndexItemApk == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.info = info_IndexItemApk;
        return this;
    }

    public IndexItemApk getInfo() {
        return info;
    }

    /**
     * Wraps the callback into a View.OnClickListener that reports the clicked model and view. Null
     * clears the handler.
     */
    public QuaroMexModel setClick(OnModelClickListener<QuaroMexModel, RvItemQuaroMex> click_OnClickListener) {
        onMutation();
        if (click_OnClickListener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<QuaroMexModel, RvItemQuaroMex>(click_OnClickListener);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int totalScrollX, int totalScrollY, RvItemQuaroMex object) {
        super.onVisibilityChanged(dx, dy, totalScrollX, totalScrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemQuaroMex object) {
        OnModelVisibilityStateChangedListener<QuaroMexModel, RvItemQuaroMex> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemQuaroMex object) {
        super.unbind(object);
        OnModelUnboundListener<QuaroMexModel, RvItemQuaroMex> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Cleared so a recycled view does not report clicks for this model.
        object.setClick(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists and this path must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemQuaroMex object) {
        super.bind(object);
        // The click handler is applied before the info, in the same order the diff-aware bind
        // uses.
        object.setClick(click);

        object.setInfo(info);
    }

    @Override
    public void bind(RvItemQuaroMex object, EpoxyModel previousModel) {
        // A previous model of another type has no comparable fields, so the full bind runs.
        if (!(previousModel instanceof QuaroMexModel)) {
            bind(object);
            return;
        }
        QuaroMexModel that = (QuaroMexModel) previousModel;
        super.bind(object);
        // Presence only: a new non-null listener replacing an old one does not reach the view
        // here.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        // Info is re-applied only when equals reports a difference. For example, an IndexItemApk
        // equal to the previous one skips setInfo entirely.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returns the first argument unchanged, so the row spans the whole grid width.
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
        if (!(o instanceof QuaroMexModel)) return false;
        if (!super.equals(o)) return false;
        QuaroMexModel that = (QuaroMexModel) o;
        // Listeners count only by presence, which matches hashCode adding 1 or 0 for each.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's share, with int overflow wrapping. For
        // example, a present click adds 1 in the last step.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        // slot without a value, always 0
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemQuaroMexModel_{"
                + "info_IndexItemApk=" + info
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }
}
