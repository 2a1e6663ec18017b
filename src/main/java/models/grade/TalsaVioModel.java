/*
 * Describes one full-width Epoxy row that displays a TalsaVioRecord in an RvItemGradeToday view
 * and has no click handling. A caller sets the required info and an id, either a single long or
 * several numbers through ids, then adds the model to an EpoxyController; addTo throws if info was
 * never set. buildView creates the view in code, bind pushes info into it, and the two-argument
 * bind skips setInfo when the previous model's info is equal. equals and hashCode cover info and
 * listener presence, which drives Epoxy's diffing and its check that the model is not changed
 * after it is added.
 */
package models.grade;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.grade.today.RvItemGradeToday;

import java.util.BitSet;

import app.grade.model.TalsaVioRecord;

public class TalsaVioModel extends EpoxyModel<RvItemGradeToday>
    implements GeneratedModel<RvItemGradeToday> {
  // bit 0 marks that info has been set
  private final BitSet assignedFlags = new BitSet(1);
  /**
   * These listeners count in equals and hashCode only by whether they are null, and each is called
   * from its callback when set.
   */
  private OnModelBoundListener<TalsaVioModel, RvItemGradeToday> onBindListener;
  private OnModelUnboundListener<TalsaVioModel, RvItemGradeToday> onUnbindListener;
  private OnModelVisibilityStateChangedListener<TalsaVioModel, RvItemGradeToday> onVisibilityChangedListener;
  private TalsaVioRecord info;

  @Override
  public void addTo(EpoxyController controllerBase) {
    super.addTo(controllerBase);
    addWithDebugValidation(controllerBase);
    // info is the only required value; a model added without it makes this call throw
    // IllegalStateException.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  public TalsaVioModel setInfo(TalsaVioRecord info) {
    // Null is rejected before the flag is set, so a failed call leaves the model still missing
    // info.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    // Signals the change before the write, so if Epoxy rejects editing an added model the previous
    // record stays.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public TalsaVioModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds one id from several numbers through Epoxy's varargs id, so a pair such as a group
   * number and a position within it yields a single key.
   */
  public TalsaVioModel ids(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void handlePostBind(final RvItemGradeToday object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Runs after the optional bind listener, so a listener that edits the model during binding is
    // caught against the state recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemGradeToday object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGradeToday object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemGradeToday object) {
    // Only the unbind listener is notified; there is no click handler to clear on this view.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void bind(RvItemGradeToday view) {
    super.bind(view);
    // Full bind sets the record, used for a fresh view or after a model of another class.
    view.setInfo(info);
  }

  @Override
  protected int getViewType() {
    // Zero sets no layout-based type, so Epoxy assigns a view type for each model class.
    return 0;
  }

  @Override
  public void bind(RvItemGradeToday view, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared, so the view gets a full bind.
    if (!(previousModel instanceof TalsaVioModel)) {
      bind(view);
      return;
    }
    TalsaVioModel that = (TalsaVioModel) previousModel;
    super.bind(view);
    // The record is compared with equals, so an equal but distinct TalsaVioRecord leaves the view
    // as it is.
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      view.setInfo(info);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGradeToday object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemGradeToday buildView(ViewGroup parent) {
    // Built in code at full width and content height; with no layout resource, getDefaultLayout
    // throws.
    RvItemGradeToday v = new RvItemGradeToday(parent.getContext());
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    v.setLayoutParams(lp);
    return v;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every column, for example 2 of 2 in a two-column grid, so the row stands alone.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TalsaVioModel)) return false;
    // super.equals covers the id and base state; the checks after it match the fields hashed in
    // hashCode.
    if (!super.equals(o)) return false;
    TalsaVioModel that = (TalsaVioModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((info != null) ? !info.equals(that.info) : that.info != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 31 times the running result plus its part; with base hash h and no
    // listeners, the result is h*31^5 + recordHash.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the record, then appends the base model's own description.
    return "RvItemTalsaVioModel_{"
        + "info_TalsaVioRecord=" + info
        + "}"
        + super.toString();
  }
}
