/*
 * An Epoxy model for a contribution row in messages. It holds a ContributeInfo and two click
 * listeners, copies them onto a RvItemContributeList created in code, and clears the listeners on
 * unbind. The click setters wrap Epoxy's OnModelClickListener so a tap reports the model, the view
 * and the position. equals and hashCode compare the info fully but the listeners only by presence,
 * and Epoxy's diff uses them to decide on rebinding.
 */
package game.hero.ui.element.traditional.page.message.contribute;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Generated file. Model for {@link RvItemContributeList}.
 */
public class RvItemContributeListModel_ extends EpoxyModel<RvItemContributeList> implements GeneratedModel<RvItemContributeList> {
  /**
   * Starts null, and bind passes it to the view as it is, so a row added without info() binds
   * null.
   */
  private app.chat.model.ContributeInfo info_ContributeInfo = null;
  private View.OnClickListener apkClick_OnClickListener = null;
  private View.OnClickListener avatarClick_OnClickListener = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemContributeList object, final int position) {
    // Throws if the model's hash differs from the one taken when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemContributeList object) {
    super.bind(object);
    object.setInfo(info_ContributeInfo);
    object.setApkClick(apkClick_OnClickListener);
    object.setAvatarClick(avatarClick_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemContributeList object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemContributeList object) {
    super.unbind(object);
    // The listeners are nulled so a recycled view doesn't call back for its previous model. The
    // info stays until the next bind.
    object.setApkClick((View.OnClickListener) null);
    object.setAvatarClick((View.OnClickListener) null);
  }

  @Override
  public RvItemContributeList buildView(ViewGroup parent) {
    RvItemContributeList v = new RvItemContributeList(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemContributeListModel_ info(app.chat.model.ContributeInfo info) {
    onMutation();
    this.info_ContributeInfo = info;
    return this;
  }

  /**
   * A read-only getter, so it skips onMutation.
   */
  public app.chat.model.ContributeInfo info() {
    return info_ContributeInfo;
  }

  public RvItemContributeListModel_ apkClick(@Nullable final OnModelClickListener<RvItemContributeListModel_, RvItemContributeList> apkClick) {
    onMutation();
    // The wrapper resolves the bound model and position when the click happens; passing null
    // clears the listener.
    this.apkClick_OnClickListener = apkClick == null ? null : new WrappedEpoxyModelClickListener(apkClick);
    return this;
  }

  public RvItemContributeListModel_ avatarClick(@Nullable final OnModelClickListener<RvItemContributeListModel_, RvItemContributeList> avatarClick) {
    onMutation();
    this.avatarClick_OnClickListener = avatarClick == null ? null : new WrappedEpoxyModelClickListener(avatarClick);
    return this;
  }

  @Override
  public RvItemContributeListModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemContributeListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemContributeListModel_ that = (RvItemContributeListModel_) o;
    // Null-safe equality on info, so the row rebinds whenever ContributeInfo.equals reports a
    // change.
    if ((info_ContributeInfo != null ? !info_ContributeInfo.equals(that.info_ContributeInfo) : that.info_ContributeInfo != null)) {
      return false;
    }
    // Only whether a listener is set counts, so replacing one non-null listener with another
    // leaves the models equal.
    if (((apkClick_OnClickListener == null) != (that.apkClick_OnClickListener == null))) {
      return false;
    }
    if (((avatarClick_OnClickListener == null) != (that.avatarClick_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 or 0, matching equals.
    _result = 31 * _result + (info_ContributeInfo != null ? info_ContributeInfo.hashCode() : 0);
    _result = 31 * _result + (apkClick_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (avatarClick_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  protected int getViewType() {
    // Returning 0 makes Epoxy assign a view type per model class.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
}
