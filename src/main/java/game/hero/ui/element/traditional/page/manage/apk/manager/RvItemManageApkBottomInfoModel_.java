/*
 * Epoxy model that binds one RvItemManageApkBottomInfo view, built in code rather than inflated
 * from a layout. Chained setters store the row's text fields, publish area, image choice and nine
 * click callbacks, each calling onMutation first. bind copies them all onto the view, and unbind
 * detaches only the callbacks. equals and hashCode decide when Epoxy must rebind, and the pre- and
 * post-bind hooks check that no field changed after the model was added to a controller.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import game.hero.data.entity.PubAreaParam;
import game.hero.data.entity.media.OssImageInfo;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Model for {@link RvItemManageApkBottomInfo}.
 */
public class RvItemManageApkBottomInfoModel_ extends EpoxyModel<RvItemManageApkBottomInfo> implements GeneratedModel<RvItemManageApkBottomInfo> {
  /**
   * Each field backs one chained setter and keeps its default, null or false, until that setter
   * runs.
   */
  private String googleUrl_String;
  private String appleUrl_String;
  private String homeUrl_String;
  private boolean homeApk_boolean;
  private String pubTime_String;
  private String updateTime_String;
  private PubAreaParam pubArea_PubAreaParam;
  private String recommendReason_String;
  private View.OnClickListener googleUrlClick_OnClickListener;
  private View.OnClickListener appleUrlClick_OnClickListener;
  private View.OnClickListener homeUrlClick_OnClickListener;
  private View.OnClickListener recommendReasonClick_OnClickListener;
  private Function0<Unit> homeApkClick_Function0;
  private Function0<Unit> pubTimeClick_Function0;
  private Function0<Unit> updateTimeClick_Function0;
  private Function0<Unit> imageClick_Function0;
  private Function1<PubAreaParam, Unit> pubAreaClick_Function1;
  /**
   * defaultImage_boolean, imageInfo_OssImageInfo and imageInfo_Uri work as one group: the setters
   * keep at most one of the two image fields non-null, and bind picks among the three.
   */
  private boolean defaultImage_boolean;
  private OssImageInfo imageInfo_OssImageInfo;
  private Uri imageInfo_Uri;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageApkBottomInfo object, final int position) {
    // Compares the model's current hash with the one recorded when it was added; when Epoxy's
    // validation is on, a setter called in between makes this fail.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageApkBottomInfo object) {
    // super.bind runs first, then each field is handed to the view as it stands, nulls included.
    super.bind(object);
    object.setGoogleUrl(googleUrl_String);
    object.setAppleUrl(appleUrl_String);
    object.setHomeUrl(homeUrl_String);
    object.setHomeApk(homeApk_boolean);
    object.setPubTime(pubTime_String);
    object.setUpdateTime(updateTime_String);
    object.setPubArea(pubArea_PubAreaParam);
    object.setRecommendReason(recommendReason_String);
    object.setGoogleUrlClick(googleUrlClick_OnClickListener);
    object.setAppleUrlClick(appleUrlClick_OnClickListener);
    object.setHomeUrlClick(homeUrlClick_OnClickListener);
    object.setRecommendReasonClick(recommendReasonClick_OnClickListener);
    object.setHomeApkClick(homeApkClick_Function0);
    object.setPubTimeClick(pubTimeClick_Function0);
    object.setUpdateTimeClick(updateTimeClick_Function0);
    object.setImageClick(imageClick_Function0);
    object.setPubAreaClick(pubAreaClick_Function1);
    // An OssImageInfo wins over a Uri, and the view gets setDefaultImage only when both are null.
    // For example, imageInfo(uri) followed by defaultImage(true) clears the Uri, so this branch
    // calls setDefaultImage(true).
    if (imageInfo_OssImageInfo != null) {
      object.setImageInfo(imageInfo_OssImageInfo);
    } else if (imageInfo_Uri != null) {
      object.setImageInfo(imageInfo_Uri);
    } else {
      object.setDefaultImage(defaultImage_boolean);
    }
  }

  @Override
  public void handlePostBind(final RvItemManageApkBottomInfo object, int position) {
    // Same check after bind, for a field changed during the bind call itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageApkBottomInfo object) {
    // Only the nine callbacks are nulled, so the unbound view keeps no listener from this model;
    // the text and image values stay until the next bind overwrites them.
    super.unbind(object);
    object.setGoogleUrlClick((View.OnClickListener) null);
    object.setAppleUrlClick((View.OnClickListener) null);
    object.setHomeUrlClick((View.OnClickListener) null);
    object.setRecommendReasonClick((View.OnClickListener) null);
    object.setHomeApkClick((Function0<Unit>) null);
    object.setPubTimeClick((Function0<Unit>) null);
    object.setUpdateTimeClick((Function0<Unit>) null);
    object.setImageClick((Function0<Unit>) null);
    object.setPubAreaClick((Function1<PubAreaParam, Unit>) null);
  }

  @Override
  public RvItemManageApkBottomInfo buildView(ViewGroup parent) {
    RvItemManageApkBottomInfo v = new RvItemManageApkBottomInfo(parent.getContext());
    // Width matches the parent and height wraps the content; the params are set here because the
    // view is constructed in code, not inflated.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageApkBottomInfoModel_ googleUrl(@Nullable String googleUrl) {
    // onMutation runs before the write, so Epoxy's validation can reject a change to a model
    // already added to a controller before any state is altered.
    onMutation();
    this.googleUrl_String = googleUrl;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ appleUrl(@Nullable String appleUrl) {
    onMutation();
    this.appleUrl_String = appleUrl;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ homeUrl(@Nullable String homeUrl) {
    onMutation();
    this.homeUrl_String = homeUrl;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ homeApk(boolean homeApk) {
    onMutation();
    this.homeApk_boolean = homeApk;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ pubTime(@Nullable String pubTime) {
    onMutation();
    this.pubTime_String = pubTime;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ updateTime(@Nullable String updateTime) {
    onMutation();
    this.updateTime_String = updateTime;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ pubArea(@Nullable PubAreaParam pubArea) {
    onMutation();
    this.pubArea_PubAreaParam = pubArea;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ recommendReason(@Nullable String recommendReason) {
    onMutation();
    this.recommendReason_String = recommendReason;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ googleUrlClick(@Nullable View.OnClickListener googleUrlClick) {
    onMutation();
    this.googleUrlClick_OnClickListener = googleUrlClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ appleUrlClick(@Nullable View.OnClickListener appleUrlClick) {
    onMutation();
    this.appleUrlClick_OnClickListener = appleUrlClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ homeUrlClick(@Nullable View.OnClickListener homeUrlClick) {
    onMutation();
    this.homeUrlClick_OnClickListener = homeUrlClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ recommendReasonClick(@Nullable View.OnClickListener recommendReasonClick) {
    onMutation();
    this.recommendReasonClick_OnClickListener = recommendReasonClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ homeApkClick(@Nullable Function0<Unit> homeApkClick) {
    onMutation();
    this.homeApkClick_Function0 = homeApkClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ pubTimeClick(@Nullable Function0<Unit> pubTimeClick) {
    onMutation();
    this.pubTimeClick_Function0 = pubTimeClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ updateTimeClick(@Nullable Function0<Unit> updateTimeClick) {
    onMutation();
    this.updateTimeClick_Function0 = updateTimeClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ imageClick(@Nullable Function0<Unit> imageClick) {
    onMutation();
    this.imageClick_Function0 = imageClick;
    return this;
  }

  public RvItemManageApkBottomInfoModel_ pubAreaClick(@Nullable Function1<PubAreaParam, Unit> pubAreaClick) {
    onMutation();
    this.pubAreaClick_Function1 = pubAreaClick;
    return this;
  }

  /**
   * Choosing the default image clears both image sources, so bind reaches the setDefaultImage
   * branch.
   */
  public RvItemManageApkBottomInfoModel_ defaultImage(boolean defaultImage) {
    onMutation();
    this.imageInfo_OssImageInfo = null;
    this.imageInfo_Uri = null;
    this.defaultImage_boolean = defaultImage;
    return this;
  }

  /**
   * Clears the Uri so this OssImageInfo is the only source; passing null leaves both empty, and
   * bind then falls back to setDefaultImage with the stored flag.
   */
  public RvItemManageApkBottomInfoModel_ imageInfo(@Nullable OssImageInfo imageInfo) {
    onMutation();
    this.imageInfo_Uri = null;
    this.imageInfo_OssImageInfo = imageInfo;
    return this;
  }

  /**
   * Clears the OssImageInfo, since bind would otherwise prefer it over this Uri.
   */
  public RvItemManageApkBottomInfoModel_ imageInfo(@Nullable Uri imageInfo) {
    onMutation();
    this.imageInfo_OssImageInfo = null;
    this.imageInfo_Uri = imageInfo;
    return this;
  }

  @Override
  public RvItemManageApkBottomInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Returning 0 leaves the view type to Epoxy, which then derives one from the model class.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view always comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // super.equals first compares what the base model checks, such as the id, before any field
    // here is looked at.
    if (!(o instanceof RvItemManageApkBottomInfoModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageApkBottomInfoModel_ that = (RvItemManageApkBottomInfoModel_) o;
    // Data fields compare by value, but callbacks compare only by whether they are null. A new
    // non-null listener in place of another keeps the models equal, so that swap alone doesn't
    // trigger a rebind.
    return true
        && Objects.equals(googleUrl_String, that.googleUrl_String)
        && Objects.equals(appleUrl_String, that.appleUrl_String)
        && Objects.equals(homeUrl_String, that.homeUrl_String)
        && Objects.equals(homeApk_boolean, that.homeApk_boolean)
        && Objects.equals(pubTime_String, that.pubTime_String)
        && Objects.equals(updateTime_String, that.updateTime_String)
        && Objects.equals(pubArea_PubAreaParam, that.pubArea_PubAreaParam)
        && Objects.equals(recommendReason_String, that.recommendReason_String)
        && (googleUrlClick_OnClickListener == null) == (that.googleUrlClick_OnClickListener == null)
        && (appleUrlClick_OnClickListener == null) == (that.appleUrlClick_OnClickListener == null)
        && (homeUrlClick_OnClickListener == null) == (that.homeUrlClick_OnClickListener == null)
        && (recommendReasonClick_OnClickListener == null) == (that.recommendReasonClick_OnClickListener == null)
        && (homeApkClick_Function0 == null) == (that.homeApkClick_Function0 == null)
        && (pubTimeClick_Function0 == null) == (that.pubTimeClick_Function0 == null)
        && (updateTimeClick_Function0 == null) == (that.updateTimeClick_Function0 == null)
        && (imageClick_Function0 == null) == (that.imageClick_Function0 == null)
        && (pubAreaClick_Function1 == null) == (that.pubAreaClick_Function1 == null)
        && Objects.equals(defaultImage_boolean, that.defaultImage_boolean)
        && Objects.equals(imageInfo_OssImageInfo, that.imageInfo_OssImageInfo)
        && Objects.equals(imageInfo_Uri, that.imageInfo_Uri);
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike. Each callback adds 1 when set and 0 when
    // null, and each boolean is boxed, adding Boolean's hash of 1231 for true or 1237 for false.
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(googleUrl_String);
    result = 31 * result + Objects.hashCode(appleUrl_String);
    result = 31 * result + Objects.hashCode(homeUrl_String);
    result = 31 * result + Objects.hashCode(homeApk_boolean);
    result = 31 * result + Objects.hashCode(pubTime_String);
    result = 31 * result + Objects.hashCode(updateTime_String);
    result = 31 * result + Objects.hashCode(pubArea_PubAreaParam);
    result = 31 * result + Objects.hashCode(recommendReason_String);
    result = 31 * result + (googleUrlClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (appleUrlClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (homeUrlClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (recommendReasonClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (homeApkClick_Function0 != null ? 1 : 0);
    result = 31 * result + (pubTimeClick_Function0 != null ? 1 : 0);
    result = 31 * result + (updateTimeClick_Function0 != null ? 1 : 0);
    result = 31 * result + (imageClick_Function0 != null ? 1 : 0);
    result = 31 * result + (pubAreaClick_Function1 != null ? 1 : 0);
    result = 31 * result + Objects.hashCode(defaultImage_boolean);
    result = 31 * result + Objects.hashCode(imageInfo_OssImageInfo);
    result = 31 * result + Objects.hashCode(imageInfo_Uri);
    return result;
  }
}
