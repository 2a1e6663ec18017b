/*
 * Holds the data for one list row that shows a list of nested models in an
 * RvItemHomeConversationFindContainer view built in code, plus an optional a_2 handler passed to
 * the view's setMoreClick, on types from the Epoxy library. Chained setters store the values; W0
 * copies both onto a view and X0 copies only those that differ from the previously shown model. U0
 * throws when setItems was never called, and x1 clears the more-click on unbinding. equals and
 * hashCode compare the list by value but the handler and listeners only by presence.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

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
import java.util.List;

import nr.a0_2;
import xr.a_2;

public class HomeConversationFindContainerModel extends o_2<RvItemHomeConversationFindContainer> implements u_2<RvItemHomeConversationFindContainer> {

    private j0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> boundListener;
    private n0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> unbindListener;
    private o0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> visibilityChangedListener;
    /**
     * Store the BitSet containing which of the attributes were set.
     */
    private final BitSet assignedAttributes_RvItemHomeConversationFindContainerModel = new BitSet(2);
    /**
     * Nested models handed to the view's setInfo; List.equals makes two lists equal when they hold
     * equal models in the same order.
     */
    private List<? extends o_2<?>> items;
    /**
     * Stored exactly as passed to setMoreClick, with no wrapping; null is allowed.
     */
    private a_2<a0_2> moreClick;

    @Override
    public void X0(RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer, o_2 previousModel) {
        // With no previous model of this class to compare, W0 copies both values.
        if (!(previousModel instanceof HomeConversationFindContainerModel)) {
            W0(RvItemHomeConversationFindContainer);
            return;
        }
        HomeConversationFindContainerModel tmp = (HomeConversationFindContainerModel) previousModel;
        super.W0(RvItemHomeConversationFindContainer);
        // The flags are true when the handler is null, so the view's setMoreClick is called only
        // when presence differs between the two models.
        boolean isMoreClickSet = this.moreClick == null;
        boolean isMoreClickSetPrev_newMoreClick = tmp.moreClick == null;
        if (isMoreClickSet != isMoreClickSetPrev_newMoreClick) {
            RvItemHomeConversationFindContainer.setMoreClick(moreClick);
        }
        // The list is pushed when one side is null and the other not, or when List.equals finds a
        // difference; e.g. a list of the same models in a new order is pushed.
        if ((items != null ? !items.equals(tmp.items) : tmp.items != null)) {
            RvItemHomeConversationFindContainer.setInfo(items);
        }
    }

    @Override
    public RvItemHomeConversationFindContainer Z0(ViewGroup parent) {
        RvItemHomeConversationFindContainer view = new RvItemHomeConversationFindContainer(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width from the parent, height from the content.
        return view;
    }

    @Override
    public void v(RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer, int position) {
        j0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.a(this, RvItemHomeConversationFindContainer, position);
        }
        y1("The model was changed during the bind call.", position);
    }

    @Override
    public void O0(EpoxyViewHolder holder, RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer, int position) {
        y1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int d1(int width, int height, int position) {
        // The width argument is returned as is; height and position play no part.
        return width;
    }

    @Override
    public HomeConversationFindContainerModel h1(long id) {
        super.h1(id);
        return this;
    }

    public HomeConversationFindContainerModel setId(@Nullable CharSequence key) {
        super.i1(key);
        return this;
    }

    public HomeConversationFindContainerModel setItems(List<? extends o_2<?>> items) {
        // Null is rejected before the bit is set or p1 runs, leaving the model unchanged on
        // failure.
        if (items == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Bit 0 is the flag U0 checks, so setItems must be called at least once before U0.
        assignedAttributes_RvItemHomeConversationFindContainerModel.set(0);
        p1();
        this.items = items;
        return this;
    }

    public HomeConversationFindContainerModel setMoreClick(a_2<a0_2> moreClick) {
        // Unlike setItems, null is accepted here and simply stored.
        p1();
        this.moreClick = moreClick;
        return this;
    }

    @Override
    public void s1(float totalWidth, float totalHeight, int defaultWidth, int defaultHeight, RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer) {
        super.s1(totalWidth, totalHeight, defaultWidth, defaultHeight, RvItemHomeConversationFindContainer);
    }

    @Override
    public void t1(int exitedScreenLeft, RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer) {
        // The visibility listener runs before the superclass handling.
        o0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, RvItemHomeConversationFindContainer, exitedScreenLeft);
        }
        super.t1(exitedScreenLeft, RvItemHomeConversationFindContainer);
    }

    @Override
    public void x1(RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer) {
        // Superclass first, then the unbind listener, then the view's handler is cleared.
        super.x1(RvItemHomeConversationFindContainer);
        n0_2<HomeConversationFindContainerModel, RvItemHomeConversationFindContainer> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, RvItemHomeConversationFindContainer);
        }
        // Passing null keeps a reused view from holding this model's handler after unbinding.
        RvItemHomeConversationFindContainer.setMoreClick(null);
    }

    @Override
    public void U0(m_2 diff_root) {
        super.U0(diff_root);
        V0(diff_root);
        // A model built with only setMoreClick is refused here with IllegalStateException.
        if (!assignedAttributes_RvItemHomeConversationFindContainerModel.get(0)) {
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
        if (!(o instanceof HomeConversationFindContainerModel)) return false;
        if (!super.equals(o)) return false;

        HomeConversationFindContainerModel that = (HomeConversationFindContainerModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // Compared by List.equals, which checks each element model with its own equals.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        if ((moreClick == null) != (that.moreClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // slot that always contributes zero
        result = 31 * result;
        // With a super hash of 0, no listeners, a list hashing to 3 and a handler set, the result
        // is 3*31+1 = 94.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (moreClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the list is printed alongside the superclass string.
        return "RvItemHomeConversationFindContainerModel_{" +
                "info_List=" + items +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemHomeConversationFindContainer RvItemHomeConversationFindContainer) {
        super.W0(RvItemHomeConversationFindContainer);
        // Both values are set without comparison.
        RvItemHomeConversationFindContainer.setMoreClick(moreClick);
        RvItemHomeConversationFindContainer.setInfo(items);
    }

}
