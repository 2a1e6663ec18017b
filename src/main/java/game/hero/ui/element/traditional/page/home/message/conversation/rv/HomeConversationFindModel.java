/*
 * Holds the data for one list row that shows a GroupRecommendInfo in an RvItemHomeConversationFind
 * view built in code, with an optional click handler, on types from the Epoxy library. Chained
 * setters store the values; W0 copies both onto a view, and X0 copies only those that differ from
 * the model the view showed before. U0 throws when the info was never set, and x1 removes the
 * click when unbinding. equals and hashCode use the info's value but only whether the click and
 * listeners are present.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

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

import group.GroupRecommendInfo;

public class HomeConversationFindModel extends o_2<RvItemHomeConversationFind> implements u_2<RvItemHomeConversationFind> {

    private j0_2<HomeConversationFindModel, RvItemHomeConversationFind> boundListener;
    private n0_2<HomeConversationFindModel, RvItemHomeConversationFind> unbindListener;
    private o0_2<HomeConversationFindModel, RvItemHomeConversationFind> visibilityChangedListener;
    /**
     * Store the BitSet containing which of the attributes were set.
     */
    private final BitSet assignedAttributes_RvItemHomeConversationFindModel = new BitSet(2);
    private GroupRecommendInfo info;
    /**
     * A u0_2 built by setClick from an l0_2, or null.
     */
    private View.OnClickListener click;

    @Override
    public void X0(RvItemHomeConversationFind RvItemHomeConversationFind, o_2 previousModel) {
        // Another model class cannot be diffed, so everything is copied through W0.
        if (!(previousModel instanceof HomeConversationFindModel)) {
            W0(RvItemHomeConversationFind);
            return;
        }
        HomeConversationFindModel tmp = (HomeConversationFindModel) previousModel;
        // Only the superclass part runs in full; the two checks below add what changed.
        super.W0(RvItemHomeConversationFind);
        // True means no handler; setClick runs only when one model has a handler and the other
        // lacks one.
        boolean isClickSet = this.click == null;
        boolean isClickSetPrev_newClick = tmp.click == null;
        if (isClickSet != isClickSetPrev_newClick) {
            RvItemHomeConversationFind.setClick(click);
        }
        // setInfo runs when exactly one side is null or equals reports a difference.
        if ((info != null ? !info.equals(tmp.info) : tmp.info != null)) {
            RvItemHomeConversationFind.setInfo(info);
        }
    }

    @Override
    public RvItemHomeConversationFind Z0(ViewGroup parent) {
        RvItemHomeConversationFind view = new RvItemHomeConversationFind(parent.getContext());
        // Unlike the other rows, both width and height wrap the content, so the row does not
        // stretch to the parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public HomeConversationFindModel setClick(l0_2<HomeConversationFindModel, RvItemHomeConversationFind> newClick) {
        p1();
        // Null clears the handler; any other l0_2 is wrapped in a u0_2 for the
        // View.OnClickListener field.
        if (newClick == null) {
            this.click = null;
        } else {
            this.click = new u0_2<>(newClick);
        }
        return this;
    }

    @Override
    public void v(RvItemHomeConversationFind RvItemHomeConversationFind, int position) {
        j0_2<HomeConversationFindModel, RvItemHomeConversationFind> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.a(this, RvItemHomeConversationFind, position);
        }
        y1("The model was changed during the bind call.", position);
    }

    @Override
    public void O0(EpoxyViewHolder holder, RvItemHomeConversationFind RvItemHomeConversationFind, int position) {
        y1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int d1(int width, int height, int position) {
        // Returns the width argument; e.g. width 6, height 3, position 0 gives 6.
        return width;
    }

    @Override
    public HomeConversationFindModel h1(long id) {
        super.h1(id);
        return this;
    }

    public HomeConversationFindModel setId(@Nullable CharSequence key) {
        super.i1(key);
        return this;
    }

    public GroupRecommendInfo getInfo() {
        return info;
    }

    public HomeConversationFindModel setInfo(GroupRecommendInfo info) {
        // Null is rejected before any state changes, so a failed call leaves the bit and field as
        // they were.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Bit 0 marks that info was given, which U0 requires.
        assignedAttributes_RvItemHomeConversationFindModel.set(0);
        p1();
        this.info = info;
        return this;
    }

    @Override
    public void s1(float totalWidth, float totalHeight, int defaultWidth, int defaultHeight, RvItemHomeConversationFind RvItemHomeConversationFind) {
        super.s1(totalWidth, totalHeight, defaultWidth, defaultHeight, RvItemHomeConversationFind);
    }

    @Override
    public void t1(int exitedScreenLeft, RvItemHomeConversationFind RvItemHomeConversationFind) {
        // Local copy so the null check and call use one reference; the listener runs before the
        // superclass.
        o0_2<HomeConversationFindModel, RvItemHomeConversationFind> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, RvItemHomeConversationFind, exitedScreenLeft);
        }
        super.t1(exitedScreenLeft, RvItemHomeConversationFind);
    }

    @Override
    public void x1(RvItemHomeConversationFind RvItemHomeConversationFind) {
        // Superclass first, then the unbind listener.
        super.x1(RvItemHomeConversationFind);
        n0_2<HomeConversationFindModel, RvItemHomeConversationFind> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, RvItemHomeConversationFind);
        }
        // Clears the handler so a recycled view carries no click from this model until rebound.
        RvItemHomeConversationFind.setClick(null);
    }

    @Override
    public void U0(m_2 diff_root) {
        super.U0(diff_root);
        V0(diff_root);
        // A model given only a click or id is refused here.
        if (!assignedAttributes_RvItemHomeConversationFindModel.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @LayoutRes
    @Override
    protected int a1() {
        // The view is made in Z0, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int e1() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeConversationFindModel)) return false;
        if (!super.equals(o)) return false;

        HomeConversationFindModel that = (HomeConversationFindModel) o;
        // Listeners match when both are set or both null, whatever they hold.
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
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // slot that always contributes zero
        result = 31 * result;
        // With a super hash of 0, no listeners, info hashing to 7 and no click: 7*31+0 = 217.
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints info and click, then the superclass string.
        return "RvItemHomeConversationFindModel_{" +
                "info_GroupRecommendInfo=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemHomeConversationFind RvItemHomeConversationFind) {
        super.W0(RvItemHomeConversationFind);
        // Click then info, each set without comparison.
        RvItemHomeConversationFind.setClick(click);
        RvItemHomeConversationFind.setInfo(info);
    }

}
