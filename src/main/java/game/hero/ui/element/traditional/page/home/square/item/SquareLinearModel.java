/*
 * Holds a required SquareItem.SquareItemInfo and an optional click handler for a
 * RvItemSquareLinear view, builds that view in code and copies both onto it when bound. setInfo
 * sets bit 0 of assignedFlags, and U0 throws if it is clear, so info must be set before U0 runs. A
 * listener given to setClickListener is wrapped in a u0_2, which is the View.OnClickListener
 * handed to the view. W0 sets the click handler and info every time, X0 only when they differ from
 * the previous model, and x1 removes the handler from the view. d1 returns the span count it is
 * given.
 */
package game.hero.ui.element.traditional.page.home.square.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import game.hero.data.entity.square.SquareItem;

import java.util.BitSet;

/**
 * {@link game.hero.ui.element.traditional.page.home.square.item.RvItemSquareLinear}
 */
public class SquareLinearModel extends o_2<RvItemSquareLinear>
        implements u_2<RvItemSquareLinear> {

    private j0_2<SquareLinearModel, RvItemSquareLinear> boundListener;
    private n0_2<SquareLinearModel, RvItemSquareLinear> visibilityListener;
    private o0_2<SquareLinearModel, RvItemSquareLinear> visibilityStateListener;
    /**
     * Two bits are allocated, but only bit 0, for info, is ever set or checked.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private SquareItem.SquareItemInfo info;
    /**
     * Null means no handler; otherwise it holds the u0_2 wrapper built by setClickListener.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void X0(RvItemSquareLinear rvItemSquareLinear, o_2 previousModel) {
        if (!(previousModel instanceof SquareLinearModel)) {
            W0(rvItemSquareLinear);
            return;
        }
        SquareLinearModel that = (SquareLinearModel) previousModel;

        super.W0(rvItemSquareLinear);
        // Handlers are compared only by presence, so replacing one non-null handler with another
        // does not call setClick on this path.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            rvItemSquareLinear.setClick(this.clickListener);
        }
        // Uses SquareItemInfo.equals. A null on exactly one side counts as a change.
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            rvItemSquareLinear.setInfo(this.info);
        }
    }

    @Override
    public RvItemSquareLinear Z0(ViewGroup parent) {
        RvItemSquareLinear v = new RvItemSquareLinear(parent.getContext());
        // Full parent width and content-wrapping height; a1 throws because no layout resource is
        // used.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * p1 runs first, even for a null argument. Null clears the handler; otherwise the caller's
     * listener is wrapped so it can be stored as a View.OnClickListener.
     */
    public SquareLinearModel setClickListener(l0_2<SquareLinearModel, RvItemSquareLinear> clickListener) {
        this.p1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new u0_2<>(clickListener);
        }
        return this;
    }

    @Override
    public void v(RvItemSquareLinear rvItemSquareLinear, int i) {
        j0_2<SquareLinearModel, RvItemSquareLinear> listener = boundListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinear, i);
        }
        y1("The model was changed during the bind call.", i);
    }

    @Override
    public void O0(EpoxyViewHolder epoxyViewHolder, RvItemSquareLinear rvItemSquareLinear, int i) {
        y1("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public SquareLinearModel h1(long id) {
        super.h1(id);
        return this;
    }

    public SquareLinearModel setSequence(@Nullable CharSequence sequence) {
        super.i1(sequence);
        return this;
    }

    /**
     * Returns null until setInfo has been called.
     */
    public SquareItem.SquareItemInfo getInfo() {
        return info;
    }

    public SquareLinearModel setInfo(SquareItem.SquareItemInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        p1();
        this.info = info;
        return this;
    }

    @Override
    public void s1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareLinear rvItemSquareLinear) {
        super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSquareLinear);
    }

    /**
     * Of the three listeners, only this one has a setter. t1 passes it the model, the view and its
     * int argument before calling super.t1.
     */
    public SquareLinearModel setVisibilityStateListener(o0_2<SquareLinearModel, RvItemSquareLinear> visibilityStateChangedListener) {
        p1();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void t1(int i, RvItemSquareLinear rvItemSquareLinear) {
        o0_2<SquareLinearModel, RvItemSquareLinear> listener = visibilityStateListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinear, i);
        }
        super.t1(i, rvItemSquareLinear);
    }

    @Override
    public void x1(RvItemSquareLinear rvItemSquareLinear) {
        super.x1(rvItemSquareLinear);
        n0_2<SquareLinearModel, RvItemSquareLinear> listener = visibilityListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinear);
        }
        // The view's click handler is removed after the visibility listener runs. Only W0, or X0
        // seeing a change in handler presence, sets it again.
        rvItemSquareLinear.setClick(null);
    }

    @Override
    public void U0(m_2 boundModels) {
        super.U0(boundModels);
        V0(boundModels);
        // Throws IllegalStateException after super.U0 and V0 if setInfo was never called.
        validateStateHasndBeenSet();
    }

    private void validateStateHasndBeenSet() {
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int a1() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int d1(int spanCount, int position, int itemCount) {
        // Returns spanCount unchanged for every position and itemCount. For example, 4 gives 4.
        return spanCount;
    }

    @Override
    protected int e1() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SquareLinearModel)) return false;
        if (!super.equals(o)) return false;

        SquareLinearModel that = (SquareLinearModel) o;

        // The four listeners are compared only by null versus non-null, and info is compared with
        // SquareItemInfo.equals.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Six multiply-by-31 steps in equals order. For a super hash h, no listeners and an info
        // hash k, the result is 31^6·h + 31·k = 887503681·h + 31·k; a click handler adds 1.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearModel_{" +
                "info_Linear=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemSquareLinear rvItemSquareLinear) {
        super.W0(rvItemSquareLinear);
        // The click handler is set before info, and both are set unconditionally; either may be
        // null.
        rvItemSquareLinear.setClick(clickListener);
        rvItemSquareLinear.setInfo(info);
    }

}
