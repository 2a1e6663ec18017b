/*
 * Holds the data for one conversation-list row, which is a required ConversationItem.User2 plus
 * optional click and long-click listeners, and applies it to an RvItemHomeConversationUser view
 * built in code. Setters store values and return this for chaining. Z0 creates the view, W0 copies
 * all three values onto it, and X0 copies only those that differ from a previous model of this
 * class. U0 throws until setInfo has been called, and x1 removes both listeners from the view.
 * equals and hashCode compare info by value but each listener only by whether it is null.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.chat.conversation.ConversationItem;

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

public class HomeConversationUserModel
        extends o_2<RvItemHomeConversationUser>
        implements u_2<RvItemHomeConversationUser> {
  // Bit 0 marks that the required info value has been set.
  private final BitSet assignedFlags = new BitSet(3);
  
  /**
   * Stays null until setInfo, which rejects null, so once U0 passes this is non-null.
   */
  private ConversationItem.User2 info;
  
  /**
   * Null when no handler is set; otherwise a new u0_2 built from the l0_2 given to
   * setClickListener.
   */
  private View.OnClickListener clickListener = null;
  
  private View.OnLongClickListener longClickListener = null;
  
  private j0_2<HomeConversationUserModel, RvItemHomeConversationUser> boundListener;
  
  private n0_2<HomeConversationUserModel, RvItemHomeConversationUser> unbindListener;
  
  private o0_2<HomeConversationUserModel, RvItemHomeConversationUser> visibilityChangedListener;
  
  @Override
  public void X0(RvItemHomeConversationUser rvItemHomeConversationUser,
                 o_2 previousModel) {
    // A null previous model or one of another class fails instanceof and gives nothing to compare,
    // so every value is bound through W0.
    if (!(previousModel instanceof HomeConversationUserModel)) {
      W0(rvItemHomeConversationUser);
      return;
    }
    HomeConversationUserModel that = (HomeConversationUserModel) previousModel;
    // Calls the superclass W0 directly rather than this class's override, so only the changed
    // values below reach the view.
    super.W0(rvItemHomeConversationUser);
    // Listeners are compared only by null versus non-null. Example: previous click null and new
    // click set calls setClick, but two different non-null listeners are skipped.
    if ((clickListener == null) != (that.clickListener == null)) {
      rvItemHomeConversationUser.setClick(clickListener);
    }
    // Null-safe equality, so info is pushed only when it differs by equals from the previous
    // model's value.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      rvItemHomeConversationUser.setInfo(info);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      rvItemHomeConversationUser.setLongClick(longClickListener);
    }
  }
  
  @Override
  public RvItemHomeConversationUser Z0(ViewGroup parent) {
    RvItemHomeConversationUser v = new RvItemHomeConversationUser(parent.getContext());
    // Matches the parent's width and wraps its content in height; this is set in code because a1
    // refuses layout resources.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
  
  public HomeConversationUserModel setClickListener(
          l0_2<HomeConversationUserModel, RvItemHomeConversationUser> clickListener) {
    // p1 runs before the field is replaced, as in setInfo and setLongClickListener.
    p1();
    // Null clears the handler. A non-null one becomes a fresh u0_2 on each call, so passing the
    // same listener twice stores different objects, though equals looks only at null-ness.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<HomeConversationUserModel, RvItemHomeConversationUser>(clickListener);
    }
    return this;
  }
  
  @Override
  public void v(RvItemHomeConversationUser rvItemHomeConversationUser,
                int position) {
    if (boundListener != null) {
      boundListener.a(this, rvItemHomeConversationUser, position);
    }
    y1("The model was changed during the bind call.", position);
  }
  
  @Override
  public void O0(EpoxyViewHolder holder,
                 RvItemHomeConversationUser rvItemHomeConversationUser,
                 int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public HomeConversationUserModel h1(long id) {
    super.h1(id);
    return this;
  }
  
  public HomeConversationUserModel setIdCharSequence(@Nullable CharSequence idKey) {
    super.i1(idKey);
    return this;
  }
  
  public ConversationItem.User2 getInfo() {
    return info;
  }
  
  public HomeConversationUserModel setInfo(ConversationItem.User2 info) {
    // Null is rejected before the flag or the field changes, so the flag is never set for a null
    // value.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Sets the bit that U0 checks; nothing in this class clears it again.
    assignedFlags.set(0);
    p1();
    this.info = info;
    return this;
  }
  
  public HomeConversationUserModel setLongClickListener(
          m0_2<HomeConversationUserModel, RvItemHomeConversationUser> longClickListener) {
    p1();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new u0_2<HomeConversationUserModel, RvItemHomeConversationUser>(longClickListener);
    }
    return this;
  }
  
  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth,
                 RvItemHomeConversationUser rvItemHomeConversationUser) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemHomeConversationUser);
  }
  
  @Override
  public void t1(int visibilityState,
                 RvItemHomeConversationUser rvItemHomeConversationUser) {
    // The optional listener runs before the superclass handler.
    if (visibilityChangedListener != null) {
      visibilityChangedListener
              .a(this, rvItemHomeConversationUser, visibilityState);
    }
    super.t1(visibilityState, rvItemHomeConversationUser);
  }
  
  @Override
  public void x1(RvItemHomeConversationUser rvItemHomeConversationUser) {
    // After the superclass and the optional unbind listener run, both handlers are set to null, so
    // the view keeps no listener from this model.
    super.x1(rvItemHomeConversationUser);
    if (unbindListener != null) {
      unbindListener.a(this, rvItemHomeConversationUser);
    }
    rvItemHomeConversationUser.setClick(null);
    rvItemHomeConversationUser.setLongClick(null);
  }
  
  @Override
  public void U0(m_2 previouslyBoundModel) {
    super.U0(previouslyBoundModel);
    V0(previouslyBoundModel);
    // Checked after super.U0 and V0, so a model whose setInfo was never called throws here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }
  
  @Override
  @LayoutRes
  protected int a1() {
    // Z0 builds the view in code, so there is no layout resource id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  // Always spans the full row.
  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  
  @Override
  protected int e1() {
    return 0;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof HomeConversationUserModel)) { return false; }
    if (!super.equals(o)) { return false; }
    HomeConversationUserModel that = (HomeConversationUserModel) o;
    // Only info is compared by value; each listener counts only by its presence.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
      return false;
    if (info != null ? !info.equals(that.info) : that.info != null) { return false; }
    if ((clickListener == null) != (that.clickListener == null)) { return false; }
    if ((longClickListener == null) != (that.longClickListener == null)) { return false; }
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and info adds its own hash, so models equal under
    // equals get the same hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    return "RvItemHomeConversationUserModel_{"
            + "info_User=" + info
            + ", click_OnClickListener=" + clickListener
            + ", longClick_OnLongClickListener=" + longClickListener
            + "}"
            + super.toString();
  }
  
  @Override
  public void W0(RvItemHomeConversationUser rvItemHomeConversationUser) {
    // Unlike X0, this pushes every value unconditionally, and a null listener clears any handler
    // already on the view.
    super.W0(rvItemHomeConversationUser);
    rvItemHomeConversationUser.setClick(clickListener);
    rvItemHomeConversationUser.setInfo(info);
    rvItemHomeConversationUser.setLongClick(longClickListener);
  }
}
