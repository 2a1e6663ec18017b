/*
 * Describes a wrap-content topic chip for a flexbox list through Epoxy. A KeyValue, a showDelete
 * flag and an optional click listener are set through the TopicSelectModelBuilder methods, and
 * bind pushes them into an RvItemDialogCreatePostsTopicSelect after the bindFlexible step of the
 * FlexboxEpoxyModel base. Rebinding over a previous TopicSelectModel sends only the values that
 * changed, and unbind clears the view's click handler. addTo refuses a model with no info, while
 * equals and hashCode treat every listener by presence alone.
 */
package game.hero.ui.element.traditional.page.dialog.topic.select.rv;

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

import game.hero.data.entity.common.KeyValue;

import java.util.BitSet;

import epoxy.layout.FlexboxEpoxyModel;

/**
 * Model for RvItemDialogCreatePostsTopicSelect.
 */
public class TopicSelectModel extends FlexboxEpoxyModel<RvItemDialogCreatePostsTopicSelect> implements GeneratedModel<RvItemDialogCreatePostsTopicSelect>, TopicSelectModelBuilder {
  private OnModelBoundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> boundListener;
  private OnModelUnboundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> unboundListener;
  private OnModelVisibilityStateChangedListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> visibilityChangedListener;
  private KeyValue info;
  /**
   * Bit 0 is set by setInfo and checked in addTo.
   */
  private final BitSet setFlags = new BitSet(3);
  /**
   * Defaults to false and, unlike info, is not demanded by addTo.
   */
  private boolean showDelete = false;
  /**
   * Holds a WrappedEpoxyModelClickListener built in setClickListener, or null when no click
   * handler was given.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void bind(RvItemDialogCreatePostsTopicSelect select) {

    // bindFlexible from the base runs first, ahead of the click handler, delete flag and info.
    super.bindFlexible(select);
    select.setClick(clickListener);
    select.setShowDelete(showDelete);
    select.setInfo(info);
  }

  @Override
  public void bind(RvItemDialogCreatePostsTopicSelect object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicSelectModel)) {
      bind(object);
      return;
    }
    TopicSelectModel that = (TopicSelectModel) previousModel;

    super.bindFlexible(object);
    // Click listeners are compared only by presence: replacing one listener with another leaves
    // the view's handler untouched; only a change to or from null reaches the view.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (showDelete != that.showDelete) {
      object.setShowDelete(showDelete);
    }
    // Null-safe comparison: an equal KeyValue on both models skips setInfo.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemDialogCreatePostsTopicSelect buildView(ViewGroup parent) {
    RvItemDialogCreatePostsTopicSelect v = new RvItemDialogCreatePostsTopicSelect(parent.getContext());
    // Both dimensions wrap content, so each chip sizes to its content and sits beside others in
    // the flexbox parent.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public TopicSelectModel setClickListener(OnModelClickListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> clickListener) {
    // onMutation runs before the field changes, so Epoxy's guard against editing an already added
    // model fires first.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper lets the callback receive this model and its view rather than a bare View;
      // passing null clears the handler.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemDialogCreatePostsTopicSelect object, int position) {
    OnModelBoundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemDialogCreatePostsTopicSelect object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TopicSelectModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicSelectModel setKey(@Nullable CharSequence key) {
    // The CharSequence key becomes the Epoxy id, so two chips with the same key share an id.
    super.id(key);
    return this;
  }

  public KeyValue getInfo() {
    return info;
  }

  @Override
  public TopicSelectModel setInfo(KeyValue info) {
    // Null is rejected at once, so info is never null once bit 0 is set.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float left, float top, int row, int span, RvItemDialogCreatePostsTopicSelect object) {
    super.onVisibilityChanged(left, top, row, span, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemDialogCreatePostsTopicSelect object) {
    OnModelVisibilityStateChangedListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public TopicSelectModel setShowDelete(boolean showDelete) {
    onMutation();
    this.showDelete = showDelete;
    return this;
  }
  @Override
  public void unbind(RvItemDialogCreatePostsTopicSelect object) {
    super.unbind(object);
    OnModelUnboundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Drops the click handler when the view is released, after the unbound listener has run.
    object.setClick(null); 
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!setFlags.get(0)) {
      // Thrown after the base addTo and debug validation, so a chip without info fails when added
      // instead of binding a null value.
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public int getSpanSize(int widthSpec, int heightSpec, int position) {
    // Returns the span count passed in, so the item claims a full row in a grid layout.
    return widthSpec;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopicSelectModel)) return false;
    if (!super.equals(o)) return false;
    TopicSelectModel that = (TopicSelectModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    // showDelete and click presence take part in equality, so toggling either one makes Epoxy
    // treat the chip as changed and rebind it.
    if (showDelete != that.showDelete) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // Each boolean adds 1 or 0, matching what equals compares.
    result = 31 * result + (showDelete ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemDialogCreatePostsTopicSelectModel_{"
        + "info_KeyValue=" + info
		    + ", showDelete_Boolean=" + showDelete
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
