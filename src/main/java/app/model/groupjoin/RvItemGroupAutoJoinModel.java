package app.model.groupjoin;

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

import game.hero.ui.element.traditional.page.chat.group.join.rv.RvItemGroupAutoJoin;

/**
 * 群组自动申请时使用 群列表项模型
 */
public class RvItemGroupAutoJoinModel extends o_2<RvItemGroupAutoJoin> implements u_2<RvItemGroupAutoJoin> {
  /**
   * Listeners are compared by presence only in equals and hashCode, so two models that hold
   * different listener instances still count as equal.
   */
  private j0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> boundListener;

  private n0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> unboundListener;

  private o0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> visibilityListener;

  /**
   * level and checked have defaults and no required flag, so U0 accepts a model where neither was
   * set; the view then gets 0 and false.
   */
  private int level = 0;

  private boolean checked = false;

  private View.OnClickListener clickListener = null;

  @Override
  public void X0(RvItemGroupAutoJoin object, o_2 previousModel) {
    // A previous model of another class gives nothing to compare against, so every field is pushed
    // through this class's W0.
    if (!(previousModel instanceof RvItemGroupAutoJoinModel)) {
      W0(object);
      return;
    }
    RvItemGroupAutoJoinModel that = (RvItemGroupAutoJoinModel) previousModel;
    // Only super.W0 runs here, so each field below reaches the view only when it differs from
    // previousModel.
    super.W0(object);
    // The click listener is compared by presence only, the same as in equals. Replacing one
    // non-null listener with another does not call setClick again.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (this.checked != that.checked) {
      object.setIsChecked(checked);
    }
    if (this.level != that.level) {
      object.setLevel(level);
    }
  }

  @Override
  public RvItemGroupAutoJoin Z0(ViewGroup parent) {
    RvItemGroupAutoJoin view=new RvItemGroupAutoJoin(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  public RvItemGroupAutoJoinModel setClickListener(
          l0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> clickListener) {
    this.p1();
    // A null argument clears the click. Otherwise the wrapper is stored as the
    // View.OnClickListener that W0 hands to the view.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin>(clickListener);
    }
    return this;
  }

  @Override
  public void v(final RvItemGroupAutoJoin object, int position) {
    j0_2<RvItemGroupAutoJoinModel, RvItemGroupAutoJoin> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    // The bound listener runs first, so y1 sees the model as the listener left it.
    super.y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemGroupAutoJoin object, int position) {
    super.y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemGroupAutoJoinModel h1(long id) {
    super.h1(id);
    return this;
  }

  public RvItemGroupAutoJoinModel setIds(@Nullable Number... ids) {
    super.l1(ids);
    return this;
  }

  public RvItemGroupAutoJoinModel setChecked(boolean isChecked) {
    this.p1();
    this.checked = isChecked;
    return this;
  }

  public int getLevel() {
    return level;
  }

  public RvItemGroupAutoJoinModel setLevel(int level) {
    this.p1();
    this.level = level;
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemGroupAutoJoin object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void t1(int visibilityState, RvItemGroupAutoJoin object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemGroupAutoJoin object) {
    super.x1(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    // This runs after the unbound listener, so that listener still sees the view with its click
    // handler. Afterwards the view holds none.
    object.setClick(null);
  }

  @Override
  public void U0(m_2 groupable) {
    super.U0(groupable);
    V0(groupable);
  }

  @Override
  @LayoutRes
  protected int a1() {
    // Z0 builds the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views "
        + "created programmatically.");
  }

  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    // The item always fills the row: with 4 total spans it takes 4, whatever its position.
    return totalSpanCount;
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
    if (!(o instanceof RvItemGroupAutoJoinModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    RvItemGroupAutoJoinModel that = (RvItemGroupAutoJoinModel) o;

    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (level != that.level) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These 1/0 presence terms mirror equals, so equal models hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + level;
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupAutoJoinModel_{"
        + "level_Int=" + level
        + ", isChecked_Boolean=" + checked
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public void W0(RvItemGroupAutoJoin object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setIsChecked(checked);
    object.setLevel(level);
  }
}
