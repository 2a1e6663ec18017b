/*
 * Describes a full-width title row made of a drawable resource id and a string resource id,
 * applied to a RvItemSearchHomePrepareTitle view built in code. A full bind sets both ids. A bind
 * against a previous model of the same type sets each one only when its id differs. Both setters
 * call onMutation, and addTo records the model, so changes made after adding are caught by the
 * bind hooks. equals and hashCode use both ids by value and the listeners only by presence.
 */
package app.search.model;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareTitle;

public class SearchHomePrepareTitleModel extends EpoxyModel<RvItemSearchHomePrepareTitle> implements GeneratedModel<RvItemSearchHomePrepareTitle> {
  private OnModelBoundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Both ids default to 0, and bind passes 0 straight to the view when no setter was called.
   */
  @DrawableRes
  private int icon_Int = 0;

  @StringRes
  private int info_Int = 0;

  @Override
  public void bind(RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle, EpoxyModel previousModel) {
    // A previous model of any other type gives nothing to compare, so both ids are set.
    if (!(previousModel instanceof SearchHomePrepareTitleModel)) {
      bind(rvItemSearchHomePrepareTitle);
      return;
    }
    SearchHomePrepareTitleModel that = (SearchHomePrepareTitleModel) previousModel;
    super.bind(rvItemSearchHomePrepareTitle);
    // Each id is compared on its own: if the icon is unchanged but info moves from one string id
    // to another, only setInfo runs.
    if (icon_Int != that.icon_Int) {
      rvItemSearchHomePrepareTitle.setIcon(icon_Int);
    }
    if (info_Int != that.info_Int) {
      rvItemSearchHomePrepareTitle.setInfo(info_Int);
    }
  }

  @Override
  public RvItemSearchHomePrepareTitle buildView(ViewGroup parent) {
    RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle = new RvItemSearchHomePrepareTitle(parent.getContext());
    // Fills the parent's width and wraps its height, because no layout resource sets these.
    rvItemSearchHomePrepareTitle.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemSearchHomePrepareTitle;
  }

  @Override
  public void handlePostBind(RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle, int position) {
    OnModelBoundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, rvItemSearchHomePrepareTitle, position);
    }
    // Runs after the bound listener, so a listener that edits this model mid-bind is reported with
    // this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle,
      int position) {
    // Flags a setIcon or setInfo call made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SearchHomePrepareTitleModel setIcon(@DrawableRes int icon) {
    // Called first so the library can refuse the change on a model that is already added to a
    // controller.
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  @Override
  public SearchHomePrepareTitleModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomePrepareTitleModel stableId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public SearchHomePrepareTitleModel setInfo(@StringRes int info) {
    // Same guard as setIcon, run before the id is stored.
    onMutation();
    this.info_Int = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSearchHomePrepareTitle);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle) {
    OnModelVisibilityStateChangedListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, rvItemSearchHomePrepareTitle, visibilityState);
    }
    // The item's listener is told before the base class sees the new state.
    super.onVisibilityStateChanged(visibilityState, rvItemSearchHomePrepareTitle);
  }

  @Override
  public void unbind(RvItemSearchHomePrepareTitle rvItemSearchHomePrepareTitle) {
    super.unbind(rvItemSearchHomePrepareTitle);
    OnModelUnboundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, rvItemSearchHomePrepareTitle);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current state for the pre- and post-bind checks to compare with.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code, so asking for a layout fails here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full row: with 3 spans this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // 0 is returned in place of a layout id, since getDefaultLayout throws.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHomePrepareTitleModel)) return false;
    if (!super.equals(o)) return false;
    SearchHomePrepareTitleModel that = (SearchHomePrepareTitleModel) o;
    // Listeners count only by presence, so different non-null listeners do not make two models
    // unequal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Ids compare by value, so a different icon makes diffing treat the row as changed.
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if (info_Int != that.info_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    // The raw ids are mixed in: with icon 5 and info 7, these two steps give (31 * r + 5) * 31 +
    // 7, where r is the value before them.
    result = 31 * result + icon_Int;
    result = 31 * result + info_Int;
    return result;
  }

  @Override
  public String toString() {
    // Prints both ids as plain numbers, not as the resources they name.
    return "RvItemSearchHomePrepareTitleModel_{"
        + "icon_Int=" + icon_Int
        + ", info_Int=" + info_Int
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomePrepareTitle object) {
    super.bind(object);
    // Icon is set before info on every full bind.
    object.setIcon(icon_Int);
    object.setInfo(info_Int);
  }
}
