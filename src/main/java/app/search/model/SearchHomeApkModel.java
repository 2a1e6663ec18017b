/*
 * Describes one apk row in an Epoxy-driven RecyclerView. A controller must set the apk data with
 * setInfo, may set the official flag and a click listener, and then adds the model through addTo.
 * Epoxy builds the row view in code and binds it. Each setter calls onMutation first, so edits
 * after adding are detected. When the previous model for the row is of the same class, binding
 * pushes only the click handler, flag or data that actually changed. equals and hashCode include
 * the flag, the apk data and the presence of each listener, so any of these changing makes Epoxy
 * rebind.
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

import game.hero.data.entity.apk.SearchApkInfo;
import game.hero.ui.element.traditional.page.search.RvItemSearchHomeApk;

import java.util.BitSet;

/**
 * Epoxy model that shows a {@link SearchApkInfo} in a {@link RvItemSearchHomeApk} row.
 */
public class SearchHomeApkModel extends EpoxyModel<RvItemSearchHomeApk> implements GeneratedModel<RvItemSearchHomeApk> {
    private OnModelBoundListener<SearchHomeApkModel, RvItemSearchHomeApk> bindListener;
    private OnModelUnboundListener<SearchHomeApkModel, RvItemSearchHomeApk> unbindListener;
    private OnModelVisibilityStateChangedListener<SearchHomeApkModel, RvItemSearchHomeApk> visibilityListener;
    /**
     * Bit 1 marks that setInfo has succeeded, and it is the only bit addTo checks. The official
     * flag has a default and is never marked.
     */
    private final BitSet setAttributes = new BitSet(3);
    private SearchApkInfo info;
    /**
     * Defaults to false, so a model built without setIsOfficial binds its view as not official.
     */
    private boolean isOfficial = false;
    private View.OnClickListener clickListener = null;

    @Override
    public int getSpanSize(int width, int position, int itemCount) {
        // The row claims the full span width, so in a grid it always sits on a line of its own.
        return width;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, not from a layout resource, so asking for a layout id
        // fails.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Epoxy's default view type would read the layout id and hit the exception above;
        // returning 0 skips that.
        return 0;
    }

    @Override
    public RvItemSearchHomeApk buildView(ViewGroup parent) {
        RvItemSearchHomeApk view = new RvItemSearchHomeApk(parent.getContext());
        // Both dimensions are WRAP_CONTENT (-2), so the view is only as wide and tall as its
        // content even though it takes a full span.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void bind(RvItemSearchHomeApk obj, EpoxyModel prev) {
        // For a first bind, or when the previous model is another class, every property is pushed
        // through the full bind.
        if (!(prev instanceof SearchHomeApkModel)) { bind(obj); return; }
        SearchHomeApkModel _p = (SearchHomeApkModel) prev; super.bind(obj);
        if (clickListener == null != (_p.clickListener == null)) { obj.setClick(clickListener);}
        // The flag is pushed only when it flipped, for example true now over false before.
        if (isOfficial != _p.isOfficial) {obj.setIsOfficial(isOfficial);}
        // Null-safe test: setInfo runs if exactly one side is null or the two values are unequal.
        if (info != null ? !info.equals(_p.info) : _p.info != null) {obj.setInfo(info);}
    }

    @Override
    public void bind(RvItemSearchHomeApk obj) {
        // Full bind order is click handler, official flag, then apk data, the same order as the
        // partial bind.
        super.bind(obj); obj.setClick(clickListener); obj.setIsOfficial(isOfficial); obj.setInfo(info);
    }

    /**
     * Epoxy records the model's state in addWithDebugValidation; only afterwards is the setInfo
     * bit checked, so a model with no apk data throws IllegalStateException during list building.
     */
    @Override
    public void addTo(EpoxyController shadow_) { super.addTo(shadow_); addWithDebugValidation(shadow_); if (!setAttributes.get(1)) { throw new IllegalStateException("A value is required for setInfo");}}

    public SearchHomeApkModel clickListener(@Nullable OnModelClickListener<SearchHomeApkModel, RvItemSearchHomeApk> listener_) {
        // The change is registered with onMutation before the field is written; null removes the
        // handler.
        onMutation(); if (listener_ == null) {clickListener = null; } else {clickListener = new WrappedEpoxyModelClickListener(listener_);} return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeApk obj, int position) {
        // A change made inside the bind listener is caught by the state check right after it.
        if (this.bindListener != null) {bindListener.onModelBound(this, obj, position);}
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeApk obj, int position) {
        // Catches edits between addTo and binding by comparing with the state Epoxy recorded when
        // the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHomeApkModel id(long id) { super.id(id); return this;}

    /**
     * The key becomes the Epoxy id, so equal keys mark the same row when lists are diffed.
     */
    public SearchHomeApkModel setKey(@Nullable CharSequence TAG) { super.id(TAG); return this;}

    /**
     * Null input throws before bit 1 is set, so the required-field check in addTo still fails
     * afterwards.
     */
    public SearchHomeApkModel setInfo(SearchApkInfo info) {if (info == null) { throw new IllegalArgumentException("info cannot be null"); }
        setAttributes.set(1); onMutation(); this.info = info; return this;}
    public SearchApkInfo getInfo() { return this.info;}


    /**
     * No validation and no attribute bit, since any boolean is allowed; onMutation still guards
     * against changes after adding.
     */
    public SearchHomeApkModel setIsOfficial(boolean isOfficial) { onMutation(); this.isOfficial = isOfficial; return this;}

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, RvItemSearchHomeApk obj) { super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, obj);}
    @Override
    public void onVisibilityStateChanged(int i, RvItemSearchHomeApk obj) {
        // The visibility listener, if set, hears the new state before the base class processes it.
        if (visibilityListener != null) { visibilityListener.onVisibilityStateChanged(this, obj, i);}
        super.onVisibilityStateChanged(i, obj);}
    @Override
    public void unbind(RvItemSearchHomeApk obj) {
        super.unbind(obj);
        if(unbindListener != null) { unbindListener.onModelUnbound(this, obj);}
        // Removes the click handler so a recycled view does not keep calling this row's listener.
        obj.setClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHomeApkModel)) return false;
        if (!super.equals(o)) return false;

        SearchHomeApkModel model = (SearchHomeApkModel) o;

        if ((bindListener == null) != (model.bindListener == null)) {return false;}
        if ((unbindListener == null) != (model.unbindListener == null)) { return false;  }
        if ((visibilityListener == null) != (model.visibilityListener == null)) {return false;}
        // The flag is part of equality, so toggling it alone is enough for Epoxy to rebind the
        // row.
        if (isOfficial != model.isOfficial) {return false;}
        if (info != null ? !info.equals(model.info) : model.info != null) return false;
        return (clickListener == null) == (model.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Example: base hash 1, no bind, unbind or visibility listener, flag true, apk data
        // hashing to 5 and a click listener give 31, 961, 29791, 923521, 28629152, 887503717, and
        // the last step wraps in int arithmetic to 1742811452.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (isOfficial ? 1 : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchHomeApkModel_{" +
                "isOfficial_Boolean=" + isOfficial +
                ", info_TalsaTroInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
}
