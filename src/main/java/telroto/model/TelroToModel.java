/*
 * Epoxy model that builds a full-width RvItemTelroTo view in code and feeds it an AlbumItem, a
 * PeriodData and two optional click listeners. Both data values are required: their setters reject
 * null and set bits 0 and 1 of setFlags, and addTo throws unless both bits are set. When rebinding
 * against a previous model of the same class, bind calls only the setters whose values changed;
 * listeners count as changed only when they appear or disappear, while info and period are
 * compared with equals. unbind clears both listeners but leaves the data in the view.
 */
package telroto.model;

import app.ui.time.PeriodData;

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

import game.hero.ui.element.traditional.page.home.personal.album.RvItemTelroTo;

import java.util.BitSet;

import album.AlbumItem;

public class TelroToModel extends EpoxyModel<RvItemTelroTo>
        implements GeneratedModel<RvItemTelroTo> {

    private OnModelBoundListener<TelroToModel, RvItemTelroTo> boundListener;
    private OnModelUnboundListener<TelroToModel, RvItemTelroTo> detachListener;
    private OnModelVisibilityStateChangedListener<TelroToModel, RvItemTelroTo> visibilityListener;
    private AlbumItem info;
    private PeriodData period;
    /**
     * Bit 0 marks info as set and bit 1 marks period; other bits are not read here.
     */
    private final BitSet setFlags = new BitSet(4);
    private View.OnClickListener shareClick = null;
    private View.OnClickListener click = null;

    @Override
    public void bind(RvItemTelroTo t, EpoxyModel previousModel) {
        // A missing or differently typed previous model gets the full bind instead of a diff.
        if (!(previousModel instanceof TelroToModel)) {
            bind(t);
            return;
        }
        TelroToModel that = (TelroToModel) previousModel;
        super.bind(t);
        // Example: previous click null and current set calls setClick; both set, even to different
        // listeners, skips it.
        if ((click == null) != (that.click == null)) {
            t.setClick(click);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            t.setInfo(info);
        }
        // Period goes through the same null-safe equals check as info, so an equal PeriodData
        // leaves the view untouched.
        if (period != null ? !period.equals(that.period) : that.period != null) {
            t.setPeriod(period);
        }
        if ((shareClick == null) != (that.shareClick == null)) {
            t.setShareClick(shareClick);
        }
    }

    @Override
    public RvItemTelroTo buildView(ViewGroup parent) {
        RvItemTelroTo view = new RvItemTelroTo(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public TelroToModel setClick(OnModelClickListener<TelroToModel, RvItemTelroTo> click) {
        // onMutation comes before the assignment so Epoxy can refuse changes to a model already
        // added.
        onMutation();
        if (click == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    /**
     * Same rule as setClick, for the share control.
     */
    public TelroToModel setShareClick(OnModelClickListener<TelroToModel, RvItemTelroTo> shareClick) {
        onMutation();
        if (shareClick == null) {
            this.shareClick = null;
        } else {
            this.shareClick = new WrappedEpoxyModelClickListener<>(shareClick);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemTelroTo t, int i) {
        // The bound callback runs before the check, so an edit made inside it is caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, t, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemTelroTo t, int i) {
        // Fails when the model was edited between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TelroToModel id(long id) {
        super.id(id);
        return this;
    }

    public TelroToModel setIdText(@Nullable CharSequence text) {
        // The text id is turned into a numeric id by Epoxy's CharSequence overload.
        super.id(text);
        return this;
    }

    public TelroToModel setInfo(AlbumItem info) {
        // Rejecting null here lets addTo rely on bit 0 meaning a real AlbumItem.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    public AlbumItem getInfo() {
        return info;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHorizontally, float percentVisibleVertically, int rootViewVisibleWidth, int rootViewVisibleHeight, RvItemTelroTo t) {
        super.onVisibilityChanged(percentVisibleHorizontally, percentVisibleVertically, rootViewVisibleWidth, rootViewVisibleHeight, t);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemTelroTo t) {
        // Listener first, then the superclass's visibility handling.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, t, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, t);
    }

    public TelroToModel setPeriod(PeriodData period) {
        // Same contract as setInfo, recorded in bit 1 for the addTo check.
        if (period == null) {
            throw new IllegalArgumentException("period cannot be null");
        }
        setFlags.set(1);
        onMutation();
        this.period = period;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(RvItemTelroTo t) {
        super.unbind(t);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, t);
        }
        // Listeners are detached from the view; info and period stay until the next bind
        // overwrites them.
        t.setShareClick(null);
        t.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checks run after super.addTo in bit order, so a model missing both values reports
        // setInfo first.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPeriod");
        }
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row: with totalSpanCount 4 it returns 4 for every position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TelroToModel)) return false;
        if (!super.equals(o)) return false;

        TelroToModel that = (TelroToModel) o;
        // Listeners are equal on presence alone and data fields on equals, the same rules bind
        // uses to decide what to push.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if (period != null ? !period.equals(that.period) : that.period != null) {
            return false;
        }
        if ((shareClick == null) != (that.shareClick == null)) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        // Period hashes by value and listeners as 1 or 0, keeping hashCode consistent with equals.
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + (shareClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemTelroToModel_{"
                + "info_AlbumListItem=" + info
                + ", period_PeriodData=" + period
                + ", shareClick_OnClickListener=" + shareClick
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemTelroTo object) {
        // Full bind: sets every field on the view, passing null for absent listeners.
        super.bind(object);
        object.setClick(click);
        object.setInfo(info);
        object.setPeriod(period);
        object.setShareClick(shareClick);
    }
}
