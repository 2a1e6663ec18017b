/*
 * An Epoxy model for the manager page's top-info row. Each setter first calls onMutation(), then
 * records one value: the icon URL, label, package name, SHA-256 signature text, edit flag or
 * label-edit listener. bind copies all six onto a RvItemManageApkTopInfo that buildView creates in
 * code at full width. Epoxy's diff uses equals and hashCode to decide whether a row needs
 * rebinding, and there the listener counts only by whether it is set. unbind clears the listener.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import java.util.Objects;

/**
 * Generated file. Model for {@link RvItemManageApkTopInfo}.
 */
public class RvItemManageApkTopInfoModel_ extends EpoxyModel<RvItemManageApkTopInfo> implements GeneratedModel<RvItemManageApkTopInfo> {
  private String iconUrl_String;
  private String label_String;
  private String pkgName_String;
  private String signSha256_String;
  private boolean showEdit_boolean;
  private View.OnClickListener labelEditClick_OnClickListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageApkTopInfo object, final int position) {
    // Epoxy compares the model's hash with the one taken when the model was added to the
    // controller, and throws if they differ. So a model must be rebuilt, not edited after it is
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageApkTopInfo object) {
    super.bind(object);
    object.setIconUrl(iconUrl_String);
    object.setLabel(label_String);
    object.setPkgName(pkgName_String);
    object.setSignSha256(signSha256_String);
    object.setShowEdit(showEdit_boolean);
    object.setLabelEditClick(labelEditClick_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemManageApkTopInfo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageApkTopInfo object) {
    super.unbind(object);
    // Only the listener is cleared, so a recycled view can't fire a click for a model it no longer
    // shows. The strings and flag stay until the next bind overwrites them.
    object.setLabelEditClick((View.OnClickListener) null);
  }

  @Override
  public RvItemManageApkTopInfo buildView(ViewGroup parent) {
    RvItemManageApkTopInfo v = new RvItemManageApkTopInfo(parent.getContext());
    // Full width and content height, given as MarginLayoutParams so any margins set on the view
    // are kept.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageApkTopInfoModel_ iconUrl(@Nullable String iconUrl) {
    // onMutation lets Epoxy catch a change made after the model was added; every setter below
    // starts the same way.
    onMutation();
    this.iconUrl_String = iconUrl;
    return this;
  }

  public RvItemManageApkTopInfoModel_ label(@Nullable String label) {
    onMutation();
    this.label_String = label;
    return this;
  }

  public RvItemManageApkTopInfoModel_ pkgName(@Nullable String pkgName) {
    onMutation();
    this.pkgName_String = pkgName;
    return this;
  }

  public RvItemManageApkTopInfoModel_ signSha256(@Nullable String signSha256) {
    onMutation();
    this.signSha256_String = signSha256;
    return this;
  }

  public RvItemManageApkTopInfoModel_ showEdit(boolean showEdit) {
    onMutation();
    this.showEdit_boolean = showEdit;
    return this;
  }

  public RvItemManageApkTopInfoModel_ labelEditClick(@Nullable View.OnClickListener labelEditClick) {
    onMutation();
    this.labelEditClick_OnClickListener = labelEditClick;
    return this;
  }

  @Override
  public RvItemManageApkTopInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    // Returning 0 makes Epoxy assign a view type per model class, since there is no layout id to
    // use.
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource backs this row because buildView makes the view, so asking for a layout
    // is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemManageApkTopInfoModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageApkTopInfoModel_ that = (RvItemManageApkTopInfoModel_) o;
    // The listener is compared only by presence. Swapping one non-null listener for another leaves
    // the models equal, so Epoxy won't rebind and the view keeps the listener it has.
    return true
        && Objects.equals(iconUrl_String, that.iconUrl_String)
        && Objects.equals(label_String, that.label_String)
        && Objects.equals(pkgName_String, that.pkgName_String)
        && Objects.equals(signSha256_String, that.signSha256_String)
        && Objects.equals(showEdit_boolean, that.showEdit_boolean)
        && (labelEditClick_OnClickListener == null) == (that.labelEditClick_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(iconUrl_String);
    result = 31 * result + Objects.hashCode(label_String);
    result = 31 * result + Objects.hashCode(pkgName_String);
    result = 31 * result + Objects.hashCode(signSha256_String);
    result = 31 * result + Objects.hashCode(showEdit_boolean);
    // The listener adds 1 or 0, matching equals, so equal models hash the same.
    result = 31 * result + (labelEditClick_OnClickListener != null ? 1 : 0);
    return result;
  }
}
