/*
 * Epoxy model that builds an RvItemApkTypeFilter in code and hands it a filter item plus a list of
 * child models to show. Callers chain setTitle, setItem and setModels, then add the model to an
 * EpoxyController; addTo rejects a model missing either value. Each setter calls onMutation, and
 * the pre- and post-bind checks compare the model's state with the state it had when added, so
 * every change must happen before adding. equals and hashCode cover both values, which is what
 * those checks and Epoxy's diffing see.
 */
package models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.ui.element.traditional.page.type.rv.RvItemApkTypeFilter;

import java.util.List;

import pc.ApkTypeFilterItem;

/**
 * Epoxy model for views of type RvItemApkTypeFilter: a filter group with its choice models.
 */
public class ApkTypeFilterGroupModel extends EpoxyModel<RvItemApkTypeFilter>
        implements GeneratedModel<RvItemApkTypeFilter> {
  private ApkTypeFilterItem item;

  private List<? extends EpoxyModel<?>> models;

  @Override
  public RvItemApkTypeFilter buildView(ViewGroup parent) {
    RvItemApkTypeFilter view = new RvItemApkTypeFilter(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeFilter object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(RvItemApkTypeFilter object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Returning 0 keeps Epoxy from asking getDefaultLayout, which throws, for a layout-based view
   * type.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The title becomes the Epoxy id, so two groups with the same title get the same id.
   */
  public ApkTypeFilterGroupModel setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  public ApkTypeFilterGroupModel setItem(ApkTypeFilterItem item) {
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    onMutation();
    this.item = item;
    return this;
  }

  public ApkTypeFilterGroupModel setModels(List<? extends EpoxyModel<?>> models) {
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    onMutation();
    this.models = models;
    return this;
  }

  /**
   * The null checks run after the model has been added, but they still throw before any bind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (item == null) {
      throw new IllegalStateException("A value is required for setItem");
    }
    if (models == null) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  /**
   * The cast only changes the static list type; the view gets the very list this model holds.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(RvItemApkTypeFilter object) {
    super.bind(object);
    object.setInfo(item);
    object.setModelList((List<EpoxyModel<?>>) models);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeFilterGroupModel) || !super.equals(o)) return false;
    ApkTypeFilterGroupModel that = (ApkTypeFilterGroupModel) o;
    // models is compared with List.equals, so the child models' own equals decide whether this
    // group counts as changed.
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    return models != null ? models.equals(that.models) : that.models == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }
}
