/*
 * Holds the info and three click handlers for one RvItemInteractiveList row and copies them onto
 * the view when Epoxy binds it. Each setter calls onMutation before writing and returns the model
 * so calls can be chained. After the model is added to a controller, the pre-bind and post-bind
 * checks compare its hashCode with the value recorded then. bind pushes all four values onto the
 * view and unbind clears the three listeners. equals and hashCode decide whether Epoxy sees a
 * change worth rebinding. The view is built in code, so there is no layout resource.
 */
package game.hero.ui.element.traditional.page.message.interactive;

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
 * Generated file. Model for {@link RvItemInteractiveList}.
 */
public class RvItemInteractiveListModel_ extends EpoxyModel<RvItemInteractiveList> implements GeneratedModel<RvItemInteractiveList> {
  /**
   * Passed as is to setInfo on bind; it takes part in equals and hashCode, so a new value marks
   * the row as changed.
   */
  private interaction.InteractiveInfo info_InteractiveInfo = null;
  /**
   * The three listener fields hold wrapped View.OnClickListeners or null; equals and hashCode look
   * only at whether each one is set.
   */
  private View.OnClickListener click_OnClickListener = null;
  private View.OnClickListener apkClick_OnClickListener = null;
  private View.OnClickListener avatarClick_OnClickListener = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemInteractiveList object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemInteractiveList object) {
    super.bind(object);
    object.setInfo(info_InteractiveInfo);
    object.setClick(click_OnClickListener);
    object.setApkClick(apkClick_OnClickListener);
    object.setAvatarClick(avatarClick_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemInteractiveList object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemInteractiveList object) {
    super.unbind(object);
    // Listeners are cleared so a recycled view keeps no handlers of this model; info stays on the
    // view until the next bind replaces it.
    object.setClick((View.OnClickListener) null);
    object.setApkClick((View.OnClickListener) null);
    object.setAvatarClick((View.OnClickListener) null);
  }

  @Override
  public RvItemInteractiveList buildView(ViewGroup parent) {
    RvItemInteractiveList v = new RvItemInteractiveList(parent.getContext());
    // Full width with height from content; MarginLayoutParams lets the parent list apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemInteractiveListModel_ info(interaction.InteractiveInfo info) {
    onMutation();
    this.info_InteractiveInfo = info;
    return this;
  }

  public interaction.InteractiveInfo info() {
    return info_InteractiveInfo;
  }

  public RvItemInteractiveListModel_ click(@Nullable final OnModelClickListener<RvItemInteractiveListModel_, RvItemInteractiveList> click) {
    onMutation();
    // Null stays null, so the view gets no listener; otherwise the wrapper turns the model-aware
    // callback into a plain View.OnClickListener that passes this model back on a click.
    this.click_OnClickListener = click == null ? null : new WrappedEpoxyModelClickListener(click);
    return this;
  }

  public RvItemInteractiveListModel_ apkClick(@Nullable final OnModelClickListener<RvItemInteractiveListModel_, RvItemInteractiveList> apkClick) {
    onMutation();
    this.apkClick_OnClickListener = apkClick == null ? null : new WrappedEpoxyModelClickListener(apkClick);
    return this;
  }

  public RvItemInteractiveListModel_ avatarClick(@Nullable final OnModelClickListener<RvItemInteractiveListModel_, RvItemInteractiveList> avatarClick) {
    onMutation();
    this.avatarClick_OnClickListener = avatarClick == null ? null : new WrappedEpoxyModelClickListener(avatarClick);
    return this;
  }

  @Override
  public RvItemInteractiveListModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Zero lets Epoxy assign a view type per model class, since there is no layout id to use.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemInteractiveListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemInteractiveListModel_ that = (RvItemInteractiveListModel_) o;
    if ((info_InteractiveInfo != null ? !info_InteractiveInfo.equals(that.info_InteractiveInfo) : that.info_InteractiveInfo != null)) {
      return false;
    }
    // Compared only by presence: every setter call wraps a new object, so comparing the objects
    // themselves would make each rebuilt model look changed.
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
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
    _result = 31 * _result + (info_InteractiveInfo != null ? info_InteractiveInfo.hashCode() : 0);
    // Mirrors equals: a set listener adds 1 and an absent one adds 0. For example, with super hash
    // h, no info and only click set, the result is 923521*h + 961, wrapping on int overflow.
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (apkClick_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (avatarClick_OnClickListener != null ? 1 : 0);
    return _result;
  }
}
