/*
 * Describes one user-conversation row for an Epoxy RecyclerView, holding a user conversation item
 * plus click and long-click listeners. A controller fills it through chainable setters and
 * registers it with addTo, which rejects it unless info was set. Epoxy builds the view in code and
 * binds values into it, fully or, against a previous model of this class, only where they differ.
 * Equality and hashing use the item's equals but only the presence of each listener, and unbind
 * strips both listeners from the view.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemHomeConversationUser}.
 */
public class RvItemHomeConversationUserModel_ extends EpoxyModel<RvItemHomeConversationUser> implements GeneratedModel<RvItemHomeConversationUser> {
  /**
   * Bit 0 is set by info, bit 1 by either click overload, bit 2 by either longClick overload;
   * addTo checks only bit 0.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Called from handlePostBind after binding; set through onBind.
   */
  private OnModelBoundListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind before the listeners are removed from the view.
   */
  private OnModelUnboundListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Notified before the base class handles a visibility change.
   */
  private OnModelVisibilityStateChangedListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Required by addTo; info(null) still marks it as set.
   */
  private app.chat.conversation.ConversationItem.User2 info_User2 = (app.chat.conversation.ConversationItem.User2) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  private View.OnLongClickListener longClick_OnLongClickListener = (View.OnLongClickListener) null;

  /**
   * The bit 0 check follows registration with the controller, so a missing info fails at add time
   * rather than at bind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  /**
   * Base-class check that the model was not changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationUser object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind for a fresh view or a previous model of another class; all three values are set,
   * nulls included.
   */
  @Override
  public void bind(final RvItemHomeConversationUser object) {
    super.bind(object);
    object.setInfo(info_User2);
    object.setClick(click_OnClickListener);
    object.setLongClick(longClick_OnLongClickListener);
  }

  /**
   * Against a previous model of this class, info is re-set only if equals says it differs, and
   * each listener only when it changes between null and non-null; a non-null listener replaced by
   * another non-null one is not pushed here.
   */
  @Override
  public void bind(final RvItemHomeConversationUser object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationUserModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationUserModel_ that = (RvItemHomeConversationUserModel_) previousModel;
    super.bind(object);
    if ((info_User2 != null ? !info_User2.equals(that.info_User2) : that.info_User2 != null)) {
      object.setInfo(info_User2);
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if ((longClick_OnLongClickListener == null) != (that.longClick_OnLongClickListener == null)) {
      object.setLongClick(longClick_OnLongClickListener);
    }
  }

  /**
   * The bound listener runs before the state check, so a model change it makes is reported as
   * happening during bind.
   */
  @Override
  public void handlePostBind(final RvItemHomeConversationUser object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation lets the base class refuse this once the model is added; the listener is not in
   * equals or hashCode.
   */
  public RvItemHomeConversationUserModel_ onBind(OnModelBoundListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Nulling both listeners keeps a recycled row from calling back into this model.
   */
  @Override
  public void unbind(RvItemHomeConversationUser object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick((View.OnClickListener) null);
    object.setLongClick((View.OnLongClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationUser object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Creates the row in code at full parent width and content height.
   */
  @Override
  public RvItemHomeConversationUser buildView(ViewGroup parent) {
    RvItemHomeConversationUser v = new RvItemHomeConversationUser(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Marks bit 0 before storing, so a null item still passes addTo.
   */
  public RvItemHomeConversationUserModel_ info(@Nullable app.chat.conversation.ConversationItem.User2 info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_User2 = info;
    return this;
  }

  public app.chat.conversation.ConversationItem.User2 info() {
    return info_User2;
  }

  public RvItemHomeConversationUserModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * Wraps a model-aware listener so it fits the View.OnClickListener field; null is stored as
   * null.
   */
  public RvItemHomeConversationUserModel_ click(@Nullable final OnModelClickListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (click == null) {
      this.click_OnClickListener = null;
    }
    else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener(click);
    }
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  public RvItemHomeConversationUserModel_ longClick(@Nullable View.OnLongClickListener longClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.longClick_OnLongClickListener = longClick;
    return this;
  }

  /**
   * Same adaptation for long clicks, producing a View.OnLongClickListener.
   */
  public RvItemHomeConversationUserModel_ longClick(@Nullable final OnModelLongClickListener<RvItemHomeConversationUserModel_, RvItemHomeConversationUser> longClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    if (longClick == null) {
      this.longClick_OnLongClickListener = null;
    }
    else {
      this.longClick_OnLongClickListener = new WrappedEpoxyModelClickListener(longClick);
    }
    return this;
  }

  public View.OnLongClickListener longClick() {
    return longClick_OnLongClickListener;
  }

  /**
   * Re-declared so id returns this type for chaining.
   */
  @Override
  public RvItemHomeConversationUserModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationUserModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Views come only from buildView, so a layout resource request throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears listeners, bits and values before the base reset; info must be set again before the
   * next addTo.
   */
  @Override
  public RvItemHomeConversationUserModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_User2 = null;
    this.click_OnClickListener = null;
    this.longClick_OnLongClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Models holding different non-null listeners still compare equal when their items are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationUserModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationUserModel_ that = (RvItemHomeConversationUserModel_) o;
    if ((info_User2 != null ? !info_User2.equals(that.info_User2) : that.info_User2 != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    if (((longClick_OnLongClickListener == null) != (that.longClick_OnLongClickListener == null))) {
      return false;
    }
    return true;
  }

  /**
   * With a base hash of 2, a null item, no click and a long-click listener: 2*31+0=62,
   * 62*31+0=1922, 1922*31+1=59583.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_User2 != null ? info_User2.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (longClick_OnLongClickListener != null ? 1 : 0);
    return _result;
  }

  /**
   * Debug string of the item and both listeners plus the base model's text.
   */
  @Override
  public String toString() {
    return "RvItemHomeConversationUserModel_{" +
        "info=" + info_User2 + ", " +
        "click=" + click_OnClickListener + ", " +
        "longClick=" + longClick_OnLongClickListener + ", " +
        super.toString();
  }
}
