/*
 * Describes one list row that holds a required GradeInfo and an int index. The model builds an
 * RvItemGradeHomeGrow in code and pushes both values into the view on bind. setInfo records in a
 * state bit that info was supplied, and addTo throws if it was not, so any model that gets past
 * addTo carries non-null info. When the view is rebound from another model of this type, only the
 * values that differ are pushed. equals and hashCode cover info, index and listener presence,
 * which drive the library's diffing and its check that models are not changed after being added.
 */
package alrodor;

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

import game.hero.ui.element.traditional.page.grade.home.item.RvItemGradeHomeGrow;

import java.util.BitSet;

import game.hero.data.entity.grade.GradeHome;

public class AlroDorGrowModel extends EpoxyModel<RvItemGradeHomeGrow>
    implements GeneratedModel<RvItemGradeHomeGrow> {
  private OnModelBoundListener<AlroDorGrowModel, RvItemGradeHomeGrow> boundListener_Epoxy_ListenerList;

  private OnModelVisibilityStateChangedListener<AlroDorGrowModel, RvItemGradeHomeGrow> visibilityListener_Epoxy_ListenerList;

  private OnModelUnboundListener<AlroDorGrowModel, RvItemGradeHomeGrow> unboundListener_Epoxy_ListenerList;

  // Bit 0: info was set.
  private final BitSet rvItemAlroDorGrowModel_Epoxy_StateSet = new BitSet(2);

  /**
   * Written only by setInfo, which rejects null.
   */
  private GradeHome.GradeInfo info;

  /**
   * Passed to the view's setIndex; stays 0 when setIndex is never called, and any int is accepted.
   */
  private int index = 0;

  /**
   * Diffs against the previously bound model and pushes only what differs. For example, old index
   * 2 and new index 3 calls setIndex(3) but leaves the view's info alone when both infos are
   * equal. A model of another type gets a full bind.
   */
  @Override
  public void bind(RvItemGradeHomeGrow object, EpoxyModel otherModel) {
    if (!(otherModel instanceof AlroDorGrowModel)) {
      bind(object);
      return;
    }
    AlroDorGrowModel that = (AlroDorGrowModel) otherModel;
    super.bind(object);
    if (index != that.index) {
      object.setIndex(index);
    }
    // Null-safe comparison: a null on one side and a non-null on the other counts as a change.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemGradeHomeGrow buildView(ViewGroup parent) {
    RvItemGradeHomeGrow view = new RvItemGradeHomeGrow(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemGradeHomeGrow object, int position) {
    if (boundListener_Epoxy_ListenerList != null) {
      boundListener_Epoxy_ListenerList.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGradeHomeGrow object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AlroDorGrowModel id(long id) {
    super.id(id);
    return this;
  }

  public AlroDorGrowModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * onMutation runs before the write so the library can refuse changes to a model already added to
   * a controller.
   */
  public AlroDorGrowModel setIndex(int index) {
    onMutation();
    this.index = index;
    return this;
  }

  /**
   * Null is rejected, so the bind path can hand info to the view unchecked. addTo tests the state
   * bit set here, not the field itself.
   */
  public AlroDorGrowModel setInfo(GradeHome.GradeInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    rvItemAlroDorGrowModel_Epoxy_StateSet.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int visibleWidth, int visibleHeight,
      RvItemGradeHomeGrow object) {
    super.onVisibilityChanged(width, height, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGradeHomeGrow object) {
    if (visibilityListener_Epoxy_ListenerList != null) {
      visibilityListener_Epoxy_ListenerList.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemGradeHomeGrow object) {
    super.unbind(object);
    if (unboundListener_Epoxy_ListenerList != null) {
      unboundListener_Epoxy_ListenerList.onModelUnbound(this, object);
    }
  }

  /**
   * The required-info check runs after the model is handed to the controller, so a missing setInfo
   * call surfaces as an IllegalStateException from addTo.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!rvItemAlroDorGrowModel_Epoxy_StateSet.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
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
   * Compares listener presence, then info with null-safe equals, then index. Any difference marks
   * the row as changed for diffing.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AlroDorGrowModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlroDorGrowModel that = (AlroDorGrowModel) o;
    if ((boundListener_Epoxy_ListenerList == null) != (that.boundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_ListenerList == null) != (that.unboundListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if ((visibilityListener_Epoxy_ListenerList == null) != (that.visibilityListener_Epoxy_ListenerList == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (index != that.index) {
      return false;
    }
    return true;
  }

  /**
   * Folds in listener presence, info's hash and index in the same order equals checks them.
   * Example: superclass hash 0, no listeners, info hash 2 and index 3 give 31 * 2 + 3 = 65.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_ListenerList != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + index;
    return result;
  }

  @Override
  public String toString() {
    return "RvItemAlroDorGrowModel_{"
        + "info_GradeInfo=" + info
        + ", index_Int=" + index
        + "}"
        + super.toString();
  }

  /**
   * Full bind with no previous model pushes index before info, the same order the diffing bind
   * uses.
   */
  @Override
  public void bind(RvItemGradeHomeGrow object) {
    super.bind(object);
    object.setIndex(index);
    object.setInfo(info);
  }
}
