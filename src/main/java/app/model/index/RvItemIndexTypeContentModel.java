/*
 * Carries an AlbumItem, a list of child models and an optional click listener into a full-width
 * RvItemIndexTypeContent that Z0 creates in code. setInfo and setModelList each reject null and
 * mark their own bit in setFlags, and U0 throws IllegalStateException unless both ran. W0 writes
 * the three values in a fixed order: list, click, info. X0 keeps that order but writes only what
 * differs from a previous model of this class, comparing the list with List.equals and the click
 * only by null-ness. x1 ends by handing the view a null click.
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

import game.hero.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeContent;

import java.util.BitSet;
import java.util.List;

import indexdata.AlbumItem;

public class RvItemIndexTypeContentModel extends o_2<RvItemIndexTypeContent>
    implements u_2<RvItemIndexTypeContent> {
  private AlbumItem info;
  /**
   * Stored as the caller's list, with no copy. X0 and equals compare it element by element through
   * List.equals, so later changes to that list also change their results.
   */
  private List<? extends o_2<?>> modelList;
  private View.OnClickListener clickListener = null;

  /**
   * Bit 0 records setInfo and bit 1 records setModelList; U0 needs both.
   */
  private final BitSet setFlags = new BitSet(3);

  private j0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent> boundListener;

  private n0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent> unboundListener;

  private o0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent> visibilityListener;

  /**
   * Same order as W0 (list, click, info), but each value is written only on change. Two equal
   * lists, even two empty ones, leave setModelList uncalled.
   */
  @Override
  public void X0(RvItemIndexTypeContent object, o_2 previousModel) {
    if (!(previousModel instanceof RvItemIndexTypeContentModel)) {
      W0(object);
      return;
    }
    RvItemIndexTypeContentModel that = (RvItemIndexTypeContentModel) previousModel;
    super.W0(object);
    if ((this.modelList != null ? !this.modelList.equals(that.modelList)
        : that.modelList != null)) {
      object.setModelList(modelList);
    }
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if ((this.info != null ? !this.info.equals(that.info)
        : that.info != null)) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexTypeContent Z0(ViewGroup parent) {
    RvItemIndexTypeContent view=new RvItemIndexTypeContent(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  public RvItemIndexTypeContentModel setClickListener(
          l0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent> clickListener) {
    this.p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent>(clickListener);
    }
    return this;
  }
  /**
   * The bound listener runs first, then y1 gets the message about a change during the bind call.
   */
  @Override
  public void v(final RvItemIndexTypeContent object, int position) {
    j0_2<RvItemIndexTypeContentModel, RvItemIndexTypeContent> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    super.y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexTypeContent object, int position) {
    super.y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemIndexTypeContentModel h1(long id) {
    super.h1(id);
    return this;
  }

  public RvItemIndexTypeContentModel setText(@Nullable CharSequence text) {
    super.i1(text);
    return this;
  }

  /**
   * Rejects null before touching any state. Otherwise it marks bit 0, calls p1 and stores the
   * value.
   */
  public RvItemIndexTypeContentModel setInfo(AlbumItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.p1();
    this.info = info;
    return this;
  }

  public AlbumItem getInfo() {
    return info;
  }
  /**
   * Rejects null. An empty list is accepted and still marks bit 1.
   */
  public RvItemIndexTypeContentModel setModelList(List<? extends o_2<?>> modelList) {
    if (modelList == null) {
      throw new IllegalArgumentException("modelList cannot be null");
    }
    this.setFlags.set(1);
    this.p1();
    this.modelList = modelList;
    return this;
  }
  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemIndexTypeContent object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void t1(int visibilityState, RvItemIndexTypeContent object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexTypeContent object) {
    super.x1(object);
    // The unbound listener runs after super.x1 and before the view's click is cleared with null.
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void U0(m_2 groupable) {
    super.U0(groupable);
    V0(groupable);

    // Checked after super.U0 and V0 have run, list first: with neither setter called, the error
    // names setModelList.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModelList");
    }

    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int a1() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views "
        + "created programmatically.");
  }
  /**
   * Returns totalSpanCount for every position; with 3 spans the item gets all 3.
   */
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
    if (this == o) {
      return true;
    }
    if (!(o instanceof RvItemIndexTypeContentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    RvItemIndexTypeContentModel that = (RvItemIndexTypeContentModel) o;

    // Listeners count only by null-ness, and info and modelList by equals, once super.equals has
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
    if (modelList != null ? !modelList.equals(that.modelList) : that.modelList != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The terms follow equals: 1 or 0 for each listener and the click, and the hashCode of info
    // and of the list. Under the List contract, the list's hashCode is built from its elements.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (modelList != null ? modelList.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemIndexTypeContentModel_{"
        + "info_IndexAlbumInfo=" + info
        + ", modelList_List=" + modelList
        + ", click_OnClickListener=" + clickListener + "}"
        + super.toString();
  }

  /**
   * Writes list, click and info on every call, in the same order X0 uses.
   */
  @Override
  public void W0(RvItemIndexTypeContent object) {
    super.W0(object);
    object.setModelList(modelList);
    object.setClick(clickListener);
    object.setInfo(info);
  }
}
