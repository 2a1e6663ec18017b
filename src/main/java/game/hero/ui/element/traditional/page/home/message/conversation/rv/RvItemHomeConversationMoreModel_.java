/*
 * Describes one "more" row for an Epoxy RecyclerView, holding an int, a background Drawable and a
 * Kotlin no-argument click callback. A controller fills it through the chainable info, bg and
 * click setters, and addTo rejects it unless both info and bg were set. Epoxy builds the view in
 * code and binds values into it, fully or only where they differ from a previous model of this
 * class. All three values take part in equals and hashCode, the callback included, compared with
 * equals.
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
 * Generated file. Model for {@link RvItemHomeConversationMore}.
 */
public class RvItemHomeConversationMoreModel_ extends EpoxyModel<RvItemHomeConversationMore> implements GeneratedModel<RvItemHomeConversationMore> {
  /**
   * Bit 0 is set by info, bit 1 by bg, bit 2 by click; addTo requires bits 0 and 1.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  /**
   * Called from handlePostBind after binding; set through onBind.
   */
  private OnModelBoundListener<RvItemHomeConversationMoreModel_, RvItemHomeConversationMore> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeConversationMoreModel_, RvItemHomeConversationMore> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationMoreModel_, RvItemHomeConversationMore> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * A primitive, so it has no null case; reset returns it to 0.
   */
  private int info_int;

  /**
   * Required by addTo; bg(null) still marks it as set.
   */
  private android.graphics.drawable.Drawable bg_Drawable = (android.graphics.drawable.Drawable) null;

  /**
   * Optional Kotlin callback passed straight to the view, compared with equals in diffing.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> click_Function0 = (kotlin.jvm.functions.Function0<kotlin.Unit>) null;

  /**
   * Both checks run after the model is handed to the controller; info is checked before bg, so
   * when both are missing the message names setInfo.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setBg");
    }
  }

  /**
   * Base-class check that the model is unchanged since addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationMore object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind for a fresh view or a previous model of another class; every value is set, nulls
   * included.
   */
  @Override
  public void bind(final RvItemHomeConversationMore object) {
    super.bind(object);
    object.setInfo(info_int);
    object.setBg(bg_Drawable);
    object.setClick(click_Function0);
  }

  /**
   * Against a previous model of this class, info is compared with != and bg and click with equals,
   * and only values that differ are pushed to the view.
   */
  @Override
  public void bind(final RvItemHomeConversationMore object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationMoreModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationMoreModel_ that = (RvItemHomeConversationMoreModel_) previousModel;
    super.bind(object);
    if ((info_int != that.info_int)) {
      object.setInfo(info_int);
    }
    if ((bg_Drawable != null ? !bg_Drawable.equals(that.bg_Drawable) : that.bg_Drawable != null)) {
      object.setBg(bg_Drawable);
    }
    if ((click_Function0 != null ? !click_Function0.equals(that.click_Function0) : that.click_Function0 != null)) {
      object.setClick(click_Function0);
    }
  }

  /**
   * The listener runs before the state check, so a model change made inside it is caught as
   * happening during bind.
   */
  @Override
  public void handlePostBind(final RvItemHomeConversationMore object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation lets the base class refuse the change after the model is added.
   */
  public RvItemHomeConversationMoreModel_ onBind(OnModelBoundListener<RvItemHomeConversationMoreModel_, RvItemHomeConversationMore> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Only notifies the unbound listener; the view keeps its last info, bg and click until a later
   * bind replaces them.
   */
  @Override
  public void unbind(RvItemHomeConversationMore object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationMore object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Creates the row in code, full width and wrapped height.
   */
  @Override
  public RvItemHomeConversationMore buildView(ViewGroup parent) {
    RvItemHomeConversationMore v = new RvItemHomeConversationMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Marks bit 0; any int, including 0, satisfies addTo.
   */
  public RvItemHomeConversationMoreModel_ info(@Nullable int info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_int = info;
    return this;
  }

  public int info() {
    return info_int;
  }

  /**
   * Marks bit 1 before storing, so null satisfies addTo too.
   */
  public RvItemHomeConversationMoreModel_ bg(@Nullable android.graphics.drawable.Drawable bg) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.bg_Drawable = bg;
    return this;
  }

  public android.graphics.drawable.Drawable bg() {
    return bg_Drawable;
  }

  /**
   * Marks bit 2, which addTo never checks.
   */
  public RvItemHomeConversationMoreModel_ click(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> click) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.click_Function0 = click;
    return this;
  }

  public kotlin.jvm.functions.Function0<kotlin.Unit> click() {
    return click_Function0;
  }

  /**
   * Re-declared so id returns this type for chaining.
   */
  @Override
  public RvItemHomeConversationMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationMoreModel_ id(@Nullable CharSequence key) {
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
   * Clears listeners, bits and values, with info back at 0, before the base reset; info and bg
   * must be set again before addTo.
   */
  @Override
  public RvItemHomeConversationMoreModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_int = 0;
    this.bg_Drawable = null;
    this.click_Function0 = null;
    super.reset();
    return this;
  }

  /**
   * Unlike a presence-only check, the click callback here must be equal for two models to match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationMoreModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationMoreModel_ that = (RvItemHomeConversationMoreModel_) o;
    if ((info_int != that.info_int)) {
      return false;
    }
    if ((bg_Drawable != null ? !bg_Drawable.equals(that.bg_Drawable) : that.bg_Drawable != null)) {
      return false;
    }
    if ((click_Function0 != null ? !click_Function0.equals(that.click_Function0) : that.click_Function0 != null)) {
      return false;
    }
    return true;
  }

  /**
   * With a base hash of 1, info 5, and null bg and click: 1*31+5=36, 36*31+0=1116,
   * 1116*31+0=34596.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (int) info_int;
    _result = 31 * _result + (bg_Drawable != null ? bg_Drawable.hashCode() : 0);
    _result = 31 * _result + (click_Function0 != null ? click_Function0.hashCode() : 0);
    return _result;
  }

  /**
   * Debug string of all three values plus the base model's text.
   */
  @Override
  public String toString() {
    return "RvItemHomeConversationMoreModel_{" +
        "info=" + info_int + ", " +
        "bg=" + bg_Drawable + ", " +
        "click=" + click_Function0 + ", " +
        super.toString();
  }
}
