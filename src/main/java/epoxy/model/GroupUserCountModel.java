/*
 * Epoxy model that builds an RvItemGroupUserCount view in code and pushes one text attribute,
 * info, into it. setInfo stores the text after calling onMutation. bind turns the text into a
 * string with the view's context and sets it on the view; the two-argument bind does this only
 * when the previous model's info differs. equals and hashCode compare info but look only at
 * whether each listener is set, so two models with the same text and different listener instances
 * count as equal for diffing. The optional bound, unbound and visibility listeners are called from
 * handlePostBind, unbind and onVisibilityStateChanged.
 */
package epoxy.model;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.ui.element.traditional.page.chat.group.user.RvItemGroupUserCount;

public class GroupUserCountModel extends EpoxyModel<RvItemGroupUserCount>
    implements GeneratedModel<RvItemGroupUserCount> {
  /**
   * Each listener counts only by whether it is null in equals and hashCode; this one runs in
   * handlePostBind before the state check.
   */
  private OnModelBoundListener<GroupUserCountModel, RvItemGroupUserCount> bindListener;
  private OnModelUnboundListener<GroupUserCountModel, RvItemGroupUserCount> detachListener;
  private OnModelVisibilityStateChangedListener<GroupUserCountModel, RvItemGroupUserCount> visibilityListener;

  /**
   * Starts non-null and is never reassigned in this class, so info needs no null
   * check.
   */
  private StringAttributeData info = new StringAttributeData(null);

  /**
   * A previous model of another type gets a full bind. Otherwise super.bind runs and info
   * is set again only when it differs.
   */
  @Override
  public void bind(RvItemGroupUserCount object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GroupUserCountModel)) {
      bind(object);
      return;
    }

    GroupUserCountModel that = (GroupUserCountModel) previousModel;
    super.bind(object);
    if (info != null ? !info.equals(that.info) : that.info != null) {
      // Builds the shown string from the stored attribute using the view's context, so the text is
      // resolved at bind time.
      object.setInfo(info.toString(object.getContext()));
    }
  }

  @Override
  public RvItemGroupUserCount buildView(ViewGroup parent) {
    RvItemGroupUserCount view = new RvItemGroupUserCount(parent.getContext());
    // Full parent width and wrap-content height, set here because no layout resource supplies
    // params.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemGroupUserCount object, int position) {
    OnModelBoundListener<GroupUserCountModel, RvItemGroupUserCount> listener = bindListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a change made to this model inside onModelBound is
    // also caught for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGroupUserCount object, int position) {
    // Same check before binding starts, catching changes made after addTo but before the view is
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns its first argument unchanged, so the item takes every span that value offers.
    return width;
  }

  @Override
  public GroupUserCountModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Only reaches super.id and never changes info, which is the value sent to the view.
   */
  public GroupUserCountModel id(@Nullable CharSequence infoText) {
    super.id(infoText);
    return this;
  }

  public GroupUserCountModel setInfo(@Nullable CharSequence infoText) {
    // onMutation is called before info changes, so a model that may no longer be edited is stopped
    // before the value is touched.
    onMutation();
    info.setValue(infoText);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float xvel, float yvel, int totalWidth, int totalHeight, RvItemGroupUserCount object) {
    super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGroupUserCount object) {
    OnModelVisibilityStateChangedListener<GroupUserCountModel, RvItemGroupUserCount> listener = visibilityListener;
    if (listener != null) {
      // The listener sees the new state before super.onVisibilityStateChanged runs.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemGroupUserCount object) {
    super.unbind(object);
    OnModelUnboundListener<GroupUserCountModel, RvItemGroupUserCount> listener = detachListener;
    if (listener != null) {
      // The detach listener runs only after super.unbind has finished.
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, since buildView creates the view and
    // getDefaultLayout throws.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs only after super.addTo has added the model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GroupUserCountModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GroupUserCountModel that = (GroupUserCountModel) o;
    // Listeners match when both are set or both are null; the instances themselves are not
    // compared.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A constant term that adds nothing but still multiplies the running result by 31 once more
    // before info is mixed in.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints info followed by the base model's own toString output.
    return "RvItemGroupUserCountModel_{"
        + "info_StringAttributeData="
        + info
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGroupUserCount object) {
    super.bind(object);
    // A full bind always pushes info, whether or not it matches what the view already shows.
    object.setInfo(info.toString(object.getContext()));
  }
}
