package epoxy.model;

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

import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.group.user.RvItemGroupUser;

import java.util.BitSet;

public class GroupUserModel extends o_2<RvItemGroupUser>
    implements u_2<RvItemGroupUser> {
  private j0_2<GroupUserModel, RvItemGroupUser> bindListener;
  private n0_2<GroupUserModel, RvItemGroupUser> detachListener;
  private o0_2<GroupUserModel, RvItemGroupUser> visibilityListener;
  /**
   * Only bit 0 is used: setInfo sets it and U0 requires it.
   */
  private final BitSet requiredFlags = new BitSet(4);

  /**
   * Null until setInfo is called; U0 throws if that never happened.
   */
  private SimpleUserInfo info;
  private boolean hasFollowed = false;

  private View.OnClickListener btnClick = null;

  private View.OnClickListener click = null;

  @Override
  public void X0(RvItemGroupUser object, o_2 previousModel) {
    // A previous model of another type gets a full bind through W0. Otherwise super.W0 runs and
    // only fields that differ are sent to the view.
    if (!(previousModel instanceof GroupUserModel)) {
      W0(object);
      return;
    }

    GroupUserModel that = (GroupUserModel) previousModel;
    super.W0(object);
    if (hasFollowed != that.hasFollowed) {
      object.setHasFollowed(hasFollowed);
    }

    // Handlers are compared by presence only, so swapping one non-null handler for another does
    // not set it again here.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }

    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }

    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  public GroupUserModel setBtnClick(l0_2<GroupUserModel, RvItemGroupUser> btnClick) {
    p1();
    // Null clears the handler; any other listener is wrapped in u0_2 before it is stored.
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new u0_2<GroupUserModel, RvItemGroupUser>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemGroupUser Z0(ViewGroup parent) {
    RvItemGroupUser view = new RvItemGroupUser(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public GroupUserModel setClick(l0_2<GroupUserModel, RvItemGroupUser> click) {
    p1();
    if (click == null) {
      this.click = null;
    } else {
      this.click = new u0_2<GroupUserModel, RvItemGroupUser>(click);
    }
    return this;
  }

  @Override
  public void v(RvItemGroupUser object, int position) {
    j0_2<GroupUserModel, RvItemGroupUser> listener = bindListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemGroupUser object, int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int d1(int width, int height, int position) {
    return width;
  }

  public GroupUserModel setHasFollowed(boolean hasFollowed) {
    p1();
    this.hasFollowed = hasFollowed;
    return this;
  }

  public boolean isHasFollowed() {
    return hasFollowed;
  }

  @Override
  public GroupUserModel h1(long id) {
    super.h1(id);
    return this;
  }

  /**
   * Only reaches super.i1, not info, so setInfo is still required.
   */
  public GroupUserModel setInfoText(@Nullable CharSequence infoText) {
    super.i1(infoText);
    return this;
  }

  public SimpleUserInfo getInfo() {
    return info;
  }

  public GroupUserModel setInfo(SimpleUserInfo info) {
    // The null check runs first, so a rejected call changes neither the flag nor the field.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    requiredFlags.set(0);
    p1();
    this.info = info;
    return this;
  }

  @Override
  public void s1(
      float xvel, float yvel, int totalWidth, int totalHeight, RvItemGroupUser object) {
    super.s1(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void t1(int visibilityState, RvItemGroupUser object) {
    o0_2<GroupUserModel, RvItemGroupUser> listener = visibilityListener;
    if (listener != null) {
      listener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemGroupUser object) {
    super.x1(object);
    n0_2<GroupUserModel, RvItemGroupUser> listener = detachListener;
    if (listener != null) {
      listener.a(this, object);
    }
    // After the detach listener runs, both handlers are cleared on the view so it keeps none of
    // this model's listeners.
    object.setBtnClick(null);

    object.setClick(null);
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int a1() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void U0(m_2 controller) {
    super.U0(controller);
    V0(controller);
    // Checked after super.U0 and V0 have run; a model that never had setInfo called fails here.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupUserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupUserModel that = (GroupUserModel) o;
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
    if (hasFollowed != that.hasFollowed) {
      return false;
    }
    // Handlers and listeners compare by presence only, while info uses SimpleUserInfo.equals.
    if ((btnClick == null) != (that.btnClick == null)) {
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
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // Each boolean or presence check adds 1 or 0 in the same order as equals.
    result = 31 * result + (hasFollowed ? 1 : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupUserModel_{"
        + "info_SimpleUserInfo="
        + info
        + ", hasFollowed_Boolean="
        + hasFollowed
        + ", btnClick_OnClickListener="
        + btnClick
        + ", click_OnClickListener="
        + click
        + "}"
        + super.toString();
  }

  /**
   * A full bind sends every field, null handlers included, so a reused view also receives the
   * null.
   */
  @Override
  public void W0(RvItemGroupUser object) {
    super.W0(object);
    object.setHasFollowed(hasFollowed);
    object.setClick(click);
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }
}
