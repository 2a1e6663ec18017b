/*
 * Describes one Epoxy list item that shows a KeyValue entry at its natural size and can react to
 * clicks. A caller sets the required info, an optional click listener and an id, then adds the
 * model to an EpoxyController, and addTo throws if info is missing. buildView creates the
 * RvItemApkTypeFilterDisplay in code with content-sized width and height, and bind pushes click
 * and info into it. The two-argument bind reapplies only the values that changed since the
 * previous model. equals and hashCode drive Epoxy's diffing and its guard against edits after
 * adding, and unbind clears the click handler on the recycled view.
 */
package models.apk;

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
import game.hero.ui.element.traditional.page.type.rv.RvItemApkTypeFilterDisplay;

import java.util.BitSet;

public class ApkTypeFilterDisplayModel extends EpoxyModel<RvItemApkTypeFilterDisplay>
    implements GeneratedModel<RvItemApkTypeFilterDisplay> {
  // bit 0 marks that info has been set
  private final BitSet assignedFlags = new BitSet(2);
  /**
   * These listeners affect equals and hashCode only by whether they are null, and each is called
   * from its callback when set.
   */
  private OnModelBoundListener<ApkTypeFilterDisplayModel, RvItemApkTypeFilterDisplay> onBindListener;
  private OnModelUnboundListener<ApkTypeFilterDisplayModel, RvItemApkTypeFilterDisplay> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ApkTypeFilterDisplayModel, RvItemApkTypeFilterDisplay> onVisibilityChangedListener;
  private KeyValue info;

  /**
   * Wrapped click handler, null when none; only whether it is null counts in equality and partial
   * binding.
   */
  private View.OnClickListener click = null;

  @Override
  public void addTo(EpoxyController controllerBase) {
    super.addTo(controllerBase);
    addWithDebugValidation(controllerBase);
    // A model added without setInfo makes this call throw IllegalStateException, because info is
    // the one required value.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  public ApkTypeFilterDisplayModel setInfo(KeyValue info) {
    // Null is rejected before the flag is set, so a failed call does not mark info as present.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    // Signals the change before the field is written, so if Epoxy rejects editing an added model
    // the old info remains.
    onMutation();
    this.info = info;
    return this;
  }

  public KeyValue getInfo() {
    return info;
  }

  /**
   * Null removes the handler; a non-null listener is wrapped so the callback receives this model
   * and its view.
   */
  public ApkTypeFilterDisplayModel click(@Nullable OnModelClickListener<ApkTypeFilterDisplayModel, RvItemApkTypeFilterDisplay> listener) {
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<ApkTypeFilterDisplayModel, RvItemApkTypeFilterDisplay>(listener);
    }
    return this;
  }

  @Override
  public ApkTypeFilterDisplayModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Lets a text key serve as the id; Epoxy hashes the characters into the model's long id.
   */
  public ApkTypeFilterDisplayModel textId(@Nullable CharSequence textId) {
    super.id(textId);
    return this;
  }

  @Override
  public void handlePostBind(final RvItemApkTypeFilterDisplay object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Runs after the optional bind listener, so edits made during binding are caught against the
    // state recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemApkTypeFilterDisplay object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemApkTypeFilterDisplay object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemApkTypeFilterDisplay object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Clears the handler so the view carries no leftover click once it is recycled for another
    // item.
    object.setClick(null);
  }

  @Override
  public void bind(RvItemApkTypeFilterDisplay view) {
    super.bind(view);
    // Full bind pushes both values, for a fresh view or after a model of another class.
    view.setClick(click);
    view.setInfo(info);
  }

  @Override
  protected int getViewType() {
    // Zero sets no layout-based type, so Epoxy assigns a view type for each model class.
    return 0;
  }

  @Override
  public void bind(RvItemApkTypeFilterDisplay view, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared field by field, so the view is fully
    // bound.
    if (!(previousModel instanceof ApkTypeFilterDisplayModel)) {
      bind(view);
      return;
    }
    ApkTypeFilterDisplayModel that = (ApkTypeFilterDisplayModel) previousModel;
    super.bind(view);
    // Only a switch between null and non-null counts as a change, as in equals.
    if ((click == null) != (that.click == null)) {
      view.setClick(click);
    }
    // info is compared with equals, so an equal but distinct KeyValue skips setInfo.
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      view.setInfo(info);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeFilterDisplay object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemApkTypeFilterDisplay buildView(ViewGroup parent) {
    RvItemApkTypeFilterDisplay v = new RvItemApkTypeFilterDisplay(parent.getContext());
    // Unlike a full-width row, both width and height wrap the content, so the view sizes itself to
    // what it shows; no span size is overridden, so the base model's span rule applies.
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    v.setLayoutParams(lp);
    return v;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource exists for a view built in buildView, so asking for one is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeFilterDisplayModel)) return false;
    // super.equals covers the id and base state; the remaining checks match the fields folded into
    // hashCode so equal models hash alike.
    if (!super.equals(o)) return false;
    ApkTypeFilterDisplayModel that = (ApkTypeFilterDisplayModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((info != null) ? !info.equals(that.info) : that.info != null) return false;
    if ((click == null) != (that.click == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 31 times the running result plus its part; with base hash h, no listeners
    // and no click, the result is h*31^6 + infoHash*31.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists info and click, then appends the base model's own description.
    return "RvItemApkTypeFilterDisplayModel_{"
        + "info_KeyValue=" + info
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }
}
