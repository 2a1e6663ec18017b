/*
 * Describes one album row in an Epoxy-driven RecyclerView. A controller sets the album with
 * setInfo, optionally adds a click listener, and hands the model over through addTo. Epoxy then
 * builds the row view in code and binds it. Every setter calls onMutation first, so Epoxy can flag
 * edits made after the model was added. When a row is rebound against an earlier model of this
 * class, only the values that differ are pushed into the view. equals and hashCode cover the album
 * and whether each listener is set, which is what Epoxy's diffing and state checks rely on.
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

import game.hero.ui.element.traditional.page.search.rv.RvItemSearchHomeAlbum;
import album.AlbumItem;

import java.util.BitSet;

/**
 * Epoxy model that shows an {@link AlbumItem} in a {@link RvItemSearchHomeAlbum} row.
 */
public class SearchHomeAlbumModel extends EpoxyModel<RvItemSearchHomeAlbum> implements GeneratedModel<RvItemSearchHomeAlbum> {
    private OnModelBoundListener<SearchHomeAlbumModel, RvItemSearchHomeAlbum> bindListener;
    private OnModelUnboundListener<SearchHomeAlbumModel, RvItemSearchHomeAlbum> unbindListener;
    private OnModelVisibilityStateChangedListener<SearchHomeAlbumModel, RvItemSearchHomeAlbum> visibilityListener;
    /**
     * Bit 0 records that setInfo has succeeded; addTo reads it so a model with no album cannot
     * stay in a controller.
     */
    private final BitSet setAttributes = new BitSet(2);
    /**
     * Required row data; setInfo rejects null, so any model that passed addTo holds a non-null
     * album.
     */
    private AlbumItem info;
    /**
     * Holds the caller's OnModelClickListener wrapped as a plain View.OnClickListener for the
     * view; null means the row has no click handler.
     */
    private View.OnClickListener clickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The row view is built in buildView instead of being inflated, so there is no layout
        // resource to return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Epoxy's default view type reads the layout id, which here would reach the exception
        // above; returning 0 avoids that lookup.
        return 0;
    }

    @Override
    public int getSpanSize(int width, int position, int itemCount) {
        // Taking the whole span width makes the row fill a complete line when the RecyclerView
        // uses a grid layout.
        return width;
    }

    @Override
    public RvItemSearchHomeAlbum buildView(ViewGroup parent) {
        RvItemSearchHomeAlbum view = new RvItemSearchHomeAlbum(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and is
        // as tall as its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemSearchHomeAlbum obj, EpoxyModel prev) {
        // A partial update only makes sense against the same model class; for any other previous
        // model, every property is pushed.
        if (!(prev instanceof SearchHomeAlbumModel)) { bind(obj); return; }
        SearchHomeAlbumModel _p = (SearchHomeAlbumModel) prev; super.bind(obj);
        // The listener is pushed only when one model has a listener and the other has none, the
        // same presence-only test that equals uses.
        if (clickListener == null != (_p.clickListener == null)) { obj.setClick(clickListener);}
        // Null-safe test: setInfo runs when exactly one side is null or the two albums are
        // unequal, so an equal album skips the call.
        if (info != null ? !info.equals(_p.info) : _p.info != null) {obj.setInfo(info);}
    }

    @Override
    public void bind(RvItemSearchHomeAlbum obj) {
        // A full bind pushes the click handler first and then the album, the same order the
        // partial bind uses.
        super.bind(obj); obj.setClick(clickListener);  obj.setInfo(info);
    }

    /**
     * addWithDebugValidation lets Epoxy record the model's state for the later pre- and post-bind
     * checks; the required-album check runs after that, so a missing album throws while the
     * controller is building its list.
     */
    @Override
    public void addTo(EpoxyController shadow_) { super.addTo(shadow_); addWithDebugValidation(shadow_); if (!setAttributes.get(0)) { throw new IllegalStateException("A value is required for setInfo");}}

    public SearchHomeAlbumModel clickListener(@Nullable OnModelClickListener<SearchHomeAlbumModel, RvItemSearchHomeAlbum> listener_) {
        // onMutation runs before the field changes so an edit to an already added model is caught
        // first; passing null clears the handler.
        onMutation(); if (listener_ == null) {clickListener = null; } else {clickListener = new WrappedEpoxyModelClickListener(listener_);} return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeAlbum obj, int position) {
        // The bind listener runs before the state check, so a change it makes to this model is
        // caught by the check that follows.
        if (this.bindListener != null) {bindListener.onModelBound(this, obj, position);}
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeAlbum obj, int position) {
        // Compares against the state recorded in addTo, catching edits made between adding the
        // model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchHomeAlbumModel id(long id) { super.id(id); return this;}

    /**
     * The character sequence becomes the Epoxy id, so rows with equal keys are treated as the same
     * item across diffs.
     */
    public SearchHomeAlbumModel setKey(@Nullable CharSequence TAG) { super.id(TAG); return this;}

    /**
     * Null is rejected before the bit is set, so a failed call leaves the model unmarked and addTo
     * still refuses it.
     */
    public SearchHomeAlbumModel setInfo(AlbumItem info) {if (info == null) { throw new IllegalArgumentException("info cannot be null"); }
        setAttributes.set(0); onMutation(); this.info = info; return this;}
    public AlbumItem getInfo() { return this.info;}

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, RvItemSearchHomeAlbum obj) { super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, obj);}


    @Override
    public void onVisibilityStateChanged(int i, RvItemSearchHomeAlbum obj) {
        // The model's own listener is told first, then the base class handles the new visibility
        // state.
        if (visibilityListener != null) { visibilityListener.onVisibilityStateChanged(this, obj, i);}
        super.onVisibilityStateChanged(i, obj);}
    @Override
    public void unbind(RvItemSearchHomeAlbum obj) {
        super.unbind(obj);
        if(unbindListener != null) { unbindListener.onModelUnbound(this, obj);}
        // Clearing the handler on unbind keeps a recycled view from calling the previous row's
        // listener.
        obj.setClick(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHomeAlbumModel)) return false;
        // The base comparison covers Epoxy's own state, such as the id, before the fields below
        // are checked.
        if (!super.equals(o)) return false;

        SearchHomeAlbumModel model = (SearchHomeAlbumModel) o;

        // Listeners count only by whether they are set, so two models with different non-null
        // listeners still compare equal.
        if ((bindListener == null) != (model.bindListener == null)) {return false;}
        if ((unbindListener == null) != (model.unbindListener == null)) { return false;  }
        if ((visibilityListener == null) != (model.visibilityListener == null)) {return false;}
        if (info != null ? !info.equals(model.info) : model.info != null) return false;
        return (clickListener == null) == (model.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Example: with a base hash of 1, no bind, unbind or visibility listener, an album hashing
        // to 5 and a click listener set, the steps give 31, 961, 29791, 923521, then 28629156 and
        // finally 887503837; larger values wrap in int arithmetic.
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
        return "RvItemSearchHomeAlbumModel_{" +
                "info_IndexAlbumInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
}
