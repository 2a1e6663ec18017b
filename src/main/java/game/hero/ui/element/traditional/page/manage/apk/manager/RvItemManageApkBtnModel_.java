/*
 * Epoxy model for one RvItemManageApkBtn view, built in code. It carries four flags and a click
 * callback for each; the chained setters call onMutation before writing. bind copies all eight
 * values onto the view, and unbind clears only the four callbacks. equals and hashCode compare the
 * flags by value and the callbacks only by whether they are set, which is what Epoxy uses to
 * decide whether a rebind is needed.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated file. Model for {@link RvItemManageApkBtn}.
 */
public class RvItemManageApkBtnModel_ extends EpoxyModel<RvItemManageApkBtn> implements GeneratedModel<RvItemManageApkBtn> {
  /**
   * Flags start false and callbacks null until their setters run; each flag has a callback of
   * matching name.
   */
  private boolean hideIndex_boolean;
  private boolean hideDetail_boolean;
  private boolean isRecommend_boolean;
  private boolean isAdvertise_boolean;
  private Function0<Unit> hideIndexClick_Function0;
  private Function0<Unit> hideDetailClick_Function0;
  private Function0<Unit> isRecommendClick_Function0;
  private Function0<Unit> isAdvertiseClick_Function0;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageApkBtn object, final int position) {
    // Fails under Epoxy's validation if the hash no longer matches the one taken when the model
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageApkBtn object) {
    // super.bind runs first, then the four flags and four callbacks go to the view as they are,
    // null callbacks included.
    super.bind(object);
    object.setHideIndex(hideIndex_boolean);
    object.setHideDetail(hideDetail_boolean);
    object.setIsRecommend(isRecommend_boolean);
    object.setIsAdvertise(isAdvertise_boolean);
    object.setHideIndexClick(hideIndexClick_Function0);
    object.setHideDetailClick(hideDetailClick_Function0);
    object.setIsRecommendClick(isRecommendClick_Function0);
    object.setIsAdvertiseClick(isAdvertiseClick_Function0);
  }

  @Override
  public void handlePostBind(final RvItemManageApkBtn object, int position) {
    // Same check after bind, for a change made during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageApkBtn object) {
    // The flags stay on the view; only the callbacks are nulled, so the unbound view holds none of
    // this model's lambdas.
    super.unbind(object);
    object.setHideIndexClick((Function0<Unit>) null);
    object.setHideDetailClick((Function0<Unit>) null);
    object.setIsRecommendClick((Function0<Unit>) null);
    object.setIsAdvertiseClick((Function0<Unit>) null);
  }

  @Override
  public RvItemManageApkBtn buildView(ViewGroup parent) {
    RvItemManageApkBtn v = new RvItemManageApkBtn(parent.getContext());
    // Full width and wrapped height, set here because the view is constructed rather than
    // inflated.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageApkBtnModel_ hideIndex(boolean hideIndex) {
    // Called before the write so Epoxy can catch a change to a model already added to a
    // controller.
    onMutation();
    this.hideIndex_boolean = hideIndex;
    return this;
  }

  public RvItemManageApkBtnModel_ hideDetail(boolean hideDetail) {
    onMutation();
    this.hideDetail_boolean = hideDetail;
    return this;
  }

  public RvItemManageApkBtnModel_ isRecommend(boolean isRecommend) {
    onMutation();
    this.isRecommend_boolean = isRecommend;
    return this;
  }

  public RvItemManageApkBtnModel_ isAdvertise(boolean isAdvertise) {
    onMutation();
    this.isAdvertise_boolean = isAdvertise;
    return this;
  }

  public RvItemManageApkBtnModel_ hideIndexClick(@Nullable Function0<Unit> hideIndexClick) {
    onMutation();
    this.hideIndexClick_Function0 = hideIndexClick;
    return this;
  }

  public RvItemManageApkBtnModel_ hideDetailClick(@Nullable Function0<Unit> hideDetailClick) {
    onMutation();
    this.hideDetailClick_Function0 = hideDetailClick;
    return this;
  }

  public RvItemManageApkBtnModel_ isRecommendClick(@Nullable Function0<Unit> isRecommendClick) {
    onMutation();
    this.isRecommendClick_Function0 = isRecommendClick;
    return this;
  }

  public RvItemManageApkBtnModel_ isAdvertiseClick(@Nullable Function0<Unit> isAdvertiseClick) {
    onMutation();
    this.isAdvertiseClick_Function0 = isAdvertiseClick;
    return this;
  }

  @Override
  public RvItemManageApkBtnModel_ id(@Nullable CharSequence key) {
    // Returns this type so id can sit inside a setter chain.
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Returning 0 lets Epoxy derive the view type from the model class.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout exists for this view; buildView makes it.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemManageApkBtnModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageApkBtnModel_ that = (RvItemManageApkBtnModel_) o;
    // Replacing one non-null callback with another leaves the models equal, so that change alone
    // doesn't cause a rebind.
    return true
        && Objects.equals(hideIndex_boolean, that.hideIndex_boolean)
        && Objects.equals(hideDetail_boolean, that.hideDetail_boolean)
        && Objects.equals(isRecommend_boolean, that.isRecommend_boolean)
        && Objects.equals(isAdvertise_boolean, that.isAdvertise_boolean)
        && (hideIndexClick_Function0 == null) == (that.hideIndexClick_Function0 == null)
        && (hideDetailClick_Function0 == null) == (that.hideDetailClick_Function0 == null)
        && (isRecommendClick_Function0 == null) == (that.isRecommendClick_Function0 == null)
        && (isAdvertiseClick_Function0 == null) == (that.isAdvertiseClick_Function0 == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each flag adds its boxed Boolean hash, 1231 for true and 1237 for false, and each callback
    // adds 1 if set and 0 if not. For example, a model with only isRecommend true and only its
    // callback set differs from the all-default model in exactly those two steps.
    result = 31 * result + Objects.hashCode(hideIndex_boolean);
    result = 31 * result + Objects.hashCode(hideDetail_boolean);
    result = 31 * result + Objects.hashCode(isRecommend_boolean);
    result = 31 * result + Objects.hashCode(isAdvertise_boolean);
    result = 31 * result + (hideIndexClick_Function0 != null ? 1 : 0);
    result = 31 * result + (hideDetailClick_Function0 != null ? 1 : 0);
    result = 31 * result + (isRecommendClick_Function0 != null ? 1 : 0);
    result = 31 * result + (isAdvertiseClick_Function0 != null ? 1 : 0);
    return result;
  }
}
