/*
 * Describes one album row for a list: it holds a required AlbumItem and an optional click
 * listener, builds an RvItemIndexAlbum in code, and pushes both values onto that view. Chained
 * setters call p1 before changing state, and U0 throws if setInfo was never called. W0 binds
 * everything, X0 rebinds only what differs from a previous model of this class, and x1 clears the
 * click on unbind.
 */
package game.hero.ui.element.traditional.page.home.index.album;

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

import data.AlbumItem;

public class IndexAlbumModel extends o_2<RvItemIndexAlbum>
    implements u_2<RvItemIndexAlbum> {
  // Bit 0 is set once info has been assigned
  private final BitSet requiredFlags = new BitSet(2);

  /**
   * Stays null until setInfo succeeds; setInfo rejects null, so after the first accepted call it
   * is never null again.
   */
  private AlbumItem info;

  /**
   * Holds the u0_2 wrapper built from the listener passed to setOnClickListener, not that listener
   * itself; null means no click handler is bound.
   */
  private View.OnClickListener clickListener = null;

  private j0_2<IndexAlbumModel, RvItemIndexAlbum> boundListener;

  private n0_2<IndexAlbumModel, RvItemIndexAlbum> unboundListener;

  private o0_2<IndexAlbumModel, RvItemIndexAlbum> visibilityStateListener;

  @Override
  public void v(RvItemIndexAlbum object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexAlbum object, int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public IndexAlbumModel h1(long id) {
    super.h1(id);
    return this;
  }

  public IndexAlbumModel ids(@Nullable Number... ids) {
    super.l1(ids);
    return this;
  }

  /**
   * The null check runs before the flag and the field are touched, so a rejected call leaves the
   * model as it was; an accepted one sets bit 0, which U0 requires.
   */
  public IndexAlbumModel setInfo(AlbumItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    p1();
    this.info = info;
    return this;
  }

  public AlbumItem getInfo() {
    return info;
  }

  public IndexAlbumModel setOnClickListener(l0_2<IndexAlbumModel, RvItemIndexAlbum> clickListener) {
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<IndexAlbumModel, RvItemIndexAlbum>(clickListener);
    }
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, RvItemIndexAlbum object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void t1(int visibilityState, RvItemIndexAlbum object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexAlbum object) {
    super.x1(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    object.setClick(null);
  }

  @Override
  @LayoutRes
  protected int a1() {
    // The view is built in Z0 rather than inflated, so a request for a layout resource id is
    // answered with an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public void U0(m_2 controller) {
    super.U0(controller);
    V0(controller);
    // A model added without setInfo fails here, after super.U0 and V0 have already run.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IndexAlbumModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    IndexAlbumModel that = (IndexAlbumModel) o;
    // Listeners count only by presence: two models whose click or bound listeners are different
    // non-null objects still compare equal, while info is compared by value.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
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
    // Follows equals so equal models hash alike: each listener adds 1 or 0 and info adds its own
    // hash. With superclass hash h, info hash 5 and no listeners, the steps give h*31^6 + 5*31,
    // wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemIndexAlbumModel_{" +
        "info_IndexAlbumInfo=" + info +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void W0(RvItemIndexAlbum object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
  }

  @Override
  public void X0(RvItemIndexAlbum object, o_2 previousModel) {
    // With no previous model of this class there is nothing to diff against, so the full W0 bind
    // runs instead.
    if (!(previousModel instanceof IndexAlbumModel)) {
      W0(object);
      return;
    }
    IndexAlbumModel that = (IndexAlbumModel) previousModel;
    super.W0(object);
    // As in equals, setClick runs only when the listener goes from set to unset or back; info is
    // re-set whenever it differs by value, including from null to non-null.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexAlbum Z0(ViewGroup parent) {
    RvItemIndexAlbum v = new RvItemIndexAlbum(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
