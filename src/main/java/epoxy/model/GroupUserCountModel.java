package epoxy.model;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0_2;
import com.airbnb.epoxy.u_2;

import game.hero.ui.element.traditional.page.chat.group.user.RvItemGroupUserCount;

public class GroupUserCountModel extends o_2<RvItemGroupUserCount>
    implements u_2<RvItemGroupUserCount> {
  private j0_2<GroupUserCountModel, RvItemGroupUserCount> bindListener;
  private n0_2<GroupUserCountModel, RvItemGroupUserCount> detachListener;
  private o0_2<GroupUserCountModel, RvItemGroupUserCount> visibilityListener;

  /**
   * Starts non-null and is never reassigned in this class, so info.d and info.e need no null
   * check.
   */
  private p0_2 info = new p0_2(null);

  /**
   * A previous model of another type gets a full bind through W0. Otherwise super.W0 runs and info
   * is set again only when it differs.
   */
  @Override
  public void X0(RvItemGroupUserCount object, o_2 previousModel) {
    if (!(previousModel instanceof GroupUserCountModel)) {
      W0(object);
      return;
    }

    GroupUserCountModel that = (GroupUserCountModel) previousModel;
    super.W0(object);
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info.e(object.getContext()));
    }
  }

  @Override
  public RvItemGroupUserCount Z0(ViewGroup parent) {
    // Takes the full parent width and wraps its content height.
    RvItemGroupUserCount view = new RvItemGroupUserCount(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void v(RvItemGroupUserCount object, int position) {
    j0_2<GroupUserCountModel, RvItemGroupUserCount> listener = bindListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemGroupUserCount object, int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int d1(int width, int height, int position) {
    // Width is returned unchanged; height and position have no effect.
    return width;
  }

  @Override
  public GroupUserCountModel h1(long id) {
    super.h1(id);
    return this;
  }

  /**
   * Only reaches super.i1 and never changes info, which is the value sent to the view.
   */
  public GroupUserCountModel setInfoText(@Nullable CharSequence infoText) {
    super.i1(infoText);
    return this;
  }

  public GroupUserCountModel setInfo(@Nullable CharSequence infoText) {
    p1();
    info.d(infoText);
    return this;
  }

  @Override
  public void s1(
      float xvel, float yvel, int totalWidth, int totalHeight, RvItemGroupUserCount object) {
    super.s1(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void t1(int visibilityState, RvItemGroupUserCount object) {
    o0_2<GroupUserCountModel, RvItemGroupUserCount> listener = visibilityListener;
    if (listener != null) {
      listener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemGroupUserCount object) {
    super.x1(object);
    n0_2<GroupUserCountModel, RvItemGroupUserCount> listener = detachListener;
    if (listener != null) {
      listener.a(this, object);
    }
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int a1() {
    // Views come from Z0, so there is no layout resource to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void U0(m_2 controller) {
    super.U0(controller);
    V0(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupUserCountModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupUserCountModel that = (GroupUserCountModel) o;
    // Listeners count only by presence, so two models holding different listener instances are
    // still equal.
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners hash by presence only, matching equals, so equal models hash alike.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupUserCountModel_{"
        + "info_StringAttributeData="
        + info
        + "}"
        + super.toString();
  }

  @Override
  public void W0(RvItemGroupUserCount object) {
    super.W0(object);
    object.setInfo(info.e(object.getContext()));
  }
}
