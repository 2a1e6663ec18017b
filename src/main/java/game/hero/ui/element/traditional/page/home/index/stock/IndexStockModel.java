/*
 * Holds the data for one list row that shows an IndexStockRecord in an RvItemIndexStock view built
 * in code, with an optional click handler, on types from the Epoxy library. The chained setters
 * store the record and click on the model. W0 copies both onto a view, while X0 compares with the
 * model the view showed before and copies only what differs. U0 throws if no record was set, and
 * x1 removes the click from the view when unbinding.
 */
package game.hero.ui.element.traditional.page.home.index.stock;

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

import java.util.BitSet;

import stock.IndexStockRecord;

public class IndexStockModel extends o_2<RvItemIndexStock> implements u_2<RvItemIndexStock> {

    private j0_2<IndexStockModel, RvItemIndexStock> boundListener;
    private n0_2<IndexStockModel, RvItemIndexStock> unbindListener;
    private o0_2<IndexStockModel, RvItemIndexStock> visibilityChangedListener;
    /**
     * Store the BitSet containing which of the attributes were set.
     */
    private final BitSet assignedAttributes_RvItemIndexStockModel = new BitSet(2);
    private IndexStockRecord info;
    /**
     * Holds a u0_2 made from the l0_2 given to setClick, or null when none was given.
     */
    private View.OnClickListener click;

    @Override
    public void X0(RvItemIndexStock RvItemIndexStock, o_2 previousModel) {
        // With no earlier model of this class there is nothing to compare, so every value is
        // copied through W0.
        if (!(previousModel instanceof IndexStockModel)) {
            W0(RvItemIndexStock);
            return;
        }
        IndexStockModel tmp = (IndexStockModel) previousModel;
        // Calls the superclass version, not this class's W0, so only the values found to differ
        // below reach the view.
        super.W0(RvItemIndexStock);
        // Both flags are true when the handler is null, so the view's click is reset only when
        // presence changes; one non-null handler replacing another is not pushed here.
        boolean isClickSet = this.click == null;
        boolean isClickSetPrev_newClick = tmp.click == null;
        if (isClickSet != isClickSetPrev_newClick) {
            RvItemIndexStock.setClick(click);
        }
        // Null-safe comparison: setInfo runs when one side is null and the other is not, or when
        // equals reports a difference; two equal records skip it.
        if ((info != null ? !info.equals(tmp.info) : tmp.info != null)) {
            RvItemIndexStock.setInfo(info);
        }
    }

    @Override
    public RvItemIndexStock Z0(ViewGroup parent) {
        RvItemIndexStock view = new RvItemIndexStock(parent.getContext());
        // Width follows the parent and height the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public IndexStockModel setClick(l0_2<IndexStockModel, RvItemIndexStock> newClick) {
        p1();
        // A null argument clears the handler; anything else is wrapped in a u0_2 that is stored as
        // the View.OnClickListener.
        if (newClick == null) {
            this.click = null;
        } else {
            this.click = new u0_2<>(newClick);
        }
        return this;
    }

    @Override
    public void v(RvItemIndexStock RvItemIndexStock, int position) {
        j0_2<IndexStockModel, RvItemIndexStock> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.a(this, RvItemIndexStock, position);
        }
        y1("The model was changed during the bind call.", position);
    }

    @Override
    public void O0(EpoxyViewHolder holder, RvItemIndexStock RvItemIndexStock, int position) {
        y1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndexStockModel h1(long id) {
        super.h1(id);
        return this;
    }

    public IndexStockModel setId(@Nullable CharSequence key) {
        super.i1(key);
        return this;
    }

    public IndexStockModel setInfo(IndexStockRecord info) {
        // Null is rejected before the bit is set or p1 runs, so a failed call leaves the model
        // unchanged.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedAttributes_RvItemIndexStockModel.set(0);
        p1();
        this.info = info;
        return this;
    }

    public IndexStockRecord getInfo() {
        return info;
    }

    @Override
    public void s1(float totalWidth, float totalHeight, int defaultWidth, int defaultHeight, RvItemIndexStock RvItemIndexStock) {
        super.s1(totalWidth, totalHeight, defaultWidth, defaultHeight, RvItemIndexStock);
    }

    @Override
    public void t1(int exitedScreenLeft, RvItemIndexStock RvItemIndexStock) {
        // The visibility listener sees the event before the superclass handles it.
        o0_2<IndexStockModel, RvItemIndexStock> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, RvItemIndexStock, exitedScreenLeft);
        }
        super.t1(exitedScreenLeft, RvItemIndexStock);
    }

    @Override
    public void x1(RvItemIndexStock RvItemIndexStock) {
        super.x1(RvItemIndexStock);
        // Here the superclass runs first and the unbind listener afterwards, the reverse of t1.
        n0_2<IndexStockModel, RvItemIndexStock> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, RvItemIndexStock);
        }
        // Clearing the click keeps a reused view from carrying this model's handler until its next
        // bind sets one.
        RvItemIndexStock.setClick(null);
    }

    @Override
    public void U0(m_2 diff_root) {
        super.U0(diff_root);
        V0(diff_root);
        // Bit 0 unset means setInfo was never called, and the model is refused with
        // IllegalStateException.
        if (!assignedAttributes_RvItemIndexStockModel.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @LayoutRes
    @Override
    protected int a1() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int e1() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexStockModel)) return false;
        if (!super.equals(o)) return false;

        IndexStockModel that = (IndexStockModel) o;
        // Listeners are compared only by whether each is set, not by identity or value.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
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
        // Example with a superclass hash of 0, no listeners, a record hashing to 5 and a click
        // set: 5, then 5*31+1 = 156; larger values wrap in int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // slot that always contributes zero
        result = 31 * result;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemIndexStockModel_{" +
                "info_IndexStockRecord=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemIndexStock RvItemIndexStock) {
        super.W0(RvItemIndexStock);
        // Both values are set unconditionally, unlike the selective copying in X0.
        RvItemIndexStock.setClick(click);
        RvItemIndexStock.setInfo(info);
    }

}
