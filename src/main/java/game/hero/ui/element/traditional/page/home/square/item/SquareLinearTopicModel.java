/*
 * Holds one required string for a RvItemSquareLinearTopic view, creates that view in code with
 * content-wrapping width and parent-filling height, and sets the string on it when bound. setInfo
 * marks bit 0 of assignedFlags, and U0 throws if the bit is clear, so info must be given before U0
 * runs. W0 always pushes info to the view. X0 pushes it only when it changed from a previous model
 * of this class, otherwise it calls W0. Listeners are read in v, t1 and x1 and count in equals and
 * hashCode only by presence.
 */
package game.hero.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u_2;

import java.util.BitSet;

/**
 * {@link game.hero.ui.element.traditional.page.home.square.item.RvItemSquareLinearTopic }
 */
public class SquareLinearTopicModel extends o_2<RvItemSquareLinearTopic>
        implements u_2<RvItemSquareLinearTopic> {

    private j0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> boundListener;
    private n0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> visibilityListener;
    private o0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> visibilityStateListener;
    /**
     * One bit, set by setInfo and read by validateStateHasndBeenSet.
     */
    private final BitSet assignedFlags = new BitSet(1);
    private String info;

    @Override
    public void X0(RvItemSquareLinearTopic rvItemSquareLinearTopic, o_2 previousModel) {
        if (!(previousModel instanceof SquareLinearTopicModel)) {
            W0(rvItemSquareLinearTopic);
            return;
        }
        SquareLinearTopicModel that = (SquareLinearTopicModel) previousModel;

        // Calls super.W0 rather than this.W0 so that info is not set unconditionally. A change
        // from "x" to "y" calls setInfo("y"), while "x" to "x" does not.
        super.W0(rvItemSquareLinearTopic);
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            rvItemSquareLinearTopic.setInfo(this.info);
        }
    }

    @Override
    public RvItemSquareLinearTopic Z0(ViewGroup parent) {
        RvItemSquareLinearTopic v = new RvItemSquareLinearTopic(parent.getContext());
        // Width and height are the reverse of a full-width row: the view is only as wide as its
        // content and as tall as its parent.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void v(RvItemSquareLinearTopic rvItemSquareLinearTopic, int i) {
        j0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = boundListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearTopic, i);
        }
        // The bound listener runs first, so any change it makes to this model is already in place
        // when y1 is called with the position.
        y1("The model was changed during the bind call.", i);
    }

    @Override
    public void O0(EpoxyViewHolder epoxyViewHolder, RvItemSquareLinearTopic rvItemSquareLinearTopic, int i) {
        y1("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public SquareLinearTopicModel h1(long id) {
        super.h1(id);
        return this;
    }

    public SquareLinearTopicModel setSequence(@Nullable CharSequence sequence) {
        super.i1(sequence);
        return this;
    }

    /**
     * Passes first and the possibly empty rest array straight to k1.
     */
    public SquareLinearTopicModel setSequences(@Nullable CharSequence first, @Nullable CharSequence... rest) {
        super.k1(first, rest);
        return this;
    }

    /**
     * Null is rejected before the flag or field changes. p1 runs before info is stored.
     */
    public SquareLinearTopicModel setInfo(String info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        p1();
        this.info = info;
        return this;
    }

    @Override
    public void s1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareLinearTopic rvItemSquareLinearTopic) {
        super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSquareLinearTopic);
    }

    @Override
    public void t1(int i, RvItemSquareLinearTopic rvItemSquareLinearTopic) {
        // The listener is told before super.t1. In x1 the order is reversed: super first, then the
        // visibility listener.
        o0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = visibilityStateListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearTopic, i);
        }
        super.t1(i, rvItemSquareLinearTopic);
    }

    @Override
    public void x1(RvItemSquareLinearTopic rvItemSquareLinearTopic) {
        super.x1(rvItemSquareLinearTopic);
        n0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = visibilityListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearTopic);
        }
    }

    @Override
    public void U0(m_2 boundModels) {
        super.U0(boundModels);
        V0(boundModels);
        // Throws IllegalStateException after super.U0 and V0 if setInfo never ran.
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
        // Always throws, because Z0 builds the view without a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int d1(int spanCount, int position, int itemCount) {
        // Returns spanCount unchanged, ignoring position and itemCount.
        return spanCount;
    }

    @Override
    protected int e1() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SquareLinearTopicModel)) return false;
        if (!super.equals(o)) return false;

        SquareLinearTopicModel that = (SquareLinearTopicModel) o;

        // Equal listeners only need the same null-or-not state, and info uses String.equals.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        return info != null ? info.equals(that.info) : that.info == null;
    }

    @Override
    public int hashCode() {
        // Five multiply-by-31 steps. With super hash h, no listeners and info hash k, the result
        // is 28629151·h + k, wrapping on overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearTopicModel_{" +
                "info_String=" + info +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemSquareLinearTopic rvItemSquareLinearTopic) {
        // Full bind: info is set even when it is still null because setInfo was not called.
        super.W0(rvItemSquareLinearTopic);
        rvItemSquareLinearTopic.setInfo(info);
    }

}
