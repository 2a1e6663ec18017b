/*
 * Describes one album row in a group's file list for an Epoxy list and pushes its data onto a
 * RvItemChatGroupFileAlbum view built in code. Callers set album, info and period (all three
 * required and non-null) plus an optional delete flag and click callbacks through chained setters,
 * then add the model to a controller, where addTo checks the required ones. When shown, bind
 * copies every property onto the view, the two-argument bind copies only properties that differ
 * from the previously bound model, and unbind clears the click listeners. equals and hashCode use
 * the same properties, comparing listeners only by whether they are set.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.ui.time.PeriodData;
import app.list.GroupFileListItem;
import app.list.ListItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

/**
 * Epoxy model that binds an album entry of a group's file list to a
 * {@link RvItemChatGroupFileAlbum} view created in code.
 */
public class RvItemChatGroupFileAlbumModel extends EpoxyModel<RvItemChatGroupFileAlbum>
    implements GeneratedModel<RvItemChatGroupFileAlbum> {
  // Bits 0..2 mark that albumInfo, info and period have been set.
  private final BitSet assignedFields = new BitSet(6);

  /**
   * Required; setAlbumInfo refuses null, so this is non-null whenever addTo completes without
   * throwing.
   */
  private ListItem.Album albumInfo;

  private GroupFileListItem info;

  private PeriodData period;

  /**
   * Optional flag handed to the view through setShowDelete; false unless set.
   */
  private boolean showDelete = false;

  /**
   * Holds the caller's callback wrapped in WrappedEpoxyModelClickListener, or null when none was
   * given; the view receives the wrapper, never the raw callback.
   */
  private View.OnClickListener delClick = null;

  private View.OnClickListener click = null;

  private OnModelBoundListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> onBindListener;

  private OnModelUnboundListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> onUnbindListener;

  private OnModelVisibilityStateChangedListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> onVisibilityChangedListener;

  public RvItemChatGroupFileAlbumModel setAlbumInfo(ListItem.Album albumInfo) {
    if (albumInfo == null) {
      throw new IllegalArgumentException("albumInfo cannot be null");
    }
    // The bit is what addTo checks, so calling this setter with a value is the only way past that
    // check.
    assignedFields.set(0);
    // onMutation runs before the value field changes, so a model that may no longer be changed is
    // rejected before the new value is stored.
    onMutation();
    this.albumInfo = albumInfo;
    return this;
  }

  public ListItem.Album getAlbumInfo() {
    return this.albumInfo;
  }

  public GroupFileListItem getInfo() {
    return this.info;
  }

  public RvItemChatGroupFileAlbumModel setInfo(GroupFileListItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFields.set(1);
    onMutation();
    this.info = info;
    return this;
  }

  public RvItemChatGroupFileAlbumModel setPeriod(PeriodData period) {
    if (period == null) {
      throw new IllegalArgumentException("period cannot be null");
    }
    assignedFields.set(2);
    onMutation();
    this.period = period;
    return this;
  }

  public RvItemChatGroupFileAlbumModel setShowDelete(boolean showDelete) {
    onMutation();
    this.showDelete = showDelete;
    return this;
  }

  public RvItemChatGroupFileAlbumModel setDelClick(
      OnModelClickListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> delClick) {
    onMutation();
    // Null clears the listener; a non-null callback is wrapped so the view gets an ordinary
    // View.OnClickListener that forwards to the model-aware callback.
    if (delClick == null) {
      this.delClick = null;
    }
    else {
      this.delClick = new WrappedEpoxyModelClickListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum>(delClick);
    }
    return this;
  }

  public RvItemChatGroupFileAlbumModel setClick(
      OnModelClickListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    }
    else {
      this.click = new WrappedEpoxyModelClickListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum>(click);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemChatGroupFileAlbum object, int position) {
    // The bound listener runs before the validation below, so a listener that changes this model
    // during binding is caught by that check.
    OnModelBoundListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = onBindListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFileAlbum object, int position) {
    // Checks, before any property reaches the view, that the model has not been changed since it
    // was added to the controller; the message and position identify the failing case.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemChatGroupFileAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses a text key as the model's id, an alternative to the numeric id above.
   */
  public RvItemChatGroupFileAlbumModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemChatGroupFileAlbum object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFileAlbum object) {
    OnModelVisibilityStateChangedListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = onVisibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemChatGroupFileAlbum object) {
    super.unbind(object);
    OnModelUnboundListener<RvItemChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clears both click listeners so a recycled view does not keep this model's callbacks when it
    // is reused.
    object.setDelClick(null);
    object.setClick(null);
  }

  @Override
  public void bind(RvItemChatGroupFileAlbum object) {
    super.bind(object);
    // Sets every property unconditionally; this is the path for a fresh view or one last bound to
    // a model of another class.
    object.setAlbumInfo(albumInfo);
    object.setDelClick(delClick);
    object.setClick(click);
    object.setShowDelete(showDelete);
    object.setInfo(info);
    object.setPeriod(period);
  }

  @Override
  public void bind(RvItemChatGroupFileAlbum object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so the full bind
    // is used.
    if (!(previousModel instanceof RvItemChatGroupFileAlbumModel)) {
      bind(object);
      return;
    }
    RvItemChatGroupFileAlbumModel that = (RvItemChatGroupFileAlbumModel) previousModel;
    super.bind(object);
    // Each data property is pushed only if it differs from the previous model by equals. Example:
    // if only showDelete went from false to true, setShowDelete(true) is the only setter called on
    // the view.
    if ((albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null)) {
      object.setAlbumInfo(albumInfo);
    }
    // Listeners are compared by presence only, so replacing one non-null listener with another
    // leaves the view's current listener in place.
    if ((delClick == null) != (that.delClick == null)) {
      object.setDelClick(delClick);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (showDelete != that.showDelete) {
      object.setShowDelete(showDelete);
    }
    if ((info != null ? !info.equals(that.info) : that.info != null)) {
      object.setInfo(info);
    }
    if ((period != null ? !period.equals(that.period) : that.period != null)) {
      object.setPeriod(period);
    }
  }

  @Override
  public RvItemChatGroupFileAlbum buildView(ViewGroup parent) {
    // The view is built directly with full width and content height; MarginLayoutParams lets the
    // parent apply margins to it.
    RvItemChatGroupFileAlbum v = new RvItemChatGroupFileAlbum(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource backs this model, so asking for one is an error; buildView supplies the
    // view instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first and only then are the required fields checked, in the order
    // albumInfo, info, period, so the first unset one is named in the exception.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setAlbumInfo");
    }
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!assignedFields.get(2)) {
      throw new IllegalStateException("A value is required for setPeriod");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemChatGroupFileAlbumModel)) return false;
    // super.equals covers the base model's own state before this class's fields are compared.
    if (!super.equals(o)) return false;
    RvItemChatGroupFileAlbumModel that = (RvItemChatGroupFileAlbumModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null)) {
      return false;
    }
    if ((info != null ? !info.equals(that.info) : that.info != null)) {
      return false;
    }
    if ((period != null ? !period.equals(that.period) : that.period != null)) {
      return false;
    }
    if (showDelete != that.showDelete) {
      return false;
    }
    if ((delClick == null) != (that.delClick == null)) {
      return false;
    }
    return (click == null) == (that.click == null);
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Listeners add 1 when set and 0 when not, matching equals, which compares them by presence
    // only; models equal under equals therefore yield the same hash.
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (albumInfo != null ? albumInfo.hashCode() : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (period != null ? period.hashCode() : 0);
    _result = 31 * _result + (showDelete ? 1 : 0);
    _result = 31 * _result + (delClick != null ? 1 : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Field labels carry a type suffix, and the base model's text is appended after the closing
    // brace.
    return "RvItemChatGroupFileAlbumModel_{"
        + "albumInfo_Album=" + albumInfo
        + ", info_GroupFileListItem=" + info
        + ", period_PeriodData=" + period
        + ", showDelete_Boolean=" + showDelete
        + ", delClick_OnClickListener=" + delClick
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }
}
