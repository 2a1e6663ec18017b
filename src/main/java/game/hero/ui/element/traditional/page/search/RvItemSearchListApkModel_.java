/*
 * Describes one app entry in a search result list for an Epoxy controller: an id, developer, icon
 * address, label, an optional area parameter and an optional click listener, set on an
 * RvItemSearchListApk view. addTo requires apkId, developer, iconUrl and label to have been set,
 * though each may be null. Setters call onMutation so changes after adding are caught before and
 * after bind. The diffing bind uses Objects.equals per property, and the listener counts only by
 * whether it is present.
 */
package game.hero.ui.element.traditional.page.search;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import game.hero.data.entity.PubAreaParam;
import java.util.BitSet;
import java.util.Objects;

/**
 * Generated file. Model for {@link RvItemSearchListApk}.
 */
public class RvItemSearchListApkModel_ extends EpoxyModel<RvItemSearchListApk> implements GeneratedModel<RvItemSearchListApk> {
  /**
   * Bits 0 to 5 follow the setter order apkId, area, developer, iconUrl, label, clickListener;
   * area and clickListener are optional.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  private String apkId_String;

  private PubAreaParam area_PubAreaParam = (PubAreaParam) null;

  private String developer_String;

  private String iconUrl_String;

  private String label_String;

  private View.OnClickListener clickListener_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    // Registers the model first, then checks the four required setters in bit order, throwing for
    // the first one missing.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setApkId");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setDeveloper");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setIconUrl");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemSearchListApk object, final int position) {
    // Throws if a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemSearchListApk object) {
    // The full bind sets all six properties, with the listener passed as setClick.
    super.bind(object);
    object.setApkId(apkId_String);
    object.setArea(area_PubAreaParam);
    object.setDeveloper(developer_String);
    object.setIconUrl(iconUrl_String);
    object.setLabel(label_String);
    object.setClick(clickListener_OnClickListener);
  }

  @Override
  public void bind(final RvItemSearchListApk object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so everything is rebound.
    if (!(previousModel instanceof RvItemSearchListApkModel_)) {
      bind(object);
      return;
    }
    RvItemSearchListApkModel_ that = (RvItemSearchListApkModel_) previousModel;
    super.bind(object);
    // Objects.equals treats two nulls as equal, so a null that stays null is not reset on the
    // view.
    if (!Objects.equals(apkId_String, that.apkId_String)) {
      object.setApkId(apkId_String);
    }
    if (!Objects.equals(area_PubAreaParam, that.area_PubAreaParam)) {
      object.setArea(area_PubAreaParam);
    }
    if (!Objects.equals(developer_String, that.developer_String)) {
      object.setDeveloper(developer_String);
    }
    if (!Objects.equals(iconUrl_String, that.iconUrl_String)) {
      object.setIconUrl(iconUrl_String);
    }
    if (!Objects.equals(label_String, that.label_String)) {
      object.setLabel(label_String);
    }
    // Only a switch between null and non-null calls setClick.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClick(clickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemSearchListApk object, int position) {
    // No bound listener can be registered here, so post-bind only validates.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemSearchListApk object) {
    super.unbind(object);
    // Passes null to setClick on unbind so the view no longer gets this model's listener.
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public RvItemSearchListApk buildView(ViewGroup parent) {
    // Built in code at full width and content height; getDefaultLayout therefore throws.
    RvItemSearchListApk v = new RvItemSearchListApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Accepts null; only the fact that it was called satisfies addTo.
   */
  public RvItemSearchListApkModel_ apkId(String apkId) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.apkId_String = apkId;
    return this;
  }

  public String apkId() {
    return apkId_String;
  }

  public RvItemSearchListApkModel_ area(@Nullable PubAreaParam area) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.area_PubAreaParam = area;
    return this;
  }

  public RvItemSearchListApkModel_ developer(String developer) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.developer_String = developer;
    return this;
  }

  public RvItemSearchListApkModel_ iconUrl(String iconUrl) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.iconUrl_String = iconUrl;
    return this;
  }

  public RvItemSearchListApkModel_ label(String label) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.label_String = label;
    return this;
  }

  /**
   * Null clears the listener; otherwise it is wrapped so it can be stored as a
   * View.OnClickListener.
   */
  public RvItemSearchListApkModel_ clickListener(@Nullable OnModelClickListener<RvItemSearchListApkModel_, RvItemSearchListApk> clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.clickListener_OnClickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
    return this;
  }

  @Override
  public RvItemSearchListApkModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Layout resources do not apply because buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Fails fast on another class or differing base-class state before comparing properties.
    if (!(o instanceof RvItemSearchListApkModel_) || !super.equals(o)) {
      return false;
    }
    RvItemSearchListApkModel_ that = (RvItemSearchListApkModel_) o;
    // area is compared by identity here, and the listener only by whether it is present.
    return Objects.equals(apkId_String, that.apkId_String) && area_PubAreaParam == that.area_PubAreaParam
        && Objects.equals(developer_String, that.developer_String) && Objects.equals(iconUrl_String, that.iconUrl_String)
        && Objects.equals(label_String, that.label_String)
        && (clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    // Objects.hash folds the base hash, each property, and a boolean for listener presence.
    return Objects.hash(super.hashCode(), apkId_String, area_PubAreaParam, developer_String, iconUrl_String, label_String,
        clickListener_OnClickListener != null);
  }

  @Override
  public String toString() {
    // Only apkId and label are printed before the base description.
    return "RvItemSearchListApkModel_{apkId=" + apkId_String + ", label=" + label_String + ", " + super.toString();
  }
}
