/*
 * Describes one full-width row built from a list of strings plus a click callback typed with
 * String, feeding a RvItemSearchHomePrepareKey view built in code. setInfo is required: it rejects
 * null and marks bit 0 of assignedFields, and addTo throws if that bit was never set, so setInfo
 * must run before the model is added. A bind against a previous model of the same type calls
 * setClick only when the callback's presence changes, and setInfo only when the lists differ by
 * equals. equals and hashCode compare the list by content but the callback and listeners only by
 * presence, and unbind clears the view's callback.
 */
package app.search.model;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareKey;

import java.util.BitSet;
import java.util.List;

import nr.a0_2;

public class SearchHomePrepareKeyModel extends EpoxyModel<RvItemSearchHomePrepareKey> implements GeneratedModel<RvItemSearchHomePrepareKey> {
  /**
   * Tracks which required setters have run; only bit 0, set by setInfo and read in addTo, is used.
   */
  private final BitSet assignedFields = new BitSet(2);
  private OnModelBoundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Stays null until setInfo is called, and addTo refuses the model while that is so.
   */
  private List<String> info_List;
  /**
   * Null by default; a full bind then passes null to the view's setClick.
   */
  private xr.l_2<? super String, a0_2> click_Function1 = null;

  @Override
  public void bind(RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchHomePrepareKeyModel)) {
      bind(rvItemSearchHomePrepareKey);
      return;
    }
    SearchHomePrepareKeyModel that = (SearchHomePrepareKeyModel) previousModel;
    super.bind(rvItemSearchHomePrepareKey);
    // Presence only: swapping one non-null callback for another does not reach the view through
    // this path.
    if ((click_Function1 == null) != (that.click_Function1 == null)) {
      rvItemSearchHomePrepareKey.setClick(click_Function1);
    }
    // List equality is by content, so ["a", "b"] against a new ["a", "b"] skips setInfo, while
    // ["b", "a"] calls it because order counts.
    if (info_List != null ? !info_List.equals(that.info_List) : that.info_List != null) {
      rvItemSearchHomePrepareKey.setInfo(info_List);
    }
  }

  @Override
  public RvItemSearchHomePrepareKey buildView(ViewGroup parent) {
    RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey = new RvItemSearchHomePrepareKey(parent.getContext());
    rvItemSearchHomePrepareKey.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemSearchHomePrepareKey;
  }

  public SearchHomePrepareKeyModel setClick(xr.l_2<? super String, a0_2> click) {
    // Lets the library reject the change if the model is already added to a controller.
    onMutation();
    this.click_Function1 = click;
    return this;
  }

  @Override
  public void handlePostBind(RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey, int position) {
    OnModelBoundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, rvItemSearchHomePrepareKey, position);
    }
    // Runs after the bound listener, so a listener that mutates the model during the bind is
    // caught with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey,
      int position) {
    // Catches a setInfo or setClick call made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHomePrepareKeyModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomePrepareKeyModel stableId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public SearchHomePrepareKeyModel setInfo(List<String> info) {
    // Rejecting null here means the required bit is only ever set for a real list.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Bit 0 is the one that addTo checks.
    assignedFields.set(0);
    onMutation();
    this.info_List = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemSearchHomePrepareKey);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey) {
    OnModelVisibilityStateChangedListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, rvItemSearchHomePrepareKey, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemSearchHomePrepareKey);
  }

  @Override
  public void unbind(RvItemSearchHomePrepareKey rvItemSearchHomePrepareKey) {
    super.unbind(rvItemSearchHomePrepareKey);
    OnModelUnboundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, rvItemSearchHomePrepareKey);
    }
    // Clears the callback when the view is unbound, so a recycled row cannot call this model's
    // callback before its next bind.
    rvItemSearchHomePrepareKey.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is handed to the controller; a model added without setInfo fails
    // here with this exception.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every span: with 2 spans this returns 2, and the row sits alone.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // 0 is used as the view type because the layout path throws.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchHomePrepareKeyModel)) return false;
    if (!super.equals(o)) return false;
    SearchHomePrepareKeyModel that = (SearchHomePrepareKeyModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Compared by content, so two models built from separate but equal lists are treated as the
    // same item by diffing.
    if (info_List != null ? !info_List.equals(that.info_List) : that.info_List != null) {
      return false;
    }
    if ((click_Function1 == null) != (that.click_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    // Uses the list's own hash, so changing the list in place after the model is added changes
    // this value, and the bind-time checks report it.
    result = 31 * result + (info_List != null ? info_List.hashCode() : 0);
    result = 31 * result + (click_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the list through its own toString; the callback is left out.
    return "RvItemSearchHomePrepareKeyModel_{"
        + "info_List=" + info_List
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomePrepareKey object) {
    super.bind(object);
    object.setClick(click_Function1);
    object.setInfo(info_List);
  }
}
