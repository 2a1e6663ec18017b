/*
 * Carries the ReplyItem and tap listener for one RvItemLorvoLiaReply row and applies them through
 * setInfo and setClickListener on the view. info is required and non-null: its setter throws on
 * null, and addTo throws if it was never set. After the controller adds the model, the adapter
 * creates the view in code, runs handlePreBind, a bind overload and handlePostBind, and clears the
 * listener in unbind. equals and hashCode compare the reply by value and the listener by presence
 * only, and the diff uses them to decide which rows rebind.
 */
package game.hero.ui.element.traditional.page.home.square.item;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import app.verifyitem.ReplyItem;
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemLorvoLiaReply}.
 */
public class RvItemLorvoLiaReplyModel_ extends EpoxyModel<RvItemLorvoLiaReply> implements GeneratedModel<RvItemLorvoLiaReply> {
  /**
   * Bit 0 tracks info and bit 1 tracks clickListener; only bit 0 is required by addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private OnModelBoundListener<RvItemLorvoLiaReplyModel_, RvItemLorvoLiaReply> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemLorvoLiaReplyModel_, RvItemLorvoLiaReply> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemLorvoLiaReplyModel_, RvItemLorvoLiaReply> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * No initializer, so it is null until info is called and again after reset.
   */
  private ReplyItem info_ReplyItem;


  /**
   * Compared only by whether it is null in equals, hashCode and the partial bind.
   */
  private View.OnClickListener clickListener_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without a successful info call fails here with IllegalStateException during
    // the controller's build.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemLorvoLiaReply object, final int position) {
    // Under debug validation, throws if the hash differs from the one recorded in addTo, which
    // reveals a setter called after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemLorvoLiaReply object) {
    super.bind(object);
    // Both props are set on every full bind, so the view shows only this row's reply and handler.
    object.setInfo(info_ReplyItem);
    object.setClickListener(clickListener_OnClickListener);
  }

  @Override
  public void bind(final RvItemLorvoLiaReply object, EpoxyModel previousModel) {
    // Another model class gives nothing to compare, so everything is rebound.
    if (!(previousModel instanceof RvItemLorvoLiaReplyModel_)) {
      bind(object);
      return;
    }
    RvItemLorvoLiaReplyModel_ that = (RvItemLorvoLiaReplyModel_) previousModel;
    super.bind(object);
    // Only a reply not equal to the previous one reaches setInfo; an equal ReplyItem keeps the
    // text already shown.
    if ((info_ReplyItem != null ? !info_ReplyItem.equals(that.info_ReplyItem) : that.info_ReplyItem != null)) {
      object.setInfo(info_ReplyItem);
    }
    // The listener reaches the view only when it appears or disappears; replacing one non-null
    // listener with another is treated as no change.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemLorvoLiaReply object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound callback runs before the check, so a model it changes is reported by that check.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemLorvoLiaReplyModel_ onBind(OnModelBoundListener<RvItemLorvoLiaReplyModel_, RvItemLorvoLiaReply> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemLorvoLiaReply object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The recycled view loses this row's click handler; the reply text stays until the next bind.
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemLorvoLiaReply object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The registered listener is called before the base class.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemLorvoLiaReply buildView(ViewGroup parent) {
    RvItemLorvoLiaReply v = new RvItemLorvoLiaReply(parent.getContext());
    // Created in code at full width and content height; getDefaultLayout throws because no layout
    // resource is involved.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemLorvoLiaReplyModel_ info(@NonNull ReplyItem info) {
    // The null check runs before the bit is set, so a rejected call leaves info unassigned and
    // addTo still throws.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_ReplyItem = info;
    return this;
  }

  @NonNull
  public ReplyItem info() {
    return info_ReplyItem;
  }

  public RvItemLorvoLiaReplyModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public RvItemLorvoLiaReplyModel_ clickListener(@Nullable final OnModelClickListener<RvItemLorvoLiaReplyModel_, RvItemLorvoLiaReply> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    }
    else {
      // The wrapper calls the callback on a tap with the bound model, the bound view, the clicked
      // view and the adapter position; a null argument clears the listener.
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener(clickListener);
    }
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public RvItemLorvoLiaReplyModel_ id(long id) {
    // Returns this class so the call can sit in a chain of setters.
    super.id(id);
    return this;
  }

  @Override
  public RvItemLorvoLiaReplyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Zero makes Epoxy assign a view type per model class.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public RvItemLorvoLiaReplyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    // Once the bits are cleared, addTo throws until info is set again.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_ReplyItem = null;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemLorvoLiaReplyModel_)) {
      return false;
    }
    // Base fields such as the id are compared before the reply and the listener.
    if (!super.equals(o)) {
      return false;
    }
    RvItemLorvoLiaReplyModel_ that = (RvItemLorvoLiaReplyModel_) o;
    if ((info_ReplyItem != null ? !info_ReplyItem.equals(that.info_ReplyItem) : that.info_ReplyItem != null)) {
      return false;
    }
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Same fields as equals: with base hash h, reply hash r and a listener set, the result is
    // (31·h + r)·31 + 1, so a different non-null listener gives the same hash.
    _result = 31 * _result + (info_ReplyItem != null ? info_ReplyItem.hashCode() : 0);
    _result = 31 * _result + (clickListener_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemLorvoLiaReplyModel_{" +
        "info=" + info_ReplyItem + ", " +
        "clickListener=" + clickListener_OnClickListener + ", " +
        super.toString();
  }
}
