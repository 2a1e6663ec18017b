/*
 * Holds the post data, text and four click callbacks for one album-list row and applies them to an
 * RvItemZallaViaList view that is built in code. Chained setters fill the fields, and the two
 * required ones, info and content, are recorded in a bit set that addTo checks. Binding either
 * copies all six values to the view or, given the previous model for the row, copies only those
 * that differ from it. equals and hashCode compare info and content by value and compare listeners
 * only by presence, and the bind hooks use that state to detect edits made after the model was
 * added. unbind removes all four callbacks from the view.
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

import beldalor.ZallaViaListItem;

import game.hero.ui.element.traditional.page.posts.album.list.RvItemZallaViaList;

import java.util.BitSet;

/**
 * Epoxy model that binds an album posts list item to {@link RvItemZallaViaList}.
 */
public class ZallaViaListModel extends EpoxyModel<RvItemZallaViaList> implements GeneratedModel<RvItemZallaViaList> {

  /**
   * Bit 0 marks that setInfo ran and bit 1 marks that setContent ran. These are the only bits
   * addTo reads.
   */
  private final BitSet requiredFlags = new BitSet(6);

  private ZallaViaListItem info;

  /**
   * content is compared with equals, whose result depends on the concrete CharSequence class. A
   * String compares by characters.
   */
  private CharSequence content;

  private View.OnClickListener userClick = null;

  private View.OnClickListener likeClick = null;

  private View.OnClickListener imageClick = null;

  private View.OnClickListener click = null;

  private OnModelBoundListener<ZallaViaListModel, RvItemZallaViaList> boundListener;

  private OnModelUnboundListener<ZallaViaListModel, RvItemZallaViaList> unboundListener;

  private OnModelVisibilityStateChangedListener<ZallaViaListModel, RvItemZallaViaList> visibilityChangedListener;


  public ZallaViaListModel() {
  }

  @Override
  public void bind(RvItemZallaViaList object, EpoxyModel previousModel) {
    // With no previous model of this class to compare against, the full bind applies everything.
    if (!(previousModel instanceof ZallaViaListModel)) {
      bind(object);
      return;
    }
    ZallaViaListModel that = (ZallaViaListModel) previousModel;
    super.bind(object);
    // content is applied only when it differs from the previous model's content, with null handled
    // on both sides.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      object.setContent(content);
    }
    // Listeners are compared by presence only. If the previous model had a user listener and this
    // one has a different one, the call is skipped and the view keeps the older listener.
    if ((userClick == null) != (that.userClick == null)) {
      object.setUserClick(userClick);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if ((imageClick == null) != (that.imageClick == null)) {
      object.setImageClick(imageClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((likeClick == null) != (that.likeClick == null)) {
      object.setLikeClick(likeClick);
    }
  }

  @Override
  public RvItemZallaViaList buildView(ViewGroup parent) {
    RvItemZallaViaList v = new RvItemZallaViaList(parent.getContext());
    // The row spans the parent's width and its height wraps its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ZallaViaListModel setClick(OnModelClickListener<ZallaViaListModel, RvItemZallaViaList> listener) {
    // onMutation runs before the field changes, so Epoxy can refuse edits once the model is in a
    // controller.
    onMutation();
    if (listener == null) {
      click =  null;
    } else {
      // A new wrapper is built on each call and passes this model and its view to the listener.
      click = new WrappedEpoxyModelClickListener<ZallaViaListModel, RvItemZallaViaList>(listener);
    }
    return this;
  }

  public ZallaViaListModel setContent(CharSequence content) {
    // The null check runs before the flag is set and before onMutation, so a rejected value leaves
    // the model untouched.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    this.requiredFlags.set(1);
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public void handlePostBind(RvItemZallaViaList viewItemZallaViaList, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, viewItemZallaViaList, position);
    }
    // The bound listener has already run at this point. The check compares the current hashCode
    // with the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemZallaViaList viewItemZallaViaList, int position) {
    // This runs before any value is applied, catching edits made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ZallaViaListModel id(long id) {
    super.id(id);
    return this;
  }

  public ZallaViaListModel setStableId(@Nullable CharSequence id) {
    // Epoxy hashes the CharSequence into a numeric id, so the same text always gives the same id.
    super.id(id);
    return this;
  }

  public ZallaViaListModel setImageClick(OnModelClickListener<ZallaViaListModel, RvItemZallaViaList> listener) {
    onMutation();
    if (listener == null) {
      imageClick =  null;
    } else {
      imageClick = new WrappedEpoxyModelClickListener<ZallaViaListModel, RvItemZallaViaList>(listener);
    }
    return this;
  }

  public ZallaViaListItem getInfo() {
    return info;
  }

  public ZallaViaListModel setInfo(ZallaViaListItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Marks info as supplied for the check in addTo.
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public ZallaViaListModel setLikeClick(OnModelClickListener<ZallaViaListModel, RvItemZallaViaList> listener) {
    onMutation();
    if (listener == null) {
      likeClick =  null;
    } else {
      likeClick = new WrappedEpoxyModelClickListener<ZallaViaListModel, RvItemZallaViaList>(listener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, RvItemZallaViaList object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemZallaViaList object) {
    if (visibilityChangedListener != null) {
      // The listener hears the new state before the base class handles it.
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemZallaViaList object) {
    super.unbind(object);
    // The listener sees the view after the base unbind but while its callbacks are still attached.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Removing the four callbacks stops a recycled view from firing this model's listeners for
    // another row. info and content stay on the view.
    object.setUserClick(null);
    object.setLikeClick(null);
    object.setImageClick(null);
    object.setClick(null);
  }

  public ZallaViaListModel setUserClick(OnModelClickListener<ZallaViaListModel, RvItemZallaViaList> listener) {
    onMutation();
    if (listener == null) {
      userClick =  null;
    } else {
      userClick = new WrappedEpoxyModelClickListener<ZallaViaListModel, RvItemZallaViaList>(listener);
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added to the controller before the required values are checked. content is
    // checked first, so a model missing both values reports setContent.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource and this method always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // The row takes every span, filling the full width of a grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Zero is not a layout id, so Epoxy gives each model class its own view type.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ZallaViaListModel)) return false;
    // The base check covers the id before this class compares its own fields.
    if (!super.equals(o)) return false;
    ZallaViaListModel that = (ZallaViaListModel) o;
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
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    // Two models that differ only in which non-null listeners they hold are equal, so a diff
    // treats the row as unchanged.
    if ((userClick == null) != (that.userClick == null)) {
      return false;
    }
    if ((likeClick == null) != (that.likeClick == null)) {
      return false;
    }
    if ((imageClick == null) != (that.imageClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0 according to presence, which matches equals. For example, with all four
    // callbacks set, the last four steps each compute 31 * result + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // The fixed zero adds nothing but one more multiplication by 31.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (userClick != null ? 1 : 0);
    result = 31 * result + (likeClick != null ? 1 : 0);
    result = 31 * result + (imageClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists each field of this model, then appends the base class's text.
    return "RvItemZallaViaListModel_{"
        + "info_ZallaViaListItem=" + info
        + ", content_CharSequence=" + content
        + ", userClick_OnClickListener=" + userClick
        + ", likeClick_OnClickListener=" + likeClick
        + ", imageClick_OnClickListener=" + imageClick
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemZallaViaList object) {
    super.bind(object);
    // Every value is applied, including null callbacks, so listeners left on the view from an
    // earlier row are replaced or cleared.
    object.setContent(content);
    object.setUserClick(userClick);
    object.setClick(click);
    object.setImageClick(imageClick);
    object.setInfo(info);
    object.setLikeClick(likeClick);
  }
}
