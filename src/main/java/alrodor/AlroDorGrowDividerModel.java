/*
 * Describes one divider row for an Epoxy RecyclerView list. The model builds an
 * RvItemGradeHomeGrowDivider in code and carries no data of its own. Its only runtime work is
 * forwarding bind, unbind and visibility events to optional listeners. Identity comes from the id
 * set through id, setIdText or setIdTexts. equals and hashCode add only whether each listener is
 * present, so the library's diffing treats two dividers with the same id and matching listener
 * presence as unchanged.
 */
package alrodor;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.grade.home.item.RvItemGradeHomeGrowDivider;

public class AlroDorGrowDividerModel extends EpoxyModel<RvItemGradeHomeGrowDivider>
    implements GeneratedModel<RvItemGradeHomeGrowDivider> {
  private OnModelBoundListener<AlroDorGrowDividerModel, RvItemGradeHomeGrowDivider> boundListener_Epoxy_ListenerList;

  private OnModelVisibilityStateChangedListener<AlroDorGrowDividerModel, RvItemGradeHomeGrowDivider>
      visibilityListener_Epoxy_ListenerList;

  private OnModelUnboundListener<AlroDorGrowDividerModel, RvItemGradeHomeGrowDivider>
      unboundListener_Epoxy_ListenerList;

  /**
   * Called with the model previously bound to this view. A model of any other type falls back to a
   * full bind. A same-type model needs no property updates because this model holds none.
   */
  @Override
  public void bind(RvItemGradeHomeGrowDivider object, EpoxyModel otherModel) {
    if (!(otherModel instanceof AlroDorGrowDividerModel)) {
      bind(object);
      return;
    }
    AlroDorGrowDividerModel that = (AlroDorGrowDividerModel) otherModel;
    super.bind(object);
  }

  /**
   * Builds the view in code instead of inflating a layout, using full parent width and
   * wrap-content height. Margin-aware params let the parent apply margins.
   */
  @Override
  public RvItemGradeHomeGrowDivider buildView(ViewGroup parent) {
    RvItemGradeHomeGrowDivider view = new RvItemGradeHomeGrowDivider(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * The bound listener, when present, is notified with the adapter position before the model is
   * checked for changes made during the bind call.
   */
  @Override
  public void handlePostBind(RvItemGradeHomeGrowDivider object, int position) {
    if (boundListener_Epoxy_ListenerList != null) {
      boundListener_Epoxy_ListenerList.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGradeHomeGrowDivider object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AlroDorGrowDividerModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses a text key as the id; the library hashes the key to a long, so two models with equal keys
   * get equal ids.
   */
  public AlroDorGrowDividerModel setIdText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Combines a key with further keys into one id, for rows whose identity is built from several
   * parts.
   */
  public AlroDorGrowDividerModel setIdTexts(@Nullable CharSequence key,
      @Nullable CharSequence... extraKeys) {
    super.id(key, extraKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int visibleWidth, int visibleHeight,
      RvItemGradeHomeGrowDivider object) {
    super.onVisibilityChanged(width, height, visibleWidth, visibleHeight, object);
  }

  /**
   * The visibility listener is notified before the superclass handles the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGradeHomeGrowDivider object) {
    if (visibilityListener_Epoxy_ListenerList != null) {
      visibilityListener_Epoxy_ListenerList.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The superclass unbinds first, and only then is the unbound listener, if any, told.
   */
  @Override
  public void unbind(RvItemGradeHomeGrowDivider object) {
    super.unbind(object);
    if (unboundListener_Epoxy_ListenerList != null) {
      unboundListener_Epoxy_ListenerList.onModelUnbound(this, object);
    }
  }

  /**
   * After registering with the controller, addWithDebugValidation sets up the check used by the
   * pre- and post-bind hooks, which detects mutation after adding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Always throws because buildView creates the view, so there is no layout resource for this
   * model.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  protected int getViewType() {
    return 0;
  }

  public int getSpanSize(int position, int itemCount, int spanSize) {
    return position;
  }

  /**
   * Listener identity is ignored and only which listeners are set is compared. With no data
   * fields, two dividers are equal when the superclass state agrees and their listener presence
   * matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AlroDorGrowDividerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlroDorGrowDividerModel that = (AlroDorGrowDividerModel) o;
    if ((boundListener_Epoxy_ListenerList == null) != (that.boundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_ListenerList == null) != (that.unboundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((visibilityListener_Epoxy_ListenerList == null) != (that.visibilityListener_Epoxy_ListenerList == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds 1 when set and 0 when not. With no listeners and a
   * superclass hash h, the four steps give 31^4 * h = 923521 * h, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    return "RvItemAlroDorGrowDividerModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGradeHomeGrowDivider object) {
    super.bind(object);
  }
}
