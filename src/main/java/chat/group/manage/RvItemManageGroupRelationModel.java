/*
 * Describes one RecyclerView row for the Epoxy library, shown by an RvItemManageGroupRelation
 * view: a required ChatGroupInfo.GroupItem and an optional click listener. A controller fills the
 * model through chained setters, and addTo registers it and checks that setInfo was called. Epoxy
 * then builds the view in buildView, pushes values in bind and clears the listener in unbind.
 * equals and hashCode decide which rows Epoxy rebinds.
 */
package chat.group.manage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.chatgroup.ChatGroupInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupRelation;

import java.util.BitSet;

public class RvItemManageGroupRelationModel extends EpoxyModel<RvItemManageGroupRelation>
    implements GeneratedModel<RvItemManageGroupRelation> {
  /**
   * Bit 0 records that setInfo ran, and addTo reads only that bit.
   */
  private final BitSet setFlags = new BitSet(2);

  private OnModelBoundListener<RvItemManageGroupRelationModel, RvItemManageGroupRelation> bindListener;

  private OnModelUnboundListener<RvItemManageGroupRelationModel, RvItemManageGroupRelation> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemManageGroupRelationModel, RvItemManageGroupRelation> visibilityStateListener;

  /**
   * Required value that stays null until setInfo, which refuses null.
   */
  private ChatGroupInfo.GroupItem info;

  /**
   * Held already adapted to View.OnClickListener, so bind can hand it straight to the view.
   */
  private View.OnClickListener clickListener = null;

  @Override
  @SuppressWarnings({"unchecked", "NullableProblems"})
  public void bind(RvItemManageGroupRelation object,
                    EpoxyModel previousModel) {
    // A previous model of another class has nothing to compare against, so every value goes
    // through the full bind.
    if (!(previousModel instanceof RvItemManageGroupRelationModel)) {
      bind(object);
      return;
    }
    RvItemManageGroupRelationModel that = (RvItemManageGroupRelationModel) previousModel;
    super.bind(object);
    // A listener counts only as set or unset, the same rule equals uses, so the view is updated
    // here only when it goes from null to non-null or back.
    if ((this.clickListener == null) != (that.clickListener == null)) {
        object.setClick(clickListener);
    }
    // info is pushed only when it differs by equals, and the check is null-safe on both sides.
    if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemManageGroupRelation buildView(ViewGroup parent) {
    RvItemManageGroupRelation v = new RvItemManageGroupRelation(parent.getContext());
    // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }
  public RvItemManageGroupRelationModel clickListener(@Nullable OnModelClickListener<RvItemManageGroupRelationModel,RvItemManageGroupRelation> clickListener) {
    // onMutation runs before the change so Epoxy can flag a model altered after it was added to a
    // controller.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper turns the model-aware listener into a plain View.OnClickListener that the view
      // can hold.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupRelation object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // Runs after the bind listener, so a listener that changes the model during bind is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupRelation object,
                 int position) {
    // Fails if a setter changed the model's state after addTo recorded it and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemManageGroupRelationModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets a text key in place of a numeric id and returns this class for chaining.
   */
  public RvItemManageGroupRelationModel key(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  
  public ChatGroupInfo.GroupItem getInfo() {
    return info;
  }
  public RvItemManageGroupRelationModel setInfo(ChatGroupInfo.GroupItem info) {
    // Null is rejected before the flag or the field changes, so a failed call leaves the model as
    // it was.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
        onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int extraVisibleWidthPx,
      int extraVisibleHeightPx, RvItemManageGroupRelation object) {
    super.onVisibilityChanged(percentX, percentY, extraVisibleWidthPx, extraVisibleHeightPx, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupRelation object) {
    // The listener is called before the base class handles the new state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupRelation object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  // Cleared after the unbind listener runs, so a recycled view keeps no listener from this row.
  object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(holder);
    // A model built without setInfo fails here with IllegalStateException.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout id to use as the view type.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
            return true;
        }
    if (!(o instanceof RvItemManageGroupRelationModel)) {
            return false;
        }
    if (!super.equals(o)) {
            return false;
        }
    RvItemManageGroupRelationModel that = (RvItemManageGroupRelationModel) o;
    // Listener fields affect equality only by being set or not, never by which listener they hold.
    if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
    if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
    if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
    if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
    return true;
  }

  @Override
  public int hashCode() {
    // Each term folds in as result = 31 * result + term, with int overflow wrapping. With a super
    // hash of 1, info hash 2, a click listener and nothing else set, the steps are 1, 31, 961,
    // 29791, 923521, 28629153, 887503744.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only info and the base model's text appear, with no listeners.
    return "RvItemManageGroupRelationModel_{"
        + "info_GroupItem=" + info
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupRelation object) {
    super.bind(object);
    // Full bind sends the click listener and info every time, even when the listener is null.
    object.setClick(clickListener);
    object.setInfo(info);
      }
}
