/*
 * Carries a required IndexTypeInfo and an optional click listener into a full-width
 * RvItemIndexType that Z0 creates in code. U0 throws IllegalStateException unless setInfo ran
 * first. W0 writes both values on every call, while X0 writes only those that differ from a
 * previous model of this class. equals and hashCode treat info by value and each listener only as
 * present or absent, and x1 gives the view a null click once the unbound listener has run.
 */
package app.model.index;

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

import game.hero.ui.element.traditional.page.home.index.type.rv.RvItemIndexType;

import java.util.BitSet;

import indexdata.IndexTypeInfo;

public class RvItemIndexTypeModel extends o_2<RvItemIndexType> implements u_2<RvItemIndexType> {
  /**
   * Required. Only setInfo assigns it, and never to null.
   */
  private IndexTypeInfo info;

  private View.OnClickListener clickListener = null;

  /**
   * Bit 0 marks that setInfo ran; U0 throws while it is clear.
   */
  private final BitSet setFlags = new BitSet(2);

  private j0_2<RvItemIndexTypeModel, RvItemIndexType> boundListener;

  private n0_2<RvItemIndexTypeModel, RvItemIndexType> unboundListener;

  private o0_2<RvItemIndexTypeModel, RvItemIndexType> visibilityListener;

  /**
   * For a previous model of another class, W0 writes everything. For one of this class, only
   * super.W0 runs, then the click is written when its null-ness differs and info when equals
   * fails.
   */
  @Override
  public void X0(RvItemIndexType object, o_2 previousModel) {
    if (!(previousModel instanceof RvItemIndexTypeModel)) {
      W0(object);
      return;
    }
    RvItemIndexTypeModel that = (RvItemIndexTypeModel) previousModel;
    super.W0(object);
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if ((this.info != null ? !this.info.equals(that.info)
        : that.info != null)) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexType Z0(ViewGroup parent) {
    RvItemIndexType view=new RvItemIndexType(parent.getContext());
    // Full width, with height taken from the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  /**
   * Calls p1 first. A null listener clears the click; any other is wrapped in a u0_2.
   */
  public RvItemIndexTypeModel setClickListener(
          l0_2<RvItemIndexTypeModel, RvItemIndexType> clickListener) {
    this.p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RvItemIndexTypeModel, RvItemIndexType>(clickListener);
    }
    return this;
  }

  /**
   * The bound listener runs first, then y1 gets the bind-time message.
   */
  @Override
  public void v(final RvItemIndexType object, int position) {
    j0_2<RvItemIndexTypeModel, RvItemIndexType> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    super.y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexType object, int position) {
    super.y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemIndexTypeModel h1(long id) {
    super.h1(id);
    return this;
  }

  /**
   * Forwards to super.i1, allowing null, and returns this for chaining.
   */
  public RvItemIndexTypeModel setText(@Nullable CharSequence text) {
    super.i1(text);
    return this;
  }

  public RvItemIndexTypeModel setInfo(IndexTypeInfo info) {
    // Null throws IllegalArgumentException before the flag or the field changes, so a rejected
    // call leaves bit 0 as it was.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.p1();
    this.info = info;
    return this;
  }

  public IndexTypeInfo getInfo() {
    return info;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemIndexType object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void t1(int visibilityState, RvItemIndexType object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexType object) {
    super.x1(object);
    // The unbound listener runs after super.x1 and before the view's click is set to null.
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void U0(m_2 groupable) {
    super.U0(groupable);
    V0(groupable);

    // This check runs after super.U0 and V0; without setInfo the model throws
    // IllegalStateException here.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  /**
   * Throws on every call, since Z0 builds the view in code.
   */
  @Override
  @LayoutRes
  protected int a1() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views "
        + "created programmatically.");
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RvItemIndexTypeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    RvItemIndexTypeModel that = (RvItemIndexTypeModel) o;

    // Listeners count only by null-ness, and info is compared by equals once super.equals has
    // accepted the pair.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((info != null ? !info.equals(that.info) : that.info != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    return true;
  }

  /**
   * The terms are 1 or 0 for each listener and the click, plus info.hashCode(). Models with equal
   * info and a click listener on both hash alike even if the listeners differ.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemIndexTypeModel_{"
        + "info_IndexTypeInfo=" + info
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Writes click then info on every call, with no comparison.
   */
  @Override
  public void W0(RvItemIndexType object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
  }
}
