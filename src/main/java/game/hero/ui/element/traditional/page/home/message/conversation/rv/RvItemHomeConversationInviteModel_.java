/*
 * Describes one group-invite row for an Epoxy RecyclerView, holding an invite record and a click
 * listener. A controller fills it through the chainable info and click setters and registers it
 * with addTo, which rejects it unless info was set. Epoxy builds the view in code and copies
 * values into it through bind, fully or, against a previous model of this same class, only where
 * they differ. equals and hashCode compare the record by equals and the listener only by presence,
 * and unbind clears the listener from the view.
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
 * Generated file. Model for {@link RvItemHomeConversationInvite}.
 */
public class RvItemHomeConversationInviteModel_ extends EpoxyModel<RvItemHomeConversationInvite> implements GeneratedModel<RvItemHomeConversationInvite> {
  /**
   * Bit 0 is set by info and bit 1 by either click overload; only bit 0 is checked in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Called from handlePostBind after binding; set through onBind.
   */
  private OnModelBoundListener<RvItemHomeConversationInviteModel_, RvItemHomeConversationInvite> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind before the click listener is removed from the view.
   */
  private OnModelUnboundListener<RvItemHomeConversationInviteModel_, RvItemHomeConversationInvite> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationInviteModel_, RvItemHomeConversationInvite> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Required by addTo; info(null) still counts as set.
   */
  private game.hero.data.entity.message.GroupInviteRecord info_GroupInviteRecord = (game.hero.data.entity.message.GroupInviteRecord) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  /**
   * The bit 0 check runs after the model is handed to the controller, so the IllegalStateException
   * is raised at add time.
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
   * Base-class check that nothing changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationInvite object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind for a fresh view or a previous model of another class; both values are set even when
   * null.
   */
  @Override
  public void bind(final RvItemHomeConversationInvite object) {
    super.bind(object);
    object.setInfo(info_GroupInviteRecord);
    object.setClick(click_OnClickListener);
  }

  /**
   * Against a previous model of this class, the record is re-set only if equals says it differs,
   * and the listener only when it switches between null and non-null; one non-null listener
   * replaced by another is not pushed here.
   */
  @Override
  public void bind(final RvItemHomeConversationInvite object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationInviteModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationInviteModel_ that = (RvItemHomeConversationInviteModel_) previousModel;
    super.bind(object);
    if ((info_GroupInviteRecord != null ? !info_GroupInviteRecord.equals(that.info_GroupInviteRecord) : that.info_GroupInviteRecord != null)) {
      object.setInfo(info_GroupInviteRecord);
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
  }

  /**
   * The listener runs before the state check, so a model change it makes is reported as happening
   * during bind.
   */
  @Override
  public void handlePostBind(final RvItemHomeConversationInvite object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation lets the base class refuse this once the model is added; the listener is not part
   * of equals or hashCode.
   */
  public RvItemHomeConversationInviteModel_ onBind(OnModelBoundListener<RvItemHomeConversationInviteModel_, RvItemHomeConversationInvite> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Removing the click listener keeps a recycled row from calling back into this model.
   */
  @Override
  public void unbind(RvItemHomeConversationInvite object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationInvite object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Creates the row in code with full width and wrapped height.
   */
  @Override
  public RvItemHomeConversationInvite buildView(ViewGroup parent) {
    RvItemHomeConversationInvite v = new RvItemHomeConversationInvite(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Marks bit 0 before storing, so a null record still passes addTo.
   */
  public RvItemHomeConversationInviteModel_ info(@Nullable game.hero.data.entity.message.GroupInviteRecord info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_GroupInviteRecord = info;
    return this;
  }

  public game.hero.data.entity.message.GroupInviteRecord info() {
    return info_GroupInviteRecord;
  }

  public RvItemHomeConversationInviteModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * A model-aware listener is wrapped so it fits the View.OnClickListener field; null clears the
   * field without wrapping.
   */
  public RvItemHomeConversationInviteModel_ click(@Nullable final OnModelClickListener<RvItemHomeConversationInviteModel_, RvItemHomeConversationInvite> click) {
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

  /**
   * Re-declared so id returns this type for chaining.
   */
  @Override
  public RvItemHomeConversationInviteModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationInviteModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Only buildView supplies views, so a layout resource request throws.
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
  public RvItemHomeConversationInviteModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_GroupInviteRecord = null;
    this.click_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Equal records plus matching listener presence make two models equal, whichever listener
   * instances they hold.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationInviteModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationInviteModel_ that = (RvItemHomeConversationInviteModel_) o;
    if ((info_GroupInviteRecord != null ? !info_GroupInviteRecord.equals(that.info_GroupInviteRecord) : that.info_GroupInviteRecord != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  /**
   * With a base hash of 1, a record hash of 3 and a click listener present: 1*31+3=34, then
   * 34*31+1=1055.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_GroupInviteRecord != null ? info_GroupInviteRecord.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  /**
   * Builds a debug string of both values plus the base model's text.
   */
  @Override
  public String toString() {
    return "RvItemHomeConversationInviteModel_{" +
        "info=" + info_GroupInviteRecord + ", " +
        "click=" + click_OnClickListener + ", " +
        super.toString();
  }
}
