/*
 * Holds the values for one RvItemHomeConversationVerify row in an Epoxy list and applies them to
 * that view. A controller adds the model through addTo, which demands that info was set. The
 * adapter then creates the view with buildView, runs handlePreBind, one of the bind overloads and
 * handlePostBind, and calls unbind when the view is recycled. Each setter marks its prop in a
 * shared bit set and reports the change through onMutation before storing it. equals and hashCode
 * let the list diff tell whether a row changed, comparing info by value and the click listener
 * only by whether it is present.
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
 * Generated file. Model for {@link RvItemHomeConversationVerify}.
 */
public class RvItemHomeConversationVerifyModel_ extends EpoxyModel<RvItemHomeConversationVerify> implements GeneratedModel<RvItemHomeConversationVerify> {
  /**
   * Bit 0 records that info was assigned and bit 1 that click was; addTo checks only bit 0, and
   * reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Set through onBind and called from handlePostBind after every bind.
   */
  private OnModelBoundListener<RvItemHomeConversationVerifyModel_, RvItemHomeConversationVerify> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeConversationVerifyModel_, RvItemHomeConversationVerify> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationVerifyModel_, RvItemHomeConversationVerify> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Row data, null by default; since info(null) still marks bit 0, a null value passes the check
   * in addTo.
   */
  private game.hero.data.entity.message.GroupVerifyCount info_GroupVerifyCount = (game.hero.data.entity.message.GroupVerifyCount) null;

  /**
   * Tap handler for the whole row; equals, hashCode and the partial bind only look at whether it
   * is null.
   */
  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration and debug validation run first, so a model lacking info fails with
    // IllegalStateException while the controller is building its models, not later at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationVerify object, final int position) {
    // When the controller's debug validation is on, this throws if the model's hash differs from
    // the one recorded at add time, which catches setters called after the model was handed over.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemHomeConversationVerify object) {
    super.bind(object);
    // A full bind pushes both props, nulls included, so a reused view keeps nothing from the row
    // it showed before.
    object.setInfo(info_GroupVerifyCount);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void bind(final RvItemHomeConversationVerify object, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so the view gets a full bind.
    if (!(previousModel instanceof RvItemHomeConversationVerifyModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationVerifyModel_ that = (RvItemHomeConversationVerifyModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: a previous null info with a current non-null one re-sets it, two nulls
    // skip it, and two equal objects skip it.
    if ((info_GroupVerifyCount != null ? !info_GroupVerifyCount.equals(that.info_GroupVerifyCount) : that.info_GroupVerifyCount != null)) {
      object.setInfo(info_GroupVerifyCount);
    }
    // Presence-only check, as in equals: going from null to a listener or back re-sets it, while
    // one non-null listener replaced by another is not passed to the view here.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationVerify object, int position) {
    // The bound callback runs before the check below, so any change it makes to this model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemHomeConversationVerifyModel_ onBind(OnModelBoundListener<RvItemHomeConversationVerifyModel_, RvItemHomeConversationVerify> listener) {
    // onMutation comes before the assignment so that, under debug validation, the base class can
    // reject a change to a model already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemHomeConversationVerify object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the listener is cleared, so a recycled view holds no handler from this row; info stays
    // on the view until its next bind.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationVerify object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The registered listener sees the new state before the base class handles it.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemHomeConversationVerify buildView(ViewGroup parent) {
    RvItemHomeConversationVerify v = new RvItemHomeConversationVerify(parent.getContext());
    // Built in code at full width and content height, which is why getDefaultLayout has no layout
    // resource to give.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemHomeConversationVerifyModel_ info(@Nullable game.hero.data.entity.message.GroupVerifyCount info) {
    // The bit is set before onMutation and the assignment, and for null as well, so any call to
    // info satisfies addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_GroupVerifyCount = info;
    return this;
  }

  public game.hero.data.entity.message.GroupVerifyCount info() {
    return info_GroupVerifyCount;
  }

  public RvItemHomeConversationVerifyModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public RvItemHomeConversationVerifyModel_ click(@Nullable final OnModelClickListener<RvItemHomeConversationVerifyModel_, RvItemHomeConversationVerify> click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (click == null) {
      this.click_OnClickListener = null;
    }
    else {
      // Wraps the model-aware callback in a plain View.OnClickListener that, on a tap, passes it
      // the bound model, the bound view, the clicked view and the adapter position; a null
      // argument clears the listener but still marks bit 1.
      this.click_OnClickListener = new WrappedEpoxyModelClickListener(click);
    }
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  @Override
  public RvItemHomeConversationVerifyModel_ id(long id) {
    // Returns this class so id can be chained with the model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationVerifyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Zero leaves the view type to Epoxy, which assigns one per model class, so only models of
    // this class share recycled views.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public RvItemHomeConversationVerifyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    // With the bits cleared, addTo throws again until info is set anew.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_GroupVerifyCount = null;
    this.click_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationVerifyModel_)) {
      return false;
    }
    // Base fields held by EpoxyModel, such as the id, must match before the two props are
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationVerifyModel_ that = (RvItemHomeConversationVerifyModel_) o;
    if ((info_GroupVerifyCount != null ? !info_GroupVerifyCount.equals(that.info_GroupVerifyCount) : that.info_GroupVerifyCount != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: with base hash h, a null info and a set listener give (31·h + 0)·31 + 1 =
    // 961·h + 1 in int arithmetic, and swapping one non-null listener for another leaves the hash
    // unchanged.
    int _result = super.hashCode();
    _result = 31 * _result + (info_GroupVerifyCount != null ? info_GroupVerifyCount.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationVerifyModel_{" +
        "info=" + info_GroupVerifyCount + ", " +
        "click=" + click_OnClickListener + ", " +
        super.toString();
  }
}
