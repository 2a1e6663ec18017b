/*
 * Binds one UserLikeRecord and its InstallState to an RvItemPeldeNoApk row in an Epoxy list, with
 * three optional click handlers. Setters store a value and call onMutation. addTo rejects the
 * model unless both info and showStatus were set, and bind pushes the values into a view that
 * buildView creates in code. When bind gets a previous model of the same class, it pushes only the
 * fields that differ. equals and hashCode compare those same fields so Epoxy can tell when a row
 * changed, and unbind clears the view's click handlers before the view is reused.
 */
package brimeren;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.home.personal.like.RvItemPeldeNoApk;

import java.util.BitSet;

import app.install.InstallState;

import userlike.UserLikeRecord;

public class PeldeNoApkModel
  extends EpoxyModel<RvItemPeldeNoApk>
  implements GeneratedModel<RvItemPeldeNoApk>
{
  private View.OnClickListener click = null;
  private OnModelBoundListener<PeldeNoApkModel, RvItemPeldeNoApk> boundListener;
  /**
   * Bit 0 records that setInfo ran and bit 1 that setShowStatus ran; addTo reads only these two
   * bits.
   */
  private final BitSet requiredFlags = new BitSet(5);
  private UserLikeRecord info;
  private View.OnClickListener progressClick = null;
  private View.OnClickListener moreClick = null;
  private OnModelUnboundListener<PeldeNoApkModel, RvItemPeldeNoApk> unboundListener;
  private OnModelVisibilityStateChangedListener<PeldeNoApkModel, RvItemPeldeNoApk> visibilityStateChangedListener;
  private InstallState showStatus;
  
  public UserLikeRecord getInfo()
  {
    return info;
  }
  
  /**
   * A non-null listener is wrapped, so the view gets a plain View.OnClickListener that reports
   * this model and its view back to the caller; null removes the handler.
   */
  public PeldeNoApkModel setClick(OnModelClickListener<PeldeNoApkModel, RvItemPeldeNoApk> listener)
  {
    onMutation();
    if (listener == null) {
      click = null;
    } else {
      click = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }
  
  /**
   * Same wrapping as setClick, for the handler the view receives through setProgressClick.
   */
  public PeldeNoApkModel setProgressClick(OnModelClickListener<PeldeNoApkModel, RvItemPeldeNoApk> listener)
  {
    onMutation();
    if (listener == null) {
      progressClick = null;
    } else {
      progressClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }
  
  @Override
  public PeldeNoApkModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  public PeldeNoApkModel setInfo(UserLikeRecord info)
  {
    // The flag is set only after the null check passes, so a rejected call leaves the model still
    // failing the required check in addTo.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }
  
  @Override
  protected int getViewType()
  {
    return 0;
  }
  
  public PeldeNoApkModel modelId(@Nullable CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    // The row is created in code by buildView, so there is no layout resource to return and any
    // request for one fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public void bind(RvItemPeldeNoApk view, EpoxyModel previousModel)
  {
    // With no previous model of this class there is nothing to compare against, so the full bind
    // sets every field.
    if (!(previousModel instanceof PeldeNoApkModel))
    {
      bind(view);
      return;
    }
    PeldeNoApkModel that = (PeldeNoApkModel)previousModel;
    super.bind(view);
    // Click handlers are compared only by whether they are set, so replacing one non-null handler
    // with another is not pushed to the view here. info and showStatus are compared with equals.
    if ((click == null) != (that.click == null)) {
      view.setClick(click);
    }
    if ((moreClick == null) != (that.moreClick == null)) {
      view.setMoreClick(moreClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      view.setInfo(info);
    }
    if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
      view.setShowStatus(showStatus);
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      view.setProgressClick(progressClick);
    }
  }
  
  @Override
  public RvItemPeldeNoApk buildView(ViewGroup parent)
  {
    RvItemPeldeNoApk view = new RvItemPeldeNoApk(parent.getContext());
    // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the row fills the
    // list's width and sizes to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }
  
  @Override
  public void handlePostBind(RvItemPeldeNoApk view, int position)
  {
    OnModelBoundListener<PeldeNoApkModel, RvItemPeldeNoApk> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    // This check runs after the bound listener, so a change made inside that listener is also
    // reported as a change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPeldeNoApk view)
  {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPeldeNoApk view)
  {
    // The model's own listener is told before the base class handles the new visibility state.
    OnModelVisibilityStateChangedListener<PeldeNoApkModel, RvItemPeldeNoApk> listener = visibilityStateChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
  
  public PeldeNoApkModel setUnboundListener(OnModelUnboundListener<PeldeNoApkModel, RvItemPeldeNoApk> listener)
  {
    onMutation();
    unboundListener = listener;
    return this;
  }
  
  @Override
  public void unbind(RvItemPeldeNoApk view)
  {
    super.unbind(view);
    OnModelUnboundListener<PeldeNoApkModel, RvItemPeldeNoApk> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
    // Clearing the handlers stops a reused view from calling into this model after it has been
    // unbound.
    view.setClick(null);
    view.setProgressClick(null);
    view.setMoreClick(null);
  }
  
  @Override
  public String toString()
  {
    return "RvItemPeldeNoApkModel_{info_UserLikeRecord=" + info + ", showStatus_ApkBtnStatus=" + showStatus + ", click_OnClickListener=" + click + ", progressClick_OnClickListener=" + progressClick + ", moreClick_OnClickListener=" + moreClick + "}" + super.toString();
  }
  
  @Override
  public void bind(RvItemPeldeNoApk view)
  {
    // Used for a fresh view or one last bound to a different model class, so every attribute is
    // set without comparison.
    super.bind(view);
    view.setClick(click);
    view.setMoreClick(moreClick);
    view.setInfo(info);
    view.setShowStatus(showStatus);
    view.setProgressClick(progressClick);
  }
  
  public PeldeNoApkModel setShowStatus(InstallState showStatus)
  {
    if (showStatus == null) {
      throw new IllegalArgumentException("showStatus cannot be null");
    }
    requiredFlags.set(1);
    onMutation();
    this.showStatus = showStatus;
    return this;
  }
  
  @Override
  public void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // These checks run after the model is handed to the controller, so a missing info or
    // showStatus throws IllegalStateException from this call.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setShowStatus");
    }
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemPeldeNoApk view, int position)
  {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  public InstallState getShowStatus() {return showStatus;}
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    // Returning the full span count makes the row take a whole line in a grid layout.
    return totalSpanCount;
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof PeldeNoApkModel)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    PeldeNoApkModel that = (PeldeNoApkModel)object;
    // Listeners and click handlers count only as set or unset, while info and showStatus are
    // compared by value, the same split that bind uses when diffing.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (showStatus != null ? !showStatus.equals(that.showStatus) : that.showStatus != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((progressClick == null) != (that.progressClick == null)) {
      return false;
    }
    return (moreClick == null) == (that.moreClick == null);
  }
  
  @Override
  public int hashCode()
  {
    int superHash = super.hashCode();
    int i;
    if (boundListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    int result = superHash * 31 + i;
    if (unboundListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    result = result * 31 + i;
    if (visibilityStateChangedListener != null) {
      i = 1;
    } else {
      i = 0;
    }
    // The trailing 31 + 0 keeps a fixed slot with no field behind it. For example, with a super
    // hash of 0, no listeners, infoHash 2, statusHash 3 and only click set, the return is
    // ((((0*31+2)*31+3)*31+1)*31+0)*31+0 = 1937376.
    result = (result * 31 + i) * 31 + 0;
    int infoHash = info != null ? info.hashCode() : 0;
    int statusHash = showStatus != null ? showStatus.hashCode() : 0;
    if (click != null) {
      i = 1;
    } else {
      i = 0;
    }
    int progressFlag;
    // j starts at 1 and drops to 0 only when moreClick is null, the same presence flag that i
    // gives for click.
    int j = 1;
    if (progressClick != null) {
      progressFlag = 1;
    } else {
      progressFlag = 0;
    }
    if (moreClick == null) {
      j = 0;
    }
    return ((((result * 31 + infoHash) * 31 + statusHash) * 31 + i) * 31 + progressFlag) * 31 + j;
  }
  
  public PeldeNoApkModel setBoundListener(OnModelBoundListener<PeldeNoApkModel, RvItemPeldeNoApk> listener)
  {
    onMutation();
    boundListener = listener;
    return this;
  }
  
  public PeldeNoApkModel setMoreClick(OnModelClickListener<PeldeNoApkModel, RvItemPeldeNoApk> listener)
  {
    onMutation();
    if (listener == null) {
      moreClick = null;
    } else {
      moreClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }
}
