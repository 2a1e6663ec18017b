/*
 * Describes one selectable reason in a report list for an Epoxy controller: it carries the reason
 * text, a checked flag and an optional click listener, and sets them on an RvItemReportReason
 * view. addTo requires the reason setter to have run, and reason rejects null, so an added model
 * always holds text. Setters call onMutation, so the pre- and post-bind hooks throw if the model
 * changes after being added or during bind. The diffing bind, equals and hashCode share one set of
 * rules, with the listener compared only by whether it is present.
 */
package game.hero.ui.element.traditional.page.report;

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
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemReportReason}.
 */
public class RvItemReportReasonModel_ extends EpoxyModel<RvItemReportReason> implements GeneratedModel<RvItemReportReason> {
  /**
   * Bit 0 is reason, bit 1 checked, bit 2 either click setter; addTo only requires bit 0.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<RvItemReportReasonModel_, RvItemReportReason> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemReportReasonModel_, RvItemReportReason> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemReportReasonModel_, RvItemReportReason> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Starts null and can only be set to non-null through reason, until reset nulls it again.
   */
  private String reason_String;

  /**
   * Defaults to false, so an unset checked flag shows as unchecked.
   */
  private boolean checked_Boolean = false;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration happens before the check, so the required-reason error is raised after the base
    // addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setReason");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemReportReason object, final int position) {
    // Catches a setter call made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemReportReason object) {
    // The full bind sets all three properties regardless of what the view showed before.
    super.bind(object);
    object.setReason(reason_String);
    object.setChecked(checked_Boolean);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void bind(final RvItemReportReason object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff, so everything is set.
    if (!(previousModel instanceof RvItemReportReasonModel_)) {
      bind(object);
      return;
    }
    RvItemReportReasonModel_ that = (RvItemReportReasonModel_) previousModel;
    super.bind(object);
    // For example, going from "Spam" to "Spam" skips setReason, while a null previous reason
    // always triggers it.
    if ((reason_String != null ? !reason_String.equals(that.reason_String) : that.reason_String != null)) {
      object.setReason(reason_String);
    }
    // A primitive compare; setChecked runs only when the flag flips.
    if ((checked_Boolean != that.checked_Boolean)) {
      object.setChecked(checked_Boolean);
    }
    // Only a change between null and non-null calls setClick, the same rule equals and hashCode
    // use for the listener.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemReportReason object, int position) {
    // Notified before validation, so mutating the model inside the listener makes the check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemReportReasonModel_ onBind(OnModelBoundListener<RvItemReportReasonModel_, RvItemReportReason> listener) {
    // Registering the bound listener counts as a mutation and is rejected once the model is added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemReportReason object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Passes null to setClick on unbind so the view no longer gets this model's listener.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemReportReason object) {
    // The user listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemReportReason buildView(ViewGroup parent) {
    // Built in code at full width and content height, which is why getDefaultLayout throws.
    RvItemReportReason v = new RvItemReportReason(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemReportReasonModel_ reason(@NonNull String reason) {
    // The null check comes before any state change, so a rejected call leaves the bit and the
    // value untouched.
    if (reason == null) {
      throw new IllegalArgumentException("reason cannot be null");
    }
    // Setting bit 0 is what lets addTo accept the model.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.reason_String = reason;
    return this;
  }

  /**
   * Can still return null before reason is first called or after reset.
   */
  @NonNull
  public String reason() {
    return reason_String;
  }

  public RvItemReportReasonModel_ checked(boolean checked) {
    // Calling checked(false) still marks the attribute as assigned, though nothing requires it.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  public boolean checked() {
    return checked_Boolean;
  }

  public RvItemReportReasonModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  /**
   * Null clears the listener; otherwise it is wrapped so it can be stored as a
   * View.OnClickListener.
   */
  public RvItemReportReasonModel_ click(@Nullable final OnModelClickListener<RvItemReportReasonModel_, RvItemReportReason> click) {
    assignedAttributes_epoxyGeneratedModel.set(2);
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

  @Override
  public RvItemReportReasonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemReportReasonModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout resources do not apply because buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public RvItemReportReasonModel_ reset() {
    // Clears every listener, bit and property, restoring the defaults including checked false,
    // then resets the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.reason_String = null;
    this.checked_Boolean = false;
    this.click_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemReportReasonModel_)) {
      return false;
    }
    // Base-class state must match before the properties are compared.
    if (!super.equals(o)) {
      return false;
    }
    RvItemReportReasonModel_ that = (RvItemReportReasonModel_) o;
    if ((reason_String != null ? !reason_String.equals(that.reason_String) : that.reason_String != null)) {
      return false;
    }
    if ((checked_Boolean != that.checked_Boolean)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (reason_String != null ? reason_String.hashCode() : 0);
    // With base hash h, reason "a" (hash 97), checked true and no listener: ((31*h+97)*31+1)*31+0.
    _result = 31 * _result + (checked_Boolean ? 1 : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints every property followed by the base description.
    return "RvItemReportReasonModel_{" +
        "reason=" + reason_String + ", " +
        "checked=" + checked_Boolean + ", " +
        "click=" + click_OnClickListener + ", " +
        super.toString();
  }
}
