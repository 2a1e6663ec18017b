/*
 * Holds the data for one list row that shows a ConversationItem.Channel in an
 * RvItemHomeConversationChannel view built in code, with optional click and long-click handlers,
 * on types from the Epoxy library. Chained setters store the values; W0 copies all three onto a
 * view, and X0 copies only those that differ from the model the view showed before. U0 throws when
 * no channel was set, and x1 removes both handlers from the view on unbinding. equals and hashCode
 * use the channel's value but only whether each handler and listener is present.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import java.util.BitSet;

import app.chat.conversation.ConversationItem;

public class HomeConversationChannelModel extends o_2<RvItemHomeConversationChannel> implements u_2<RvItemHomeConversationChannel> {

    private j0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> boundListener;
    private n0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> unbindListener;
    private o0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> visibilityChangedListener;
    /**
     * Store the BitSet containing which of the attributes were set.
     */
    private final BitSet assignedAttributes_RvItemHomeConversationChannelModel = new BitSet(3);
    private ConversationItem.Channel info;
    private View.OnClickListener click;
    /**
     * Like click, holds a u0_2 wrapping the listener given to setLongClick, or null.
     */
    private View.OnLongClickListener longClick;

    @Override
    public void X0(RvItemHomeConversationChannel RvItemHomeConversationChannel, o_2 previousModel) {
        // A previous model of another class cannot be compared field by field, so W0 copies
        // everything.
        if (!(previousModel instanceof HomeConversationChannelModel)) {
            W0(RvItemHomeConversationChannel);
            return;
        }
        HomeConversationChannelModel tmp = (HomeConversationChannelModel) previousModel;
        // Only the superclass part of binding runs in full; the three checks below decide what
        // else reaches the view.
        super.W0(RvItemHomeConversationChannel);
        // The flags are true when the handler is null, so setClick is called only when one model
        // has a handler and the other does not.
        boolean isClickSet = this.click == null;
        boolean isClickSetPrev_newClick = tmp.click == null;
        if (isClickSet != isClickSetPrev_newClick) {
            RvItemHomeConversationChannel.setClick(click);
        }
        // The channel is pushed when exactly one side is null or equals reports a difference.
        if ((info != null ? !info.equals(tmp.info) : tmp.info != null)) {
            RvItemHomeConversationChannel.setInfo(info);
        }
        // Long click follows the same presence-only rule as click.
        boolean isLongClickSet = this.longClick == null;
        boolean isLongClickSetPrev_newLongClick = tmp.longClick == null;
        if (isLongClickSet != isLongClickSetPrev_newLongClick) {
            RvItemHomeConversationChannel.setLongClick(longClick);
        }
    }

    @Override
    public RvItemHomeConversationChannel Z0(ViewGroup parent) {
        RvItemHomeConversationChannel view = new RvItemHomeConversationChannel(parent.getContext());
        // Width matches the parent and height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public HomeConversationChannelModel setClick(l0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> newClick) {
        p1();
        // A null argument clears the handler; anything else is wrapped in a u0_2 so it fits the
        // View.OnClickListener field.
        if (newClick == null) {
            this.click = null;
        } else {
            this.click = new u0_2<>(newClick);
        }
        return this;
    }

    @Override
    public void v(RvItemHomeConversationChannel RvItemHomeConversationChannel, int position) {
        j0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.a(this, RvItemHomeConversationChannel, position);
        }
        y1("The model was changed during the bind call.", position);
    }

    @Override
    public void O0(EpoxyViewHolder holder, RvItemHomeConversationChannel RvItemHomeConversationChannel, int position) {
        y1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int d1(int width, int height, int position) {
        // Returns the width argument unchanged whatever the height and position; e.g. a width of 4
        // gives 4.
        return width;
    }

    @Override
    public HomeConversationChannelModel h1(long id) {
        super.h1(id);
        return this;
    }

    public HomeConversationChannelModel setId(@Nullable CharSequence key) {
        super.i1(key);
        return this;
    }

    public ConversationItem.Channel getInfo() {
        return info;
    }

    public HomeConversationChannelModel setInfo(ConversationItem.Channel info) {
        // Rejects null before touching the BitSet or calling p1, so a failed call changes nothing;
        // bit 0 then records that a channel was given.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedAttributes_RvItemHomeConversationChannelModel.set(0);
        p1();
        this.info = info;
        return this;
    }

    public HomeConversationChannelModel setLongClick(m0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> newLongClick) {
        p1();
        // Same wrapping rule as setClick, with the u0_2 stored as the View.OnLongClickListener.
        if (newLongClick == null) {
            this.longClick = null;
        } else {
            this.longClick = new u0_2<>(newLongClick);
        }
        return this;
    }

    @Override
    public void s1(float totalWidth, float totalHeight, int defaultWidth, int defaultHeight, RvItemHomeConversationChannel RvItemHomeConversationChannel) {
        super.s1(totalWidth, totalHeight, defaultWidth, defaultHeight, RvItemHomeConversationChannel);
    }

    @Override
    public void t1(int exitedScreenLeft, RvItemHomeConversationChannel RvItemHomeConversationChannel) {
        o0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, RvItemHomeConversationChannel, exitedScreenLeft);
        }
        super.t1(exitedScreenLeft, RvItemHomeConversationChannel);
    }

    @Override
    public void x1(RvItemHomeConversationChannel RvItemHomeConversationChannel) {
        super.x1(RvItemHomeConversationChannel);
        // The superclass runs before the unbind listener here, the opposite order to t1.
        n0_2<HomeConversationChannelModel, RvItemHomeConversationChannel> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, RvItemHomeConversationChannel);
        }
        // Both handlers are cleared so a reused view does not keep this model's listeners until
        // the next bind.
        RvItemHomeConversationChannel.setClick(null);
        RvItemHomeConversationChannel.setLongClick(null);
    }

    @Override
    public void U0(m_2 diff_root) {
        super.U0(diff_root);
        V0(diff_root);
        // Refuses a model whose setInfo was never called, even when the click handlers were set.
        if (!assignedAttributes_RvItemHomeConversationChannelModel.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @LayoutRes
    @Override
    protected int a1() {
        // Views come from Z0, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int e1() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeConversationChannelModel)) return false;
        if (!super.equals(o)) return false;

        HomeConversationChannelModel that = (HomeConversationChannelModel) o;
        // Listeners count as equal when both are set or both are null; their contents are not
        // compared.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // The channel is the only field compared by value.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        if ((longClick == null) != (that.longClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next term; with a super hash of 0, no listeners,
        // a channel hashing to 2, a click and no long click, the result is (2*31+1)*31+0 = 1953.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // slot that always contributes zero
        result = 31 * result;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        result = 31 * result + (longClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationChannelModel_{" +
                "info_Channel=" + info +
                ", click_OnClickListener=" + click +
                ", longClick_OnLongClickListener=" + longClick +
                "}" + super.toString();
    }

    @Override
    public void W0(RvItemHomeConversationChannel RvItemHomeConversationChannel) {
        super.W0(RvItemHomeConversationChannel);
        // All three values are applied unconditionally, in contrast to X0.
        RvItemHomeConversationChannel.setClick(click);
        RvItemHomeConversationChannel.setInfo(info);
        RvItemHomeConversationChannel.setLongClick(longClick);
    }

}
