/*
 * Describes one store-area row in an Epoxy-driven RecyclerView. The controller must give the model
 * an area with setArea, may attach a click listener, and then adds it with addTo. Epoxy builds the
 * row view in code and binds it. Setters call onMutation so that changes after adding are
 * reported. A rebind against an earlier model of this class pushes the area and the click handler
 * only when they differ. equals and hashCode compare the area and the presence of each listener,
 * which drives Epoxy's diffing and its state checks.
 */
package app.search.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.data.repository.store.StoreAreaParam;
import game.hero.ui.element.traditional.page.search.RvItemSearchHomeArea;

import java.util.BitSet;

/**
 * Epoxy model that shows a {@link StoreAreaParam} in a {@link RvItemSearchHomeArea} row.
 */
public class SearchHomeAreaModel extends EpoxyModel<RvItemSearchHomeArea> implements GeneratedModel<RvItemSearchHomeArea> {
    private OnModelBoundListener<SearchHomeAreaModel, RvItemSearchHomeArea> bindListener;
    private OnModelUnboundListener<SearchHomeAreaModel, RvItemSearchHomeArea> unbindListener;
    private OnModelVisibilityStateChangedListener<SearchHomeAreaModel, RvItemSearchHomeArea> visibilityListener;
    /**
     * Bit 0 is set by a successful setArea and checked in addTo; no other bit is used.
     */
    private final BitSet setAttributes = new BitSet(2);
    /**
     * Required area shown by the row; setArea refuses null, so a model that passed addTo always
     * has one.
     */
    private StoreAreaParam area;
    /**
     * The caller's OnModelClickListener wrapped as a View.OnClickListener; null leaves the row
     * without a click handler.
     */
    private View.OnClickListener clickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource and asking for one
        // throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps Epoxy from deriving the view type from the layout id, which would
        // throw above.
        return 0;
    }

    @Override
    public int getSpanSize(int width, int position, int itemCount) {
        // A full-width span makes the row take a whole line in a grid.
        return width;
    }
    @Override
    public RvItemSearchHomeArea buildView(ViewGroup parent) {
        RvItemSearchHomeArea view = new RvItemSearchHomeArea(parent.getContext());
        // WRAP_CONTENT (-2) in both directions sizes the view to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void bind(RvItemSearchHomeArea obj, EpoxyModel prev) {
        // Only a previous model of this class can be compared field by field; otherwise the full
        // bind runs.
        if (!(prev instanceof SearchHomeAreaModel)) { bind(obj); return; }
        SearchHomeAreaModel _p = (SearchHomeAreaModel) prev; super.bind(obj);
        // setArea is skipped when both areas are equal; when exactly one side is null it runs.
        if (area != null ? !area.equals(_p.area) : _p.area != null) {obj.setArea(area);}
        // The handler is updated only when one side has a listener and the other does not, in line
        // with equals.
        if (clickListener == null != (_p.clickListener == null)) { obj.setClick(clickListener);}
    }

    @Override
    public void bind(RvItemSearchHomeArea obj) {
        // Full bind sets the area before the click handler, the same order as the partial bind.
        super.bind(obj); obj.setArea(area); obj.setClick(clickListener);
    }

    /**
     * The required-area check runs after the model is handed to the controller and its state
     * recorded, so a model with no area throws IllegalStateException during list building.
     */
    @Override
    public void addTo(EpoxyController shadow_) { super.addTo(shadow_); addWithDebugValidation(shadow_); if (!setAttributes.get(0)) { throw new IllegalStateException("A value is required for setArea");}}

    public SearchHomeAreaModel clickListener(@Nullable OnModelClickListener<SearchHomeAreaModel, RvItemSearchHomeArea> listener_) {
        // onMutation comes first so a change to an already added model is reported; null clears
        // the handler.
        onMutation(); if (listener_ == null) {clickListener = null; } else {clickListener = new WrappedEpoxyModelClickListener(listener_);} return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeArea obj, int position) {
        // The bind listener may not change the model: the check that follows compares the state
        // with what was recorded at addTo.
        if (this.bindListener  != null) {bindListener.onModelBound(this, obj, position);}
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeArea obj, int position) {
        // Detects changes made after addTo but before binding, using the recorded state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHomeAreaModel id(long id) { super.id(id); return this;}

    /**
     * The key becomes the Epoxy id, so rows with equal keys count as the same item in diffs.
     */
    public SearchHomeAreaModel setKey(@Nullable CharSequence TAG) { super.id(TAG); return this;}

    /**
     * Adds nothing to the base behaviour; the visibility values are passed straight to the base
     * class.
     */
    @Override
    public void  onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, RvItemSearchHomeArea obj) { super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, obj);}

    @Override
    public void onVisibilityStateChanged(int i, RvItemSearchHomeArea obj) {
        // The model's listener hears the new state before the base class handles it.
        if (visibilityListener != null) { visibilityListener.onVisibilityStateChanged(this, obj, i);}
        super.onVisibilityStateChanged(i, obj);}
    @Override
    public void unbind(RvItemSearchHomeArea obj) {
        super.unbind(obj);
        if(unbindListener != null) { unbindListener.onModelUnbound(this, obj);}
        // Dropping the click handler on unbind stops a recycled view from calling this row's
        // listener.
        obj.setClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHomeAreaModel)) return false;
        // The base class compares Epoxy's own fields, such as the id, before the area and
        // listeners are checked.
        if (!super.equals(o)) return false;

        SearchHomeAreaModel model = (SearchHomeAreaModel) o;

        if ((bindListener == null) != (model.bindListener == null)) {return false;}
        if ((unbindListener == null) != (model.unbindListener == null)) { return false;  }
        if ((visibilityListener == null) != (model.visibilityListener == null)) {return false;}
        // Area equality decides most rebinds; an equal area with the same listener presence makes
        // two models equal.
        if (area != null ? !area.equals(model.area) : model.area != null) return false;
        return (clickListener == null) == (model.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Same scheme as equals: each listener adds 1 or 0, the area adds its hash, and each step
        // multiplies the running value by 31 with int wraparound.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchHomeAreaModel_{" +
                "area_StoreAreaParam=" + area +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
    public StoreAreaParam getArea() { return area;}
    /**
     * Null throws before bit 0 is set, so after a failed call addTo still refuses the model.
     */
    public SearchHomeAreaModel setArea(StoreAreaParam area) {if (area == null) { throw new IllegalArgumentException("area cannot be null"); }
        setAttributes.set(0); onMutation(); this.area = area; return this;}

}
