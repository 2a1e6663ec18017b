/*
 * Describes one recommended-video item for a list, holding a required VideoInfo and an optional
 * click listener and copying both onto an RvItemIndexRecommendVideo that it builds in code.
 * Setters chain, and each calls p1 before it changes anything; U0 throws when setInfo has not been
 * called. A visibility-state listener, when set, is called from t1 before super.t1, and d1 makes
 * the item take every span. W0 binds everything, X0 only what changed against a previous model of
 * this class, and x1 drops the click on unbind.
 */
package game.hero.ui.element.traditional.page.home.index.recommend.rv;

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

import data.IndexRecommendInfo.VideoInfo;

public class RecommendVideoModel extends o_2<RvItemIndexRecommendVideo>
    implements u_2<RvItemIndexRecommendVideo> {
  // Bit 0 is set once info has been assigned
  private final BitSet requiredFlags = new BitSet(2);

  /**
   * Null until setInfo succeeds; because setInfo rejects null and U0 checks the flag, a model that
   * passes U0 always has a value here.
   */
  private VideoInfo info;

  /**
   * Holds the u0_2 wrapper, not the listener passed to setOnClickListener; null means no click
   * handler.
   */
  private View.OnClickListener clickListener = null;

  private j0_2<RecommendVideoModel, RvItemIndexRecommendVideo> boundListener;

  private n0_2<RecommendVideoModel, RvItemIndexRecommendVideo> unboundListener;

  private o0_2<RecommendVideoModel, RvItemIndexRecommendVideo> visibilityStateListener;

  @Override
  public void v(RvItemIndexRecommendVideo object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    // y1 is handed the message and position only after any bound listener has run.
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexRecommendVideo object,
      int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecommendVideoModel h1(long id) {
    super.h1(id);
    return this;
  }

  public RecommendVideoModel setStringId(@Nullable CharSequence stringId) {
    super.i1(stringId);
    return this;
  }

  public RecommendVideoModel setInfo(VideoInfo info) {
    // Null throws before the flag or field changes; success sets bit 0 for U0 to check.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    p1();
    this.info = info;
    return this;
  }

  public VideoInfo getInfo() {
    return info;
  }

  public RecommendVideoModel setOnClickListener(
      l0_2<RecommendVideoModel, RvItemIndexRecommendVideo> clickListener) {
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RecommendVideoModel, RvItemIndexRecommendVideo>(clickListener);
    }
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, RvItemIndexRecommendVideo object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public RecommendVideoModel setOnVisibilityStateChangedListener(
      o0_2<RecommendVideoModel, RvItemIndexRecommendVideo> visibilityStateListener) {
    // Null is stored as is, which stops t1 from calling a listener.
    p1();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void t1(int visibilityState, RvItemIndexRecommendVideo object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexRecommendVideo object) {
    super.x1(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    object.setClick(null);
  }

  @Override
  @LayoutRes
  protected int a1() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Takes the whole span count
  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    // Same answer for every position and item count: with totalSpanCount 2 it returns 2.
    return totalSpanCount;
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public void U0(m_2 controller) {
    super.U0(controller);
    V0(controller);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecommendVideoModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    RecommendVideoModel that = (RecommendVideoModel) o;
    // Listener fields match on presence alone; info must be equal by value.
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
    // Consistent with equals. With superclass hash h, info hash 3 and both bound and click
    // listeners set, the result is h*31^6 + 31^5 + 3*31 + 1.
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
    return "RvItemIndexRecommendVideoModel_{" +
        "info_VideoInfo=" + info +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void W0(RvItemIndexRecommendVideo object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
  }

  @Override
  public void X0(RvItemIndexRecommendVideo object, o_2 previousModel) {
    // A previous model of another class gives nothing to diff against, so the full W0 bind runs.
    if (!(previousModel instanceof RecommendVideoModel)) {
      W0(object);
      return;
    }
    RecommendVideoModel that = (RecommendVideoModel) previousModel;
    super.W0(object);
    // As in equals, setClick follows only a change between set and unset; info is re-sent whenever
    // it differs by value.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexRecommendVideo Z0(ViewGroup parent) {
    RvItemIndexRecommendVideo v = new RvItemIndexRecommendVideo(parent.getContext());
    // Created from the parent's context with full width and content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
