/*
 * Describes one row that shows either a LocalApkInfo or a SearchApkInfo and exposes two click
 * callbacks, a general click and a select click. setLocalInfo and setSearchInfo exclude each
 * other: each sets its own state bit, clears the other bit and nulls the other field, so the last
 * one called wins. addTo throws when neither was called. Binding pushes the click listener, the
 * chosen info and the select listener into the view, and the diffing bind pushes only what
 * changed. unbind clears both view callbacks.
 */
package sollania;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.data.entity.apk.SearchApkInfo;
import game.hero.ui.element.traditional.page.chat.apk.RvItemSollaNiaSelect;

import java.util.BitSet;

import app.install.LocalApkInfo;

/**
 * Epoxy model for one RvItemSollaNiaSelect row. The row shows either a LocalApkInfo or a
 * SearchApkInfo, and the state bits record which one it holds.
 */
public class SollaNiaSelectModel extends EpoxyModel<RvItemSollaNiaSelect>
    implements GeneratedModel<RvItemSollaNiaSelect>, SollaNiaSelectModelBuilder {
  private OnModelBoundListener<SollaNiaSelectModel, RvItemSollaNiaSelect> boundListener_Epoxy_ListenerList;

  private OnModelVisibilityStateChangedListener<SollaNiaSelectModel, RvItemSollaNiaSelect>
      visibilityListener_Epoxy_ListenerList;

  private OnModelUnboundListener<SollaNiaSelectModel, RvItemSollaNiaSelect>
      unboundListener_Epoxy_ListenerList;

  // Bit 0: local info was set, bit 1: search info was set.
  private final BitSet rvItemSollaNiaSelectModel_Epoxy_StateSet = new BitSet(4);

  /**
   * Set only by setLocalInfo and nulled by setSearchInfo, so it is non-null exactly when bit 0 is
   * set.
   */
  private LocalApkInfo info_LocalApkInfo;

  /**
   * Set only by setSearchInfo and nulled by setLocalInfo, so it is non-null exactly when bit 1 is
   * set.
   */
  private SearchApkInfo info_TalsaTroInfo;

  /**
   * View-level listener built from a model click callback. Null means the view gets no select
   * callback.
   */
  private View.OnClickListener selectClick_OnClickListener = null;

  private View.OnClickListener click_OnClickListener = null;

  /**
   * Diffs against the previous model. Click listeners are re-pushed only when one side has a
   * listener and the other does not, matching equals, which also checks only presence. Info is
   * pushed when its kind changed or its value differs. For example, a previous local row followed
   * by a current search row always calls setInfo with the search info.
   */
  @Override
  public void bind(RvItemSollaNiaSelect object, EpoxyModel otherModel) {
    if (!(otherModel instanceof SollaNiaSelectModel)) {
      bind(object);
      return;
    }
    SollaNiaSelectModel that = (SollaNiaSelectModel) otherModel;
    super.bind(object);
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    // When neither bit is set on this model, no info is pushed; addTo throws for such a model.
    if (rvItemSollaNiaSelectModel_Epoxy_StateSet.get(0)) {
      if (that.rvItemSollaNiaSelectModel_Epoxy_StateSet.get(0)) {
        if (info_LocalApkInfo != null ? !info_LocalApkInfo.equals(that.info_LocalApkInfo) : that.info_LocalApkInfo != null) {
          object.setInfo(info_LocalApkInfo);
        }
      } else {
        object.setInfo(info_LocalApkInfo);
      }
    } else {
      if (rvItemSollaNiaSelectModel_Epoxy_StateSet.get(1)) {
        if (that.rvItemSollaNiaSelectModel_Epoxy_StateSet.get(1)) {
          if (info_TalsaTroInfo != null ? !info_TalsaTroInfo.equals(that.info_TalsaTroInfo) : that.info_TalsaTroInfo != null) {
            object.setInfo(info_TalsaTroInfo);
          }
        } else {
          object.setInfo(info_TalsaTroInfo);
        }
      }
    }
    if ((selectClick_OnClickListener == null) != (that.selectClick_OnClickListener == null)) {
      object.setSelectClick(selectClick_OnClickListener);
    }
  }

  @Override
  public RvItemSollaNiaSelect buildView(ViewGroup parent) {
    RvItemSollaNiaSelect view = new RvItemSollaNiaSelect(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * A null callback removes the listener. Otherwise it is wrapped into a View.OnClickListener that
   * hands the clicked model and view to the callback. onMutation runs first so a model already
   * added to a controller refuses the change.
   */
  public SollaNiaSelectModel setClickListener(
      OnModelClickListener<SollaNiaSelectModel, RvItemSollaNiaSelect> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.click_OnClickListener = null;
    } else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Notifies the bound listener, if any, and then checks for changes made during bind.
   */
  @Override
  public void handlePostBind(RvItemSollaNiaSelect object, int position) {
    if (boundListener_Epoxy_ListenerList != null) {
      boundListener_Epoxy_ListenerList.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSollaNiaSelect object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SollaNiaSelectModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SollaNiaSelectModel setIdText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Switches the row to search info: bit 1 is set, bit 0 is cleared and the local field is nulled,
   * so equals and hashCode never see both infos at once. For example, setLocalInfo(a) then
   * setSearchInfo(b) leaves only b, and bind passes b to the view.
   */
  public SollaNiaSelectModel setSearchInfo(SearchApkInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    rvItemSollaNiaSelectModel_Epoxy_StateSet.set(1);
    rvItemSollaNiaSelectModel_Epoxy_StateSet.clear(0);
    this.info_LocalApkInfo = null;
    onMutation();
    this.info_TalsaTroInfo = info;
    return this;
  }

  /**
   * Mirror of setSearchInfo: a non-null local info replaces any search info along with its state
   * bit.
   */
  public SollaNiaSelectModel setLocalInfo(LocalApkInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    rvItemSollaNiaSelectModel_Epoxy_StateSet.set(0);
    rvItemSollaNiaSelectModel_Epoxy_StateSet.clear(1);
    this.info_TalsaTroInfo = null;
    onMutation();
    this.info_LocalApkInfo = info;
    return this;
  }

  /**
   * Returns null when the row holds search info or no info yet.
   */
  public LocalApkInfo getLocalInfo() {
    return this.info_LocalApkInfo;
  }

  public SearchApkInfo getSearchInfo() {
    return this.info_TalsaTroInfo;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int visibleWidth, int visibleHeight,
      RvItemSollaNiaSelect object) {
    super.onVisibilityChanged(width, height, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSollaNiaSelect object) {
    if (visibilityListener_Epoxy_ListenerList != null) {
      visibilityListener_Epoxy_ListenerList.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Same wrapping and null handling as setClickListener, applied to the view's select callback.
   */
  public SollaNiaSelectModel setSelectClickListener(
      OnModelClickListener<SollaNiaSelectModel, RvItemSollaNiaSelect> selectClickListener) {
    onMutation();
    if (selectClickListener == null) {
      this.selectClick_OnClickListener = null;
    } else {
      this.selectClick_OnClickListener = new WrappedEpoxyModelClickListener<>(selectClickListener);
    }
    return this;
  }

  /**
   * After the listeners are told, both callbacks are cleared on the view, so a recycled view
   * cannot invoke this model's callbacks while showing another row.
   */
  @Override
  public void unbind(RvItemSollaNiaSelect object) {
    super.unbind(object);
    if (unboundListener_Epoxy_ListenerList != null) {
      unboundListener_Epoxy_ListenerList.onModelUnbound(this, object);
    }
    object.setSelectClick(null);
    object.setClick(null);
  }

  /**
   * Either bit satisfies the check; it throws only when neither info setter was called.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!rvItemSollaNiaSelectModel_Epoxy_StateSet.get(0) && !rvItemSollaNiaSelectModel_Epoxy_StateSet.get(1)) {
      throw new IllegalStateException("A value is required for info");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  protected int getViewType() {
    return 0;
  }

  public int getSpanSize(int position, int itemCount, int spanSize) {
    return position;
  }

  /**
   * Both info fields are compared null-safely, so a local-info row never equals a search-info row.
   * Click listeners count only by presence.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SollaNiaSelectModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SollaNiaSelectModel that = (SollaNiaSelectModel) o;
    if ((boundListener_Epoxy_ListenerList == null) != (that.boundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_ListenerList == null) != (that.unboundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((visibilityListener_Epoxy_ListenerList == null) != (that.visibilityListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if (info_LocalApkInfo != null ? !info_LocalApkInfo.equals(that.info_LocalApkInfo) : that.info_LocalApkInfo != null) {
      return false;
    }
    if (info_TalsaTroInfo != null ? !info_TalsaTroInfo.equals(that.info_TalsaTroInfo) : that.info_TalsaTroInfo != null) {
      return false;
    }
    if ((selectClick_OnClickListener == null) != (that.selectClick_OnClickListener == null)) {
      return false;
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Hash order follows equals: listener presence, local info, search info, then the two click
   * listeners as 1 or 0. After either setter one info is null and adds 0, so only the set info
   * contributes its hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info_LocalApkInfo != null ? info_LocalApkInfo.hashCode() : 0);
    result = 31 * result + (info_TalsaTroInfo != null ? info_TalsaTroInfo.hashCode() : 0);
    result = 31 * result + (selectClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSollaNiaSelectModel_{"
        + "info_LocalApkInfo=" + info_LocalApkInfo
        + ", info_TalsaTroInfo=" + info_TalsaTroInfo
        + ", selectClick_OnClickListener=" + selectClick_OnClickListener
        + ", click_OnClickListener=" + click_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Full bind order is click listener, then info, then select listener. Bit 0 selects the local
   * info; otherwise the search info is passed.
   */
  @Override
  public void bind(RvItemSollaNiaSelect object) {
    super.bind(object);
    object.setClick(click_OnClickListener);
    if (rvItemSollaNiaSelectModel_Epoxy_StateSet.get(0)) {
      object.setInfo(info_LocalApkInfo);
    } else {
      object.setInfo(info_TalsaTroInfo);
    }
    object.setSelectClick(selectClick_OnClickListener);
  }
}
