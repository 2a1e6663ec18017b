/*
 * Epoxy model that holds one version text and sets it on an RvItemManageUserVersion row at bind.
 * It keeps no callback, so there is nothing to release on unbind. Two models are equal when
 * EpoxyModel's own fields and their version texts match.
 */
package manageuser;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import game.hero.ui.element.traditional.page.chat.manage.user.rv.RvItemManageUserVersion;

/**
 * Generated file. Model for {@link RvItemManageUserVersion}.
 */
public class RvItemManageUserVersionModel_ extends EpoxyModel<RvItemManageUserVersion> implements GeneratedModel<RvItemManageUserVersion> {
  /**
   * Stays null if version is never called; nothing checks it before bind.
   */
  private CharSequence version_CharSequence;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageUserVersion object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageUserVersion object) {
    super.bind(object);
    // Set on every bind, even when the text equals what the view already shows.
    object.setVersion(version_CharSequence);
  }

  @Override
  public void handlePostBind(final RvItemManageUserVersion object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RvItemManageUserVersion buildView(ViewGroup parent) {
    RvItemManageUserVersion v = new RvItemManageUserVersion(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageUserVersionModel_ version(CharSequence version) {
    onMutation();
    this.version_CharSequence = version;
    return this;
  }

  public CharSequence version() {
    return version_CharSequence;
  }

  @Override
  public RvItemManageUserVersionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemManageUserVersionModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Any request for a layout resource fails; the row only ever comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemManageUserVersionModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageUserVersionModel_ that = (RvItemManageUserVersionModel_) o;
    // Objects.equals handles a null version on either side, so two models with no version set are
    // equal here.
    return java.util.Objects.equals(version_CharSequence, that.version_CharSequence);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Objects.hashCode gives 0 for a null version, so in that case the result is 31 times the
    // EpoxyModel hash.
    result = 31 * result + java.util.Objects.hashCode(version_CharSequence);
    return result;
  }
}
