/*
 * Holds the list arguments and one user-click callback for the top row of the album list and
 * applies them to an RvItemZallaViaListTop view that is built in code. setInfo must be called
 * before addTo, which checks a bit set for it. Binding applies both values, or, given the previous
 * model for the row, only those that changed. equals and hashCode compare info by value and
 * compare the callback only by presence, and the bind hooks use that state to catch late edits.
 */
package zallavia.model;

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

import game.hero.ui.element.traditional.page.posts.album.list.RvItemZallaViaListTop;
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs;

import java.util.BitSet;

/**
 * Epoxy model that binds the top item of the album posts list to {@link RvItemZallaViaListTop}.
 */
public class ZallaViaListTopModel extends EpoxyModel<RvItemZallaViaListTop> implements GeneratedModel<RvItemZallaViaListTop> {

  /**
   * Bit 0 records that setInfo ran. addTo reads only that bit.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private ZallaViaListArgs info;

  /**
   * Holds a wrapper around the caller's listener. Null means no user-click callback.
   */
  private View.OnClickListener userClick = null;

  private OnModelBoundListener<ZallaViaListTopModel, RvItemZallaViaListTop> boundListener;

  private OnModelUnboundListener<ZallaViaListTopModel, RvItemZallaViaListTop> unboundListener;

  private OnModelVisibilityStateChangedListener<ZallaViaListTopModel, RvItemZallaViaListTop> visibilityChangedListener;


  public ZallaViaListTopModel() {
  }

  @Override
  public void bind(RvItemZallaViaListTop object, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared, so everything is applied.
    if (!(previousModel instanceof ZallaViaListTopModel)) {
      bind(object);
      return;
    }
    ZallaViaListTopModel that = (ZallaViaListTopModel) previousModel;
    super.bind(object);
    // Only a switch between set and unset reaches the view. Replacing one non-null listener with
    // another leaves the view's current listener in place.
    if ((userClick == null) != (that.userClick == null)) {
      object.setUserClick(userClick);
    }
    // info is applied only when it no longer equals the previous model's info.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemZallaViaListTop buildView(ViewGroup parent) {
    RvItemZallaViaListTop v = new RvItemZallaViaListTop(parent.getContext());
    // The row is as wide as its parent and as tall as its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(RvItemZallaViaListTop viewItemZallaViaListTop, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, viewItemZallaViaListTop, position);
    }
    // The bound listener has run by this point. The check then compares the current hashCode with
    // the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemZallaViaListTop viewItemZallaViaListTop, int position) {
    // This runs before binding, catching edits made after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ZallaViaListTopModel id(long id) {
    super.id(id);
    return this;
  }

  public ZallaViaListTopModel setStableId(@Nullable CharSequence id) {
    // Epoxy hashes the text into a numeric id, so equal text gives equal ids.
    super.id(id);
    return this;
  }

  public ZallaViaListArgs getInfo() {
    return info;
  }

  public ZallaViaListTopModel setInfo(ZallaViaListArgs info) {
    // Rejecting null before the flag and onMutation leaves the model unchanged on a bad call.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, RvItemZallaViaListTop object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemZallaViaListTop object) {
    if (visibilityChangedListener != null) {
      // The listener is told before the base class handles the state.
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemZallaViaListTop object) {
    super.unbind(object);
    // The listener runs after the base unbind, while the callback is still on the view.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clearing the callback stops a recycled view from firing this model's listener. info stays on
    // the view.
    object.setUserClick(null);
  }

  public ZallaViaListTopModel setUserClick(OnModelClickListener<ZallaViaListTopModel, RvItemZallaViaListTop> listener) {
    onMutation();
    if (listener == null) {
      userClick =  null;
    } else {
      userClick = new WrappedEpoxyModelClickListener<ZallaViaListTopModel, RvItemZallaViaListTop>(listener);
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added to the controller before the check, so a missing info is reported after
    // it has already been added.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view in code, so this method always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // The row spans the full width of a grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Zero is not a layout id, so Epoxy assigns a view type per model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ZallaViaListTopModel)) return false;
    if (!super.equals(o)) return false;
    ZallaViaListTopModel that = (ZallaViaListTopModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    // The callback counts only by presence, so models with different non-null listeners are equal.
    if ((userClick == null) != (that.userClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to match equals. With only userClick set, the final step computes
    // 31 * result + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The fixed zero only adds one multiplication by 31.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (userClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemZallaViaListTopModel_{"
        + "info_ZallaViaListArgs=" + info
        + ", userClick_OnClickListener=" + userClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemZallaViaListTop object) {
    super.bind(object);
    // Both values are always applied, and a null listener clears any callback left on the view.
    object.setUserClick(userClick);
    object.setInfo(info);
  }
}
