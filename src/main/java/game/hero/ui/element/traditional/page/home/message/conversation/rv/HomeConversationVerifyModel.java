/*
 * Holds the data for one row, which is a required GroupVerifyCountInfo plus optional click and
 * long-click listeners, and applies it to an RvItemHomeConversationVerify view built in code.
 * Setters store values and return this for chaining. Z0 creates the view, W0 copies all three
 * values onto it, and X0 copies only those that differ from a previous model of this class. U0
 * throws unless setInfo was called, and x1 removes both listeners from the view. equals and
 * hashCode compare info by value but each listener only by whether it is null.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import group.GroupVerifyCountInfo;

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

public class HomeConversationVerifyModel
        extends o_2<RvItemHomeConversationVerify>
        implements u_2<RvItemHomeConversationVerify> {
  // Bit 0 marks that the required info value has been set.
  private final BitSet assignedFlags = new BitSet(3);
  
  /**
   * Stays null until setInfo, which rejects null; no getter for it is defined in this class.
   */
  private GroupVerifyCountInfo info;
  
  /**
   * Null when no handler is set; otherwise a new u0_2 built from the listener given to
   * setClickListener.
   */
  private View.OnClickListener clickListener = null;
  
  private View.OnLongClickListener longClickListener = null;
  
  private j0_2<HomeConversationVerifyModel, RvItemHomeConversationVerify> boundListener;
  
  private n0_2<HomeConversationVerifyModel, RvItemHomeConversationVerify> unbindListener;
  
  private o0_2<HomeConversationVerifyModel, RvItemHomeConversationVerify> visibilityChangedListener;
  
  @Override
  public void X0(RvItemHomeConversationVerify rvItemHomeConversationVerify,
                 o_2 previousModel) {
    // Any previous model that fails instanceof, null included, is treated as new, so every value
    // is bound through W0.
    if (!(previousModel instanceof HomeConversationVerifyModel)) {
      W0(rvItemHomeConversationVerify);
      return;
    }
    HomeConversationVerifyModel that = (HomeConversationVerifyModel) previousModel;
    // Calls the superclass W0 rather than the override, so the view receives only the differences
    // checked below.
    super.W0(rvItemHomeConversationVerify);
    // Only a change between null and non-null triggers setClick. Example: both models holding
    // different non-null listeners leaves the view's handler unchanged.
    if ((clickListener == null) != (that.clickListener == null)) {
      rvItemHomeConversationVerify.setClick(clickListener);
    }
    // Null-safe equality: the view gets the new info only when it differs by equals from the
    // previous model's value.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      rvItemHomeConversationVerify.setInfo(info);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      rvItemHomeConversationVerify.setLongClick(longClickListener);
    }
  }
  
  @Override
  public RvItemHomeConversationVerify Z0(ViewGroup parent) {
    RvItemHomeConversationVerify v = new RvItemHomeConversationVerify(parent.getContext());
    // Width matches the parent and height wraps the content, since no layout resource supplies
    // these.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
  
  public HomeConversationVerifyModel setClickListener(
          l0_2<HomeConversationVerifyModel, RvItemHomeConversationVerify> clickListener) {
    // p1 is called before the field changes, as in the other setters that change a field.
    p1();
    // Null removes the handler; otherwise a new u0_2 is created on every call.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<HomeConversationVerifyModel, RvItemHomeConversationVerify>(clickListener);
    }
    return this;
  }
  
  @Override
  public void v(RvItemHomeConversationVerify rvItemHomeConversationVerify,
                int position) {
    if (boundListener != null) {
      boundListener.a(this, rvItemHomeConversationVerify, position);
    }
    y1("The model was changed during the bind call.", position);
  }
  
  @Override
  public void O0(EpoxyViewHolder holder,
                 RvItemHomeConversationVerify rvItemHomeConversationVerify,
                 int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public HomeConversationVerifyModel h1(long id) {
    super.h1(id);
    return this;
  }
  
  public HomeConversationVerifyModel setIdCharSequence(@Nullable CharSequence idKey) {
    super.i1(idKey);
    return this;
  }
  
  public HomeConversationVerifyModel setInfo(GroupVerifyCountInfo info) {
    // The null check runs first, so a failed call leaves the flag and the field untouched.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Records that the required value is present; U0 throws if this bit is still clear.
    assignedFlags.set(0);
    p1();
    this.info = info;
    return this;
  }
  
  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth,
                 RvItemHomeConversationVerify rvItemHomeConversationVerify) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemHomeConversationVerify);
  }
  
  @Override
  public void t1(int visibilityState,
                 RvItemHomeConversationVerify rvItemHomeConversationVerify) {
    // The optional listener is notified before the superclass handler runs.
    if (visibilityChangedListener != null) {
      visibilityChangedListener
              .a(this, rvItemHomeConversationVerify, visibilityState);
    }
    super.t1(visibilityState, rvItemHomeConversationVerify);
  }
  
  @Override
  public void x1(RvItemHomeConversationVerify rvItemHomeConversationVerify) {
    super.x1(rvItemHomeConversationVerify);
    if (unbindListener != null) {
      unbindListener.a(this, rvItemHomeConversationVerify);
    }
    // Both handlers are set to null after the superclass and unbind listener run, so the view
    // keeps no listener from this model.
    rvItemHomeConversationVerify.setClick(null);
    rvItemHomeConversationVerify.setLongClick(null);
  }
  
  @Override
  public void U0(m_2 previouslyBoundModel) {
    super.U0(previouslyBoundModel);
    V0(previouslyBoundModel);
    // Runs after super.U0 and V0, so a model built without setInfo throws here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }
  
  @Override
  @LayoutRes
  protected int a1() {
    // The view is always created by Z0, so asking for a layout id throws instead.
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
    if (!(o instanceof HomeConversationVerifyModel)) { return false; }
    if (!super.equals(o)) { return false; }
    HomeConversationVerifyModel that = (HomeConversationVerifyModel) o;
    // Listener fields count only by presence; info is the only field compared by value.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) { return false; }
    if ((clickListener == null) != (that.clickListener == null)) { return false; }
    if ((longClickListener == null) != (that.longClickListener == null)) { return false; }
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals field for field, so models equal under equals hash the same.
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
    return "RvItemHomeConversationVerifyModel_{"
            + "info_LanleRiaCountInfo=" + info
            + ", click_OnClickListener=" + clickListener
            + ", longClick_OnLongClickListener=" + longClickListener
            + "}"
            + super.toString();
  }
  
  @Override
  public void W0(RvItemHomeConversationVerify rvItemHomeConversationVerify) {
    // Sets all three values unconditionally; a null listener clears any handler left on the view.
    super.W0(rvItemHomeConversationVerify);
    rvItemHomeConversationVerify.setClick(clickListener);
    rvItemHomeConversationVerify.setInfo(info);
    rvItemHomeConversationVerify.setLongClick(longClickListener);
  }
}
