/*
 * Epoxy model that binds an AlbumInsertInfo, a hasInsert flag and two click listeners onto an
 * RvItemAlbumInsert row built in code. Callers configure it through chained setters, each of which
 * calls onMutation before changing a field. addTo adds the model to an EpoxyController and then
 * rejects it if setInfo was never called. When a recycled view is rebound, Epoxy passes the
 * previously bound model, so only attributes that differ are pushed to the view; unbind clears
 * both listeners. equals and hashCode compare info by value and listeners only by presence, and
 * Epoxy's diffing relies on that.
 */
package app.model.album;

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

import game.hero.ui.element.traditional.page.album.insert.RvItemAlbumInsert;

import java.util.BitSet;

import album.insert.AlbumInsertInfo;

public class AlbumInsertModel extends EpoxyModel<RvItemAlbumInsert> implements GeneratedModel<RvItemAlbumInsert> {
    private OnModelBoundListener<AlbumInsertModel, RvItemAlbumInsert> onBindListener;
    private OnModelUnboundListener<AlbumInsertModel, RvItemAlbumInsert> onUnbindListener;
    private OnModelVisibilityStateChangedListener<AlbumInsertModel, RvItemAlbumInsert> onVisibilityChangedListener;
    /**
     * Required attribute. It stays null until setInfo succeeds, and addTo refuses the model
     * without it.
     */
    private AlbumInsertInfo info;
    // Marks which required attributes have been set
    private final BitSet assignedFlags = new BitSet(4);
    private boolean hasInsert = false;
    /**
     * click and btnClick hold Epoxy wrappers around the caller's OnModelClickListener, not the
     * listener itself; null means no listener.
     */
    private View.OnClickListener click = null;
    private View.OnClickListener btnClick = null;

    @Override
    public void bind(RvItemAlbumInsert RvItemAlbumInsert, EpoxyModel boundModel) {
        // Partial rebind. If the previous model is of another type, the full bind sets every
        // attribute; otherwise each attribute is pushed only when it differs. Example: the old
        // hasInsert is false and the new one is true, with equal info and listener presence, so
        // only setHasInsert(true) reaches the view.
        if (!(boundModel instanceof AlbumInsertModel)) {
            this.bind(RvItemAlbumInsert);
        } else {
            AlbumInsertModel that = (AlbumInsertModel) boundModel;
            super.bind(RvItemAlbumInsert);
            if (this.hasInsert != that.hasInsert) {
                RvItemAlbumInsert.setHasInsert(this.hasInsert);
            }

            // Listeners are compared only as null or non-null, so swapping one non-null listener
            // for another does not call setClick here.
            if ((this.click == null) != (that.click == null)) {
                RvItemAlbumInsert.setClick(this.click);
            }

            // Info is compared with equals. When both are null nothing is set, and when only the
            // old model had info the view receives null.
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    RvItemAlbumInsert.setInfo(this.info);
                }
            } else if (that.info != null) {
                RvItemAlbumInsert.setInfo(this.info);
            }

            if ((this.btnClick == null) != (that.btnClick == null)) {
                RvItemAlbumInsert.setBtnClick(this.btnClick);
            }

        }
    }

    @Override
    public RvItemAlbumInsert buildView(ViewGroup parent) {
        RvItemAlbumInsert RvItemAlbumInsert = new RvItemAlbumInsert(parent.getContext());
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), so the row spans the list
        // and sizes to its content.
        RvItemAlbumInsert.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return RvItemAlbumInsert;
    }

    /**
     * Wraps the listener so the view's plain OnClickListener can hand this model and its view to
     * the callback; passing null clears it.
     */
    public AlbumInsertModel setBtnClick(OnModelClickListener<AlbumInsertModel, RvItemAlbumInsert> value) {
        this.onMutation();
        if (value == null) {
            this.btnClick = null;
        } else {
            this.btnClick = new WrappedEpoxyModelClickListener<>(value);
        }

        return this;
    }

    public AlbumInsertModel setClick(OnModelClickListener<AlbumInsertModel, RvItemAlbumInsert> value) {
        this.onMutation();
        if (value == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(value);
        }

        return this;
    }

    @Override
    public void handlePostBind(RvItemAlbumInsert object, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, object, position);
        }

        // Because this runs after the bind listener, it also catches a listener that changed the
        // model during binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemAlbumInsert object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public AlbumInsertModel setHasInsert(boolean hasInsert) {
        this.onMutation();
        this.hasInsert = hasInsert;
        return this;
    }

    @Override
    public AlbumInsertModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The title only derives the model id through Epoxy's id(CharSequence); it is never passed to
     * the view.
     */
    public AlbumInsertModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    public AlbumInsertModel setInfo(AlbumInsertInfo info) {
        // A null info throws before bit 0 is set, so a failed call does not satisfy the check in
        // addTo.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.info = info;
            return this;
        }
    }

    public AlbumInsertInfo getInfo() {
        return this.info;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int fromX, int fromY, RvItemAlbumInsert RvItemAlbumInsert) {
        super.onVisibilityChanged(dx, dy, fromX, fromY, RvItemAlbumInsert);
    }

    @Override
    public void onVisibilityStateChanged(int fromWindowVisibility, RvItemAlbumInsert RvItemAlbumInsert) {
        if (this.onVisibilityChangedListener != null) {
            // The registered listener sees the state change before the base class handles it.
            this.onVisibilityChangedListener.onVisibilityStateChanged(this, RvItemAlbumInsert, fromWindowVisibility);
        }

        super.onVisibilityStateChanged(fromWindowVisibility, RvItemAlbumInsert);
    }

    @Override
    public void unbind(RvItemAlbumInsert RvItemAlbumInsert) {
        super.unbind(RvItemAlbumInsert);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, RvItemAlbumInsert);
        }

        // Detaching the listeners keeps a recycled view from invoking this model's callbacks after
        // it is unbound.
        RvItemAlbumInsert.setClick(null);
        RvItemAlbumInsert.setBtnClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        // The required check runs after the model has already been added, so a missing info
        // surfaces as an IllegalStateException from addTo.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists and asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int height, int width, int position) {
        // Returns its first argument, which Epoxy supplies as the total span count, so the row
        // fills a whole grid row.
        return height;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlbumInsertModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            AlbumInsertModel that = (AlbumInsertModel)o;
            // Listeners count only by presence, matching the 1-or-0 terms in hashCode. Two models
            // that differ only in listener instances are therefore equal and are not rebound for
            // that difference.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                if (this.hasInsert != that.hasInsert) {
                    return false;
                } else if ((this.click == null) != (that.click == null)) {
                    return false;
                } else {
                    return (this.btnClick == null) == (that.btnClick == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with the usual multiply-by-31 step, using the same presence-only
        // listener rule as equals.
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.hasInsert ? 1 : 0);
        result = 31 * result + (this.click != null ? 1 : 0);
        result = 31 * result + (this.btnClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemAlbumInsertModel_{info_AlbumInsertInfo=" + this.info + ", hasInsert_Boolean=" + this.hasInsert + ", click_OnClickListener=" + this.click + ", btnClick_OnClickListener=" + this.btnClick + "}" + super.toString();
    }

    @Override
    public void bind(RvItemAlbumInsert object) {
        // Full bind sets every attribute. It is used on first bind and when the previous model was
        // of another type.
        super.bind(object);
        object.setHasInsert(this.hasInsert);
        object.setClick(this.click);
        object.setInfo(this.info);
        object.setBtnClick(this.btnClick);
    }
}
