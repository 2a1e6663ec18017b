/*
 * Describes a full-width RecyclerView row for Epoxy, shown by an RvItemManageGroupTools view that
 * receives a required list of child Epoxy models. The model also implements
 * RvItemManageGroupToolsModelBuilder, so callers can chain key and models through that interface.
 * addTo rejects a model whose list was never set. Epoxy then builds the view in buildView, and
 * bind sends the list either always or, when the previous model is of this class, only when it
 * differs. Unlike the click rows, there is no callback to clear on unbind.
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

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupTools;

import java.util.BitSet;
import java.util.List;

public class RvItemManageGroupToolsModel extends EpoxyModel<RvItemManageGroupTools>
    implements GeneratedModel<RvItemManageGroupTools>,
    RvItemManageGroupToolsModelBuilder {
  /**
   * Bit 0 marks that models was set, and addTo reads it.
   */
  private final BitSet setFlags = new BitSet(1);

  private OnModelBoundListener<RvItemManageGroupToolsModel, RvItemManageGroupTools> bindListener;

  private OnModelUnboundListener<RvItemManageGroupToolsModel, RvItemManageGroupTools> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemManageGroupToolsModel, RvItemManageGroupTools> visibilityStateListener;

  /**
   * Required list, null until models is called with a non-null value.
   */
  private List<? extends EpoxyModel<?>> models;

  @Override
  @SuppressWarnings({"unchecked", "NullableProblems"})
  public void bind(RvItemManageGroupTools object,
                    EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so the list goes through the full bind.
    if (!(previousModel instanceof RvItemManageGroupToolsModel)) {
      bind(object);
      return;
    }
    RvItemManageGroupToolsModel that = (RvItemManageGroupToolsModel) previousModel;
    super.bind(object);
    // List.equals compares children pair by pair, so a single changed child model resends the
    // whole list.
    if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public RvItemManageGroupTools buildView(ViewGroup parent) {
    RvItemManageGroupTools v = new RvItemManageGroupTools(parent.getContext());
    // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }

  @Override
  public void handlePostBind(RvItemManageGroupTools object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // Checked after the bind listener, so a listener that changes the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupTools object,
                 int position) {
    // Fails if the list was replaced between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemManageGroupToolsModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Part of the builder interface, yet it returns this class so chained calls keep the concrete
   * type.
   */
  @Override
  public RvItemManageGroupToolsModel key(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  // Takes the full span width.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  
  
  @Override
  public RvItemManageGroupToolsModel models(List<? extends EpoxyModel<?>> models) {
    // Null is refused before the flag is set, so addTo still treats the list as missing.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    this.setFlags.set(0);
        // onMutation runs before the assignment so Epoxy can flag a change after the model was
        // added.
        onMutation();
    this.models = models;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int extraVisibleWidthPx,
      int extraVisibleHeightPx, RvItemManageGroupTools object) {
    super.onVisibilityChanged(percentX, percentY, extraVisibleWidthPx, extraVisibleHeightPx, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupTools object) {
    // The listener is called before the base class handles the state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupTools object) {
    super.unbind(object);
    // No click callback exists here, so unbind only notifies the listener.
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(holder);
    // A row added without models fails with IllegalStateException.
    if (!setFlags.get(0)) {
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
    if (!(o instanceof RvItemManageGroupToolsModel)) {
            return false;
        }
    if (!super.equals(o)) {
            return false;
        }
    RvItemManageGroupToolsModel that = (RvItemManageGroupToolsModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
    if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
    // The children are compared by value through List.equals, while listeners count only by
    // nullness.
    if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
    return true;
  }

  @Override
  public int hashCode() {
    // The terms fold as result = 31 * result + term. With a super hash of 0, a models hash of 5
    // and no listeners, the steps are 0, 0, 0, 0, 0, 5.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the child list and the base text, but no listeners.
    return "RvItemManageGroupToolsModel_{"
        + "models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupTools object) {
    super.bind(object);
    // Full bind always sends the list, even when it is unchanged.
    object.setModels(models);
      }
}
