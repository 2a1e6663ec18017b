/*
 * Describes one verify row for Epoxy. The chained setters store info, tip, status and a click
 * listener, bind copies them onto a RvItemIndexVerify built in code, and unbind clears its
 * listener. handlePreBind and handlePostBind check that the model was not changed after being
 * added to a controller or during bind. equals and hashCode compare the stored values for Epoxy's
 * diffing.
 */
package game.hero.ui.element.traditional.page.home.index.verify;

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
 * Generated file. Model for {@link RvItemIndexVerify}.
 */
public class RvItemIndexVerifyModel_ extends EpoxyModel<RvItemIndexVerify> implements GeneratedModel<RvItemIndexVerify> {
  private entity.IndexVerifyInfo info_IndexVerifyInfo = null;
  private String tip_String = null;
  private status.VerifyStatus status_VerifyStatus = null;
  private View.OnClickListener click_OnClickListener = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemIndexVerify object, final int position) {
    // Fails with this message if the model's state differs from when it was added, which catches a
    // setter called too late.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemIndexVerify object) {
    super.bind(object);
    object.setInfo(info_IndexVerifyInfo);
    object.setTip(tip_String);
    object.setStatus(status_VerifyStatus);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemIndexVerify object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemIndexVerify object) {
    super.unbind(object);
    // The cast types the null as View.OnClickListener so the call resolves to that parameter type.
    // The recycled view then holds no callback of this model.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public RvItemIndexVerify buildView(ViewGroup parent) {
    RvItemIndexVerify v = new RvItemIndexVerify(parent.getContext());
    // The row takes the full parent width and the height of its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemIndexVerifyModel_ info(entity.IndexVerifyInfo info) {
    // onMutation lets Epoxy reject a change made after the model was added to a controller.
    onMutation();
    this.info_IndexVerifyInfo = info;
    return this;
  }

  public entity.IndexVerifyInfo info() {
    return info_IndexVerifyInfo;
  }

  public RvItemIndexVerifyModel_ tip(String tip) {
    onMutation();
    this.tip_String = tip;
    return this;
  }

  public RvItemIndexVerifyModel_ status(status.VerifyStatus status) {
    onMutation();
    this.status_VerifyStatus = status;
    return this;
  }

  public status.VerifyStatus status() {
    return status_VerifyStatus;
  }

  public RvItemIndexVerifyModel_ click(@Nullable final OnModelClickListener<RvItemIndexVerifyModel_, RvItemIndexVerify> click) {
    onMutation();
    // The wrapper gives the view a plain View.OnClickListener that reports this model and the
    // view, and a null argument clears it.
    this.click_OnClickListener = click == null ? null : new WrappedEpoxyModelClickListener(click);
    return this;
  }

  @Override
  public RvItemIndexVerifyModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemIndexVerifyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemIndexVerifyModel_ that = (RvItemIndexVerifyModel_) o;
    // Each field compares null-safely: both null counts as equal, and one null counts as
    // different.
    if ((info_IndexVerifyInfo != null ? !info_IndexVerifyInfo.equals(that.info_IndexVerifyInfo) : that.info_IndexVerifyInfo != null)) {
      return false;
    }
    if ((tip_String != null ? !tip_String.equals(that.tip_String) : that.tip_String != null)) {
      return false;
    }
    if ((status_VerifyStatus != null ? !status_VerifyStatus.equals(that.status_VerifyStatus) : that.status_VerifyStatus != null)) {
      return false;
    }
    // Listeners compare by presence only, so a new non-null listener alone leaves the models
    // equal.
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_IndexVerifyInfo != null ? info_IndexVerifyInfo.hashCode() : 0);
    _result = 31 * _result + (tip_String != null ? tip_String.hashCode() : 0);
    _result = 31 * _result + (status_VerifyStatus != null ? status_VerifyStatus.hashCode() : 0);
    // The listener adds 1 or 0, matching equals, so equal models hash alike.
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is made in buildView, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
}
