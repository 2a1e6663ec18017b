/*
 * Epoxy model for an RvItemManageSpaceHigh row that carries no data of its own: it only builds the
 * view at full width and content height, and binds nothing beyond what EpoxyModel does.
 */
package manageitem;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageSpaceHigh;

/**
 * Generated file. Model for {@link RvItemManageSpaceHigh}.
 */
public class RvItemManageSpaceHighModel_ extends EpoxyModel<RvItemManageSpaceHigh> implements GeneratedModel<RvItemManageSpaceHigh> {

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageSpaceHigh object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageSpaceHigh object) {
    super.bind(object);
  }

  @Override
  public void handlePostBind(final RvItemManageSpaceHigh object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RvItemManageSpaceHigh buildView(ViewGroup parent) {
    // The view is created in code, so no layout file is inflated for this row.
    RvItemManageSpaceHigh v = new RvItemManageSpaceHigh(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public RvItemManageSpaceHighModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemManageSpaceHighModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  protected int getViewType() {
    // A view type of 0 leaves Epoxy to assign one per model class, since no layout resource backs
    // this view.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layouts are never looked up for this model; buildView creates the view in code, so any
    // layout request is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

}
