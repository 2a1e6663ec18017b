/*
 * Describes a full-width RecyclerView row for Epoxy, shown by an RvItemManageGroupRelations view
 * that receives a list of child Epoxy models, a hasMore flag and an optional Kotlin click
 * callback. The child list is required, and addTo fails unless models was called. Epoxy builds the
 * view in buildView and binds it. When the previous model is of this class, bind sends only the
 * values that changed; otherwise it sends all of them. unbind clears the callback, and equals and
 * hashCode, which include the child list, decide when the row is rebound.
 */
package chat.group.manage;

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

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupRelations;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RvItemManageGroupRelationsModel extends EpoxyModel<RvItemManageGroupRelations>
    implements GeneratedModel<RvItemManageGroupRelations> {
  /**
   * Bit 1 marks that models was set, and addTo checks only that bit.
   */
  private final BitSet setFlags = new BitSet(3);

  private OnModelBoundListener<RvItemManageGroupRelationsModel, RvItemManageGroupRelations> bindListener;

  private OnModelUnboundListener<RvItemManageGroupRelationsModel, RvItemManageGroupRelations> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemManageGroupRelationsModel, RvItemManageGroupRelations> visibilityStateListener;

  /**
   * Required child models, null until models is called with a non-null list.
   */
  private List<? extends EpoxyModel<?>> models;

  /**
   * Defaults to false and takes part in equals, hashCode and both bind paths.
   */
  private boolean hasMore = false;

  /**
   * Kotlin callback handed to the view as it is, without any wrapping.
   */
  private Function0<Unit> clickListener = null;

  @Override
  @SuppressWarnings({"unchecked", "NullableProblems"})
  public void bind(RvItemManageGroupRelations object,
                    EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so the full bind sends every value.
    if (!(previousModel instanceof RvItemManageGroupRelationsModel)) {
      bind(object);
      return;
    }
    RvItemManageGroupRelationsModel that = (RvItemManageGroupRelationsModel) previousModel;
    super.bind(object);
    // Callbacks count only as set or unset, as in equals, so the view hears only a change from
    // null to non-null or back.
    if ((this.clickListener == null) != (that.clickListener == null)) {
        object.setClick(clickListener);
    }
    if (this.hasMore != that.hasMore) {
      object.setHasMore(hasMore);
    }
    // List.equals compares children pair by pair with their own equals, so a list of A and B
    // checked against a list of A and B2 resends the whole list when B2 differs from B.
    if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public RvItemManageGroupRelations buildView(ViewGroup parent) {
    RvItemManageGroupRelations v = new RvItemManageGroupRelations(parent.getContext());
    // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }
  public RvItemManageGroupRelationsModel clickListener(@Nullable Function0<Unit> clickListener) {
    // onMutation comes before the assignment so Epoxy can catch a change made after the model was
    // added.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupRelations object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // Checked after the bind listener, so a listener that changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupRelations object,
                 int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemManageGroupRelationsModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses a text key instead of a numeric id and returns this class for chaining.
   */
  public RvItemManageGroupRelationsModel key(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  // Takes the full span width.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  
  
  public RvItemManageGroupRelationsModel models(List<? extends EpoxyModel<?>> models) {
    // Null is refused before the flag is set, so addTo still reports the list as missing.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    this.setFlags.set(1);
        onMutation();
    this.models = models;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int extraVisibleWidthPx,
      int extraVisibleHeightPx, RvItemManageGroupRelations object) {
    super.onVisibilityChanged(percentX, percentY, extraVisibleWidthPx, extraVisibleHeightPx, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupRelations object) {
    // The listener is called before the base class handles the state change.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupRelations object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  // Runs after the unbind listener, so a recycled view keeps no callback from this row.
  object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(holder);
    // A row added without models fails with IllegalStateException.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so no layout id exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout id to serve as the view type.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
            return true;
        }
    if (!(o instanceof RvItemManageGroupRelationsModel)) {
            return false;
        }
    if (!super.equals(o)) {
            return false;
        }
    RvItemManageGroupRelationsModel that = (RvItemManageGroupRelationsModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
    if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
    // hasMore and models are compared by value, while listeners and the callback are compared only
    // by nullness.
    if (hasMore != that.hasMore) {
            return false;
        }
    if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
    if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
    return true;
  }

  @Override
  public int hashCode() {
    // The terms fold as result = 31 * result + term. With a super hash of 0, hasMore true, a
    // models hash of 3 and nothing else set, the steps are 0, 0, 0, 0, 0, 1, 34, 1054.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (hasMore ? 1 : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and listeners are left out; only hasMore, the child list and the base text are
    // shown.
    return "RvItemManageGroupRelationsModel_{"
        + "hasMore_Boolean=" + hasMore
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupRelations object) {
    super.bind(object);
    // Full bind sends all three values every time, even a null callback.
    object.setClick(clickListener);
    object.setHasMore(hasMore);
    object.setModels(models);
      }
}
