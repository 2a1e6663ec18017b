/*
 * Holds one required string for a RvItemSquareLinearApk view, builds that view in code and copies
 * the string onto it when bound. setInfo records the value in bit 0 of assignedFlags, and U0
 * throws if that bit is still clear, so setInfo must be called before U0 runs. W0 sets info on the
 * view every time. X0 sets it only when it differs from the previous model's value, and falls back
 * to W0 when the previous model is of another class. The three listener fields are read in v, t1
 * and x1, and equals and hashCode look only at whether each one is present.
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
 * {@link RvItemSquareLinearApk }
 */
public class SquareLinearApkModel extends o_2<RvItemSquareLinearApk>
        implements u_2<RvItemSquareLinearApk> {

    private j0_2<SquareLinearApkModel, RvItemSquareLinearApk> boundListener;
    private n0_2<SquareLinearApkModel, RvItemSquareLinearApk> visibilityListener;
    private o0_2<SquareLinearApkModel, RvItemSquareLinearApk> visibilityStateListener;
    /**
     * Only bit 0 exists and is used: it is set by setInfo and checked by
     * validateStateHasndBeenSet.
     */
    private final BitSet assignedFlags = new BitSet(1);
    private String info;

    @Override
    public void X0(RvItemSquareLinearApk rvItemSquareLinearApk, o_2 previousModel) {
        if (!(previousModel instanceof SquareLinearApkModel)) {
            // A model of another class gives nothing to compare, so every property is bound
            // through W0.
            W0(rvItemSquareLinearApk);
            return;
        }
        SquareLinearApkModel that = (SquareLinearApkModel) previousModel;

        // super.W0 is called rather than this.W0, because this class's W0 would set info
        // unconditionally and defeat the comparison below.
        super.W0(rvItemSquareLinearApk);
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            rvItemSquareLinearApk.setInfo(this.info);
        }
    }

    @Override
    public RvItemSquareLinearApk Z0(ViewGroup parent) {
        // The view is built in code, which is why a1 throws; it fills the parent's width and wraps
        // its content height.
        RvItemSquareLinearApk v = new RvItemSquareLinearApk(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void v(RvItemSquareLinearApk rvItemSquareLinearApk, int i) {
        j0_2<SquareLinearApkModel, RvItemSquareLinearApk> listener = boundListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearApk, i);
        }
        // The bound listener runs before y1, so anything it does to this model has already
        // happened when y1 receives the position.
        y1("The model was changed during the bind call.", i);
    }

    @Override
    public void O0(EpoxyViewHolder epoxyViewHolder, RvItemSquareLinearApk rvItemSquareLinearApk, int i) {
        y1("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public SquareLinearApkModel h1(long id) {
        super.h1(id);
        return this;
    }

    public SquareLinearApkModel setSequence(@Nullable CharSequence sequence) {
        super.i1(sequence);
        return this;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves assignedFlags and info as
     * they were. p1 is called before the field is written.
     */
    public SquareLinearApkModel setInfo(String info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        p1();
        this.info = info;
        return this;
    }

    @Override
    public void s1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareLinearApk rvItemSquareLinearApk) {
        super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSquareLinearApk);
    }

    @Override
    public void t1(int i, RvItemSquareLinearApk rvItemSquareLinearApk) {
        // The visibility-state listener is told before super.t1, whereas x1 calls super first and
        // its own listener after.
        o0_2<SquareLinearApkModel, RvItemSquareLinearApk> listener = visibilityStateListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearApk, i);
        }
        super.t1(i, rvItemSquareLinearApk);
    }

    @Override
    public void x1(RvItemSquareLinearApk rvItemSquareLinearApk) {
        super.x1(rvItemSquareLinearApk);
        n0_2<SquareLinearApkModel, RvItemSquareLinearApk> listener = visibilityListener;
        if (listener != null) {
            listener.a(this, rvItemSquareLinearApk);
        }
    }

    @Override
    public void U0(m_2 boundModels) {
        super.U0(boundModels);
        V0(boundModels);
        // Runs after super.U0 and V0, and throws IllegalStateException if setInfo was never called
        // on this instance.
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
        // Always throws, because Z0 creates the view directly and no layout id exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int e1() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SquareLinearApkModel)) return false;
        if (!super.equals(o)) return false;

        SquareLinearApkModel that = (SquareLinearApkModel) o;

        // Listeners are compared only by presence, so two models holding different non-null bound
        // listeners can still be equal. info uses String.equals, and null matches only null.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        return info != null ? info.equals(that.info) : that.info == null;
    }

    @Override
    public int hashCode() {
        // Mirrors equals with five multiply-by-31 steps. For a super hash h, no listeners and an
        // info hash k, the result is 31^5·h + k = 28629151·h + k, wrapping on int overflow.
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
        return "RvItemSquareLinearApkModel_{" +
                "info_String=" + info +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemSquareLinearApk rvItemSquareLinearApk) {
        // Full bind: super first, then info set unconditionally, even if it is still null because
        // setInfo was never called.
        super.W0(rvItemSquareLinearApk);
        rvItemSquareLinearApk.setInfo(info);
    }

}
