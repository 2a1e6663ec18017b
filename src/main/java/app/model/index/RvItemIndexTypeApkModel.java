/*
 * Carries a required SimpleApkInfo2 and an optional click listener into an RvItemIndexTypeApk that
 * Z0 creates in code, wrapping its content in both directions. setInfo must run before U0, which
 * otherwise throws IllegalStateException. W0 then writes both values to the view, while X0 writes
 * only those that differ from a previous model of this class. x1 hands the view a null click after
 * the unbound listener has run, and equals and hashCode take info by value and the listeners only
 * by whether they are null.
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

import game.hero.data.entity.apk.simple.SimpleApkInfo2;
import game.hero.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeApk;

import java.util.BitSet;

public class RvItemIndexTypeApkModel extends o_2<RvItemIndexTypeApk> implements u_2<RvItemIndexTypeApk> {
  /**
   * Required. Only setInfo assigns it, and setInfo rejects null; X0 and equals compare it with
   * equals.
   */
  private SimpleApkInfo2 info;

  private View.OnClickListener clickListener = null;

  /**
   * Bit 0 records that setInfo was called. U0 throws while it is clear.
   */
  private final BitSet setFlags = new BitSet(2);

  private j0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk> boundListener;

  private n0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk> unboundListener;

  private o0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk> visibilityListener;

  /**
   * With a previous model of another class, every field goes through W0. Otherwise only super.W0
   * runs, and each field is written only if it changed: the click when it flips between null and
   * non-null, info when equals fails.
   */
  @Override
  public void X0(RvItemIndexTypeApk object, o_2 previousModel) {
    if (!(previousModel instanceof RvItemIndexTypeApkModel)) {
      W0(object);
      return;
    }
    RvItemIndexTypeApkModel that = (RvItemIndexTypeApkModel) previousModel;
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
  public RvItemIndexTypeApk Z0(ViewGroup parent) {
    RvItemIndexTypeApk view=new RvItemIndexTypeApk(parent.getContext());
    // Width and height both wrap the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  public RvItemIndexTypeApkModel setClickListener(
          l0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk> clickListener) {
    // p1 is called before the field changes. A null argument clears the click; any other is
    // wrapped in a u0_2.
    this.p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk>(clickListener);
    }
    return this;
  }

  /**
   * The bound listener gets the view and position first, and y1 receives its message only after
   * that listener returns.
   */
  @Override
  public void v(final RvItemIndexTypeApk object, int position) {
    j0_2<RvItemIndexTypeApkModel, RvItemIndexTypeApk> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    super.y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexTypeApk object, int position) {
    super.y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemIndexTypeApkModel h1(long id) {
    super.h1(id);
    return this;
  }

  /**
   * Hands the text to super.i1 and returns this for chaining; null is allowed.
   */
  public RvItemIndexTypeApkModel setText(@Nullable CharSequence text) {
    super.i1(text);
    return this;
  }

  public SimpleApkInfo2 getInfo() {
    return info;
  }

  public RvItemIndexTypeApkModel setInfo(SimpleApkInfo2 info) {
    // Null is rejected before the flag, p1 or the field is touched, so a failed call leaves the
    // model as it was.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.p1();
    this.info = info;
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemIndexTypeApk object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void t1(int visibilityState, RvItemIndexTypeApk object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexTypeApk object) {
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

    // The check comes after super.U0 and V0, so those calls run even when the model then throws
    // for missing info.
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
    if (!(o instanceof RvItemIndexTypeApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    RvItemIndexTypeApkModel that = (RvItemIndexTypeApkModel) o;

    // Listeners count only by null-ness, and info is compared with equals once super.equals has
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

  @Override
  public int hashCode() {
    // Each step is 31 times the result plus a term: 1 or 0 for each listener and the click, and
    // info's own hashCode. Two models with equal info and different non-null click listeners
    // therefore hash the same.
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
    return "RvItemIndexTypeApkModel_{"
        + "info_SimpleApkInfo2=" + info
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Writes click then info on every call, with no comparison.
   */
  @Override
  public void W0(RvItemIndexTypeApk object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
  }
}
