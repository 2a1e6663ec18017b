/*
 * Describes one recommended-activity item for a list: a required ActivityInfo and an optional
 * click listener are held here, an RvItemIndexRecommendActivity is built in code, and both values
 * are copied onto it on bind. Chained setters call p1 before changing state, and U0 throws if
 * setInfo was never called. A visibility-state listener set through its setter is called from t1
 * ahead of super.t1, and d1 lets the item take every span. X0 rebinds only values that changed
 * since a previous model of this class, and x1 clears the click on unbind.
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

import data.IndexRecommendInfo.ActivityInfo;

public class RecommendActivityModel extends o_2<RvItemIndexRecommendActivity>
    implements u_2<RvItemIndexRecommendActivity> {
  // Bit 0 is set once info has been assigned
  private final BitSet requiredFlags = new BitSet(2);

  private ActivityInfo info;

  /**
   * Holds the u0_2 wrapper made from the listener given to setOnClickListener rather than that
   * listener; null means the view gets no click handler.
   */
  private View.OnClickListener clickListener = null;

  private j0_2<RecommendActivityModel, RvItemIndexRecommendActivity> boundListener;

  private n0_2<RecommendActivityModel, RvItemIndexRecommendActivity> unboundListener;

  private o0_2<RecommendActivityModel, RvItemIndexRecommendActivity> visibilityStateListener;

  @Override
  public void v(RvItemIndexRecommendActivity object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexRecommendActivity object,
      int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecommendActivityModel h1(long id) {
    super.h1(id);
    return this;
  }

  public RecommendActivityModel setStringId(@Nullable CharSequence stringId) {
    super.i1(stringId);
    return this;
  }

  public RecommendActivityModel setInfo(ActivityInfo info) {
    // Null is refused before the flag or the field changes, so a failed call leaves the model
    // untouched; a good call sets bit 0, which U0 checks.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    p1();
    this.info = info;
    return this;
  }

  public ActivityInfo getInfo() {
    return info;
  }

  public RecommendActivityModel setOnClickListener(
      l0_2<RecommendActivityModel, RvItemIndexRecommendActivity> clickListener) {
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RecommendActivityModel, RvItemIndexRecommendActivity>(clickListener);
    }
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, RvItemIndexRecommendActivity object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public RecommendActivityModel setOnVisibilityStateChangedListener(
      o0_2<RecommendActivityModel, RvItemIndexRecommendActivity> visibilityStateListener) {
    p1();
    // Stored as given, null included, so passing null removes the listener that t1 would otherwise
    // call with this model, the view and the new state.
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void t1(int visibilityState, RvItemIndexRecommendActivity object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexRecommendActivity object) {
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
    // Position and itemCount are ignored: with totalSpanCount 3 the result is 3 at every position.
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
    // Reached only after super.U0 and V0 have run; a model added without setInfo fails here.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecommendActivityModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    RecommendActivityModel that = (RecommendActivityModel) o;
    // Listeners are compared by presence only, so two models holding different non-null listeners
    // still count as equal; info alone is compared by value.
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
    // Matches equals: listeners add 1 or 0, the fixed slot adds 0, and info adds its own hash.
    // With superclass hash h, info hash 7 and only a click listener, the result is h*31^6 + 7*31 +
    // 1.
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
    return "RvItemIndexRecommendActivityModel_{" +
        "info_ActivityInfo=" + info +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void W0(RvItemIndexRecommendActivity object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setInfo(info);
  }

  @Override
  public void X0(RvItemIndexRecommendActivity object, o_2 previousModel) {
    // Without a previous model of this class there is no diff to make, so the full W0 bind runs.
    if (!(previousModel instanceof RecommendActivityModel)) {
      W0(object);
      return;
    }
    RecommendActivityModel that = (RecommendActivityModel) previousModel;
    super.W0(object);
    // setClick runs only when the click listener goes between set and unset, in line with equals;
    // info is re-sent whenever it differs by value.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexRecommendActivity Z0(ViewGroup parent) {
    RvItemIndexRecommendActivity v = new RvItemIndexRecommendActivity(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
