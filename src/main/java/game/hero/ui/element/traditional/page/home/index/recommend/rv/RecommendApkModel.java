/*
 * Describes one recommended APK item for a list: it carries a required IndexApkInfo and an
 * optional click listener, builds an RvItemIndexRecommendApk in code, and hands both to that view
 * when bound. Every chained setter calls p1 first, and setApkInfo must run before U0 or U0 throws.
 * t1 notifies a visibility-state listener, if one was set, before super.t1, and d1 gives the item
 * the full span count. X0 updates only the values that differ from a previous model of the same
 * class, while x1 removes the click after unbinding.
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

import data.IndexRecommendInfo.IndexApkInfo;

public class RecommendApkModel extends o_2<RvItemIndexRecommendApk>
    implements u_2<RvItemIndexRecommendApk> {
  // Bit 0 is set once apkInfo has been assigned
  private final BitSet requiredFlags = new BitSet(2);

  /**
   * Null until setApkInfo succeeds, since that setter refuses null; equals and hashCode treat it
   * by value.
   */
  private IndexApkInfo apkInfo;

  private View.OnClickListener clickListener = null;

  private j0_2<RecommendApkModel, RvItemIndexRecommendApk> boundListener;

  private n0_2<RecommendApkModel, RvItemIndexRecommendApk> unboundListener;

  private o0_2<RecommendApkModel, RvItemIndexRecommendApk> visibilityStateListener;

  @Override
  public void v(RvItemIndexRecommendApk object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    y1("The model was changed during the bind call.", position);
  }

  @Override
  public void O0(EpoxyViewHolder holder, RvItemIndexRecommendApk object,
      int position) {
    y1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecommendApkModel h1(long id) {
    super.h1(id);
    return this;
  }

  public RecommendApkModel setStringId(@Nullable CharSequence stringId) {
    super.i1(stringId);
    return this;
  }

  public RecommendApkModel setApkInfo(IndexApkInfo apkInfo) {
    // The argument is checked before anything changes, so null throws and leaves both the flag and
    // the field as they were.
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    this.requiredFlags.set(0);
    p1();
    this.apkInfo = apkInfo;
    return this;
  }

  public IndexApkInfo getApkInfo() {
    return apkInfo;
  }

  public RecommendApkModel setOnClickListener(
      l0_2<RecommendApkModel, RvItemIndexRecommendApk> clickListener) {
    // p1 runs even when the listener is being cleared; a non-null listener is wrapped in u0_2, and
    // that wrapper is what the view receives.
    p1();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new u0_2<RecommendApkModel, RvItemIndexRecommendApk>(clickListener);
    }
    return this;
  }

  @Override
  public void s1(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, RvItemIndexRecommendApk object) {
    super.s1(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  public RecommendApkModel setOnVisibilityStateChangedListener(
      o0_2<RecommendApkModel, RvItemIndexRecommendApk> visibilityStateListener) {
    // Accepts null, which switches off the callback made in t1.
    p1();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void t1(int visibilityState, RvItemIndexRecommendApk object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.t1(visibilityState, object);
  }

  @Override
  public void x1(RvItemIndexRecommendApk object) {
    super.x1(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
    // After super.x1 and the unbound listener have run, the view is left with no click handler
    // from this model.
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
    // Ignores position and itemCount: for a grid of 4 spans this returns 4 for every item.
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
    // Fires only after super.U0 and V0, and only when setApkInfo was never called.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecommendApkModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    RecommendApkModel that = (RecommendApkModel) o;
    // Listeners only need to match in presence; apkInfo must be equal by value for the models to
    // be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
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
    // Keeps hashCode consistent with equals. Example: superclass hash h, apkInfo hash 2 and no
    // listeners give h*31^6 + 62, with int overflow wrapping silently.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemIndexRecommendApkModel_{" +
        "apkInfo_IndexApkInfo=" + apkInfo +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void W0(RvItemIndexRecommendApk object) {
    super.W0(object);
    object.setClick(clickListener);
    object.setApkInfo(apkInfo);
  }

  @Override
  public void X0(RvItemIndexRecommendApk object, o_2 previousModel) {
    // A previous model of another class cannot be diffed, so everything is bound through W0.
    if (!(previousModel instanceof RecommendApkModel)) {
      W0(object);
      return;
    }
    RecommendApkModel that = (RecommendApkModel) previousModel;
    super.W0(object);
    // Click is pushed only on a switch between set and unset, in line with equals; apkInfo is
    // pushed whenever it differs by value.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      object.setApkInfo(apkInfo);
    }
  }

  @Override
  public RvItemIndexRecommendApk Z0(ViewGroup parent) {
    RvItemIndexRecommendApk v = new RvItemIndexRecommendApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
