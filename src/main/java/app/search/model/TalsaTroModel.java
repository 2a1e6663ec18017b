/*
 * Describes one searched-apk row in an Epoxy-driven RecyclerView. A controller sets the apk data
 * with setInfo, gives the row an id by number, key or several numbers, and adds it through addTo.
 * Epoxy then builds the view in code and binds it. Setters call onMutation first so edits after
 * adding are flagged. When the row is rebound against an earlier model of this class, only a
 * changed click handler or apk data is pushed to the view. equals and hashCode use the apk data
 * and whether each listener is set, which is what Epoxy diffs and validates against.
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

import game.hero.data.entity.apk.simple.SimpleApkInfo6;
import game.hero.ui.element.traditional.page.search.rv.RvItemSearchApk;

import java.util.BitSet;

/**
 * Epoxy model that shows a {@link SimpleApkInfo6} in a {@link RvItemSearchApk} row.
 */
public class TalsaTroModel extends EpoxyModel<RvItemSearchApk> implements GeneratedModel<RvItemSearchApk> {
    private OnModelBoundListener<TalsaTroModel, RvItemSearchApk> bindListener;
    private OnModelUnboundListener<TalsaTroModel, RvItemSearchApk> unbindListener;
    private OnModelVisibilityStateChangedListener<TalsaTroModel, RvItemSearchApk> visibilityListener;
    /**
     * Bit 0 marks that setInfo has succeeded; addTo requires it.
     */
    private final BitSet setAttributes = new BitSet(2);
    /**
     * Required apk data for the row; null is rejected by setInfo.
     */
    private SimpleApkInfo6 info;
    /**
     * The caller's OnModelClickListener wrapped as a View.OnClickListener; null means no click
     * handler.
     */
    private View.OnClickListener clickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built in buildView, so there is no layout resource and this always throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Epoxy's default view type reads the layout id and would hit the exception above;
        // returning 0 avoids that.
        return 0;
    }

    @Override
    public int getSpanSize(int width, int position, int itemCount) {
        // The row takes the whole span width, so in a grid it fills its own line.
        return width;
    }

    @Override
    public RvItemSearchApk buildView(ViewGroup parent) {
        RvItemSearchApk view = new RvItemSearchApk(parent.getContext());
        // MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height: the row is as wide as the list and
        // as tall as its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemSearchApk obj, EpoxyModel prev) {
        // Field-by-field comparison needs a previous model of this class; otherwise every property
        // is pushed.
        if (!(prev instanceof TalsaTroModel)) { bind(obj); return; }
        TalsaTroModel _p = (TalsaTroModel) prev; super.bind(obj);
        // Only a change in whether a listener exists updates the view, the same presence test that
        // equals uses.
        if (clickListener == null != (_p.clickListener == null)) { obj.setClick(clickListener);}
        // Null-safe: setInfo runs if exactly one side is null or the values differ, and is skipped
        // for equal data.
        if (info != null ? !info.equals(_p.info) : _p.info != null) {obj.setInfo(info);}
    }

    @Override
    public void bind(RvItemSearchApk obj) {
        // Full bind sets the click handler first and then the apk data, the same order as the
        // partial bind.
        super.bind(obj); obj.setClick(clickListener);  obj.setInfo(info);
    }

    /**
     * The model is added and its state recorded before the required-field check, so a model with
     * no apk data throws IllegalStateException while the controller builds its list.
     */
    @Override
    public void addTo(EpoxyController shadow_) { super.addTo(shadow_); addWithDebugValidation(shadow_); if (!setAttributes.get(0)) { throw new IllegalStateException("A value is required for setInfo");}}

    public TalsaTroModel clickListener(@Nullable OnModelClickListener<TalsaTroModel, RvItemSearchApk> listener_) {
        // The change is registered before the field is written; passing null removes the handler.
        onMutation(); if (listener_ == null) {clickListener = null; } else {clickListener = new WrappedEpoxyModelClickListener(listener_);} return this;
    }

    @Override
    public void handlePostBind(RvItemSearchApk obj, int position) {
        // If the bind listener changes this model, the check on the next line catches it.
        if (this.bindListener != null) {bindListener.onModelBound(this, obj, position);}
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchApk obj, int position) {
        // Compares the current state with the one recorded in addTo to catch edits made before
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TalsaTroModel id(long id) { super.id(id); return this;}

    /**
     * The key becomes the Epoxy id; equal keys mark the same row across diffs.
     */
    public TalsaTroModel setKey(@Nullable CharSequence TAG) { super.id(TAG); return this;}

    /**
     * Several numbers are combined into one Epoxy id, so two rows built from the same sequence get
     * the same id.
     */
    public TalsaTroModel setIds(@Nullable Number... cp) {super.id(cp); return this;}

    /**
     * Null throws before bit 0 is set, so addTo still refuses the model after a failed call.
     */
    public TalsaTroModel setInfo(SimpleApkInfo6 info) {if (info == null) { throw new IllegalArgumentException("info cannot be null"); }
        setAttributes.set(0); onMutation(); this.info = info; return this;}
    public SimpleApkInfo6 getInfo() { return this.info;}

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, RvItemSearchApk obj) {
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, obj);
    }


    @Override
    public void onVisibilityStateChanged(int i, RvItemSearchApk obj) {
        // The visibility listener, when set, is told first, then the base class handles the state.
        if (visibilityListener != null) { visibilityListener.onVisibilityStateChanged(this, obj, i);}
        super.onVisibilityStateChanged(i, obj);}
    @Override
    public void unbind(RvItemSearchApk obj) {
        super.unbind(obj);
        if(unbindListener != null) { unbindListener.onModelUnbound(this, obj);}
        // Clearing the click handler keeps a recycled view from calling this row's listener.
        obj.setClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TalsaTroModel)) return false;
        // The base class compares Epoxy's own fields, such as the id, first.
        if (!super.equals(o)) return false;

        TalsaTroModel model = (TalsaTroModel) o;

        // Listeners matter only by presence, so two models with different non-null listeners can
        // still be equal.
        if ((bindListener == null) != (model.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (model.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (model.visibilityListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(model.info) : model.info != null) return false;
        return (clickListener == null) == (model.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Example: base hash 1, no bind, unbind or visibility listener, apk data hashing to 0 and
        // no click listener give 31, 961, 29791, 923521, then 28629151 twice; each step multiplies
        // by 31 and wraps in int.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemTalsaTroModel_{" +
                "info_SimpleApkInfo6=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
}
