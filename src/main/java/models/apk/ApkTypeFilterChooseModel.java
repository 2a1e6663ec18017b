/*
 * Describes one full-width Epoxy row that shows a KeyValue entry, marks whether it is the current
 * choice, and can react to clicks. A caller sets the required info, the optional isCurrent flag, a
 * click listener and an id, then adds the model to an EpoxyController; addTo throws if info was
 * never set. buildView creates the RvItemApkTypeFilterChoose in code, bind pushes isCurrent, click
 * and info into it, and the two-argument bind reapplies only the values that differ from the
 * previous model. equals and hashCode cover all three values so Epoxy's diffing rebinds a row when
 * its selection flag flips, and unbind clears the click handler before the view is reused.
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
import game.hero.ui.element.traditional.page.type.rv.RvItemApkTypeFilterChoose;

import java.util.BitSet;

public class ApkTypeFilterChooseModel extends EpoxyModel<RvItemApkTypeFilterChoose>
    implements GeneratedModel<RvItemApkTypeFilterChoose> {
  // bit 0 marks that info has been set
  private final BitSet assignedFlags = new BitSet(3);
  /**
   * These listeners count in equals and hashCode only by whether they are null, and each is called
   * from its callback when set.
   */
  private OnModelBoundListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> onBindListener;
  private OnModelUnboundListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> onVisibilityChangedListener;
  private KeyValue info;

  /**
   * Optional selection flag; addTo does not require it, so a model that never calls isCurrent
   * binds as false.
   */
  private boolean isCurrent = false;

  /**
   * Wrapped click handler, null when none; only its null-ness takes part in equality and partial
   * binding.
   */
  private View.OnClickListener click = null;

  @Override
  public void addTo(EpoxyController controllerBase) {
    super.addTo(controllerBase);
    addWithDebugValidation(controllerBase);
    // Only info is required; a model added without setInfo makes this call throw
    // IllegalStateException.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  public ApkTypeFilterChooseModel setInfo(KeyValue info) {
    // Null is rejected before the flag is set, so a failed call leaves the model still counted as
    // missing info.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    // Runs before the assignment so that if Epoxy rejects editing an added model, the previous
    // info is kept.
    onMutation();
    this.info = info;
    return this;
  }

  public KeyValue getInfo() {
    return info;
  }

  public ApkTypeFilterChooseModel isCurrent(boolean isCurrent) {
    // Like every setter here, this signals the change first, so flipping the flag on a model that
    // is already added goes through Epoxy's mutation check.
    onMutation();
    this.isCurrent = isCurrent;
    return this;
  }

  /**
   * Null removes the handler; a non-null listener is wrapped so the callback receives this model
   * and its view.
   */
  public ApkTypeFilterChooseModel click(@Nullable OnModelClickListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> listener) {
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose>(listener);
    }
    return this;
  }

  @Override
  public ApkTypeFilterChooseModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Lets a text key serve as the id; Epoxy hashes the characters into the model's long id.
   */
  public ApkTypeFilterChooseModel textId(@Nullable CharSequence textId) {
    super.id(textId);
    return this;
  }

  @Override
  public void handlePostBind(final RvItemApkTypeFilterChoose object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Checked after the bind listener runs, so a listener that edits the model while binding is
    // detected against the state recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemApkTypeFilterChoose object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemApkTypeFilterChoose object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemApkTypeFilterChoose object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Clears the handler so a recycled view cannot trigger this model's click while showing
    // another item.
    object.setClick(null);
  }

  @Override
  public void bind(RvItemApkTypeFilterChoose view) {
    super.bind(view);
    // Full bind applies all three values, in the same order the partial bind below checks them.
    view.setIsCurrent(isCurrent);
    view.setClick(click);
    view.setInfo(info);
  }

  @Override
  protected int getViewType() {
    // Zero sets no layout-based type, so Epoxy assigns a view type for each model class.
    return 0;
  }

  @Override
  public void bind(RvItemApkTypeFilterChoose view, EpoxyModel previousModel) {
    // A previous model of another class has nothing to compare, so the view gets a full bind.
    if (!(previousModel instanceof ApkTypeFilterChooseModel)) {
      bind(view);
      return;
    }
    ApkTypeFilterChooseModel that = (ApkTypeFilterChooseModel) previousModel;
    super.bind(view);
    // The flag compares directly: a previous false and a current true call setIsCurrent(true),
    // while an unchanged flag skips the call.
    if (isCurrent != that.isCurrent) {
      view.setIsCurrent(isCurrent);
    }
    // Only a switch between null and non-null counts as a change, matching how equals treats
    // click.
    if ((click == null) != (that.click == null)) {
      view.setClick(click);
    }
    // info is compared with equals, so an equal but distinct KeyValue leaves the view untouched.
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      view.setInfo(info);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeFilterChoose object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemApkTypeFilterChoose buildView(ViewGroup parent) {
    // Built in code at full width and content height; with no layout resource to inflate,
    // getDefaultLayout throws.
    RvItemApkTypeFilterChoose v = new RvItemApkTypeFilterChoose(parent.getContext());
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
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeFilterChooseModel)) return false;
    // super.equals covers the id and base state; the checks that follow match the fields hashed in
    // hashCode, keeping equal models' hashes equal.
    if (!super.equals(o)) return false;
    ApkTypeFilterChooseModel that = (ApkTypeFilterChooseModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((info != null) ? !info.equals(that.info) : that.info != null) return false;
    if (isCurrent != that.isCurrent) return false;
    if ((click == null) != (that.click == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds 31 times the running result plus its part; two models that differ only in
    // isCurrent end 31 apart, because click's slot multiplies the flag's 1 by 31 once more.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (isCurrent ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists info, isCurrent and click, then appends the base model's own description.
    return "RvItemApkTypeFilterChooseModel_{"
        + "info_KeyValue=" + info
        + ", isCurrent_Boolean=" + isCurrent
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }
}
