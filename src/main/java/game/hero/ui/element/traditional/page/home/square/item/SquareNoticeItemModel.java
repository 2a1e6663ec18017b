/*
 * Describes one notice row for an Epoxy list on the square page. It holds a required Notice and an
 * optional click listener and applies them to an RvItemLanriVexNotice view that it creates in
 * code. It extends StaggeredFullSpanEpoxyModel, and both bind paths call that class's bindFullSpan
 * before setting the view's attributes. A controller fills the model through the chaining setters
 * and adds it with addTo, which throws when no notice was set. The two-argument bind compares this
 * model with the one that last used the view and updates only what changed.
 */
package game.hero.ui.element.traditional.page.home.square.item;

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

import epoxy.layout.StaggeredFullSpanEpoxyModel;

import notice.Notice;

import java.util.BitSet;

public class SquareNoticeItemModel
    extends StaggeredFullSpanEpoxyModel<RvItemLanriVexNotice>
    implements GeneratedModel<RvItemLanriVexNotice> {
  // Bit 0 marks that the required notice attribute was set.
  private final BitSet assignedFlags = new BitSet(2);

  private Notice notice;

  /**
   * Holds the wrapped listener, or null when none is set. Equals, hashCode and the diff bind look
   * only at whether it is set.
   */
  private View.OnClickListener clickListener = null;

  /**
   * When set, it receives the model, the view and the position after each bind, before the state
   * check.
   */
  private OnModelBoundListener<SquareNoticeItemModel, RvItemLanriVexNotice> onBoundListener;

  private OnModelUnboundListener<SquareNoticeItemModel, RvItemLanriVexNotice> onUnboundListener;

  private OnModelVisibilityStateChangedListener<SquareNoticeItemModel, RvItemLanriVexNotice> onVisibilityChangedListener;

  @Override
  public void bind(RvItemLanriVexNotice object) {
    // Calls the base class's bindFullSpan instead of bind, as the diff path also does. Its work
    // therefore happens before the click listener and notice reach the view.
    super.bindFullSpan(object);
    object.setClick(clickListener);
    object.setNotice(notice);
  }

  @Override
  public void bind(RvItemLanriVexNotice rvItem, EpoxyModel previousModel) {
    // A previous model of another type, or none, gives nothing to compare, so the full bind runs.
    if (!(previousModel instanceof SquareNoticeItemModel)) {
      bind(rvItem);
      return;
    }
    SquareNoticeItemModel that = (SquareNoticeItemModel) previousModel;
    super.bindFullSpan(rvItem);
    // This is true only when one side has a listener and the other has none. A non-null listener
    // replaced by another non-null one leaves the view's listener as it was.
    if ((clickListener == null) != (that.clickListener == null)) {
      rvItem.setClick(clickListener);
    }
    // The notice is rebound when the two differ by equals, or when one is null and the other is
    // not.
    if (notice != null ? !notice.equals(that.notice) : that.notice != null) {
      rvItem.setNotice(notice);
    }
  }

  @Override
  public RvItemLanriVexNotice buildView(ViewGroup parent) {
    RvItemLanriVexNotice view = new RvItemLanriVexNotice(parent.getContext());
    // There is no parent to inflate from, so the params are set here: the view matches the
    // parent's width and wraps its content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public SquareNoticeItemModel setClickListener(
      OnModelClickListener<SquareNoticeItemModel, RvItemLanriVexNotice> clickListener) {
    // The change is announced before it is stored. A null argument removes the listener; otherwise
    // it is wrapped into a plain View.OnClickListener for the view.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<SquareNoticeItemModel, RvItemLanriVexNotice>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemLanriVexNotice object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // The bound listener runs before this check, so a change that listener makes to the model is
    // caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemLanriVexNotice object, int position) {
    // Runs before any binding and catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SquareNoticeItemModel id(long id) {
    super.id(id);
    return this;
  }

  public SquareNoticeItemModel setIdentifier(@Nullable CharSequence key) {
    // Epoxy's id(CharSequence) derives the model's long id from this text key.
    super.id(key);
    return this;
  }

  public SquareNoticeItemModel setNotice(Notice notice) {
    // Rejects null, so bit 0, which addTo relies on, is set only for a real notice.
    if (notice == null) {
      throw new IllegalArgumentException("notice cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.notice = notice;
    return this;
  }

  public Notice getNotice() {
    return notice;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemLanriVexNotice object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemLanriVexNotice object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemLanriVexNotice object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    // Clears the view's listener on unbind so a recycled view keeps no handler from this model.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // The required check runs after the model was added to the controller, so an unset notice
    // fails here rather than during bind.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setNotice");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView, so asking for a layout resource is unsupported.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width: with 2 spans in total it returns 2.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SquareNoticeItemModel)) return false;
    // Defers first to the base class's equals. This model's own attributes are compared only when
    // that passes.
    if (!super.equals(o)) return false;
    SquareNoticeItemModel that = (SquareNoticeItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (notice != null ? !notice.equals(that.notice) : that.notice != null) {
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
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    // A null notice contributes 0, which agrees with equals treating two null notices as equal.
    result = 31 * result + (notice != null ? notice.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemLanriVexNoticeModel_{"
        + "notice_SquareNoticeInfo=" + notice
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
