/*
 * Epoxy model for one selectable user row that holds a GroupPlusUser, a selected flag and an
 * optional click handler, builds the RvItemGroupPlusUserSelect view in code and pushes those
 * values onto it. The chained setters call onMutation and return the model, and addTo hands it to
 * an EpoxyController and then fails if info was never set. On rebind, bind(object, previousModel)
 * compares against the earlier model and calls only the view setters whose values differ, while
 * equals and hashCode let the controller's diffing see the same changes.
 */
package groupplus;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect;

import app.chat.model.GroupPlusUser;

import java.util.BitSet;

/**
 * Epoxy model that binds a selectable {@link RvItemGroupPlusUserSelect} row.
 */
 public class GroupPlusUserSelectModel extends EpoxyModel<RvItemGroupPlusUserSelect>
     implements GeneratedModel<RvItemGroupPlusUserSelect>, GroupPlusUserSelectModelBuilder {
   /**
    * Only bit 0 is used. info() sets it and addTo checks it.
    */
   private final BitSet assignedFlags = new BitSet(3);
   /**
    * The three listener fields are read in handlePostBind, unbind and onVisibilityStateChanged,
    * and equals and hashCode see only whether each is set, never which listener it is.
    */
   private OnModelBoundListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onBindListener;
   private OnModelUnboundListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onUnbindListener;
   private OnModelVisibilityStateChangedListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onVisibilityStateListener;
   /**
    * Starts null, and info() stores only non-null values, so once addTo has passed its check this
    * is non-null.
    */
   private GroupPlusUser info = null;
   private boolean select = false;
   private View.OnClickListener clickListener = null;

   @Override
   public void bind(RvItemGroupPlusUserSelect object, EpoxyModel previousModel) {
     // Without a previous model of this type there is nothing to compare against, so every field
     // is bound through bind.
     if (!(previousModel instanceof GroupPlusUserSelectModel)) {
       bind(object);
       return;
     }
     GroupPlusUserSelectModel that = (GroupPlusUserSelectModel) previousModel;
     // EpoxyModel's own bind runs first, as in the single-argument bind, before the field-by-field
     // comparison.
     super.bind(object);
     if (select != that.select) {
       object.setSelect(select);
     }
     // The click listener is compared by presence only, so going from none to one or back calls
     // setClick, while two models that both carry a listener leave the view's current handler in
     // place.
     if ((clickListener == null) != (that.clickListener == null)) {
       object.setClick(clickListener);
     }
     // The comparison is null-safe: both null counts as unchanged, one null and one set counts as
     // changed, and otherwise GroupPlusUser.equals decides.
     if (info != null ? !info.equals(that.info) : that.info != null) {
       object.setInfo(info);
     }
   }

   @Override
   public RvItemGroupPlusUserSelect buildView(ViewGroup parent) {
     RvItemGroupPlusUserSelect view = new RvItemGroupPlusUserSelect(parent.getContext());
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup
         .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
     return view;
   }

   @Override
   public GroupPlusUserSelectModel click(
       OnModelClickListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> click) {
     onMutation();
     if (click == null) {
       this.clickListener = null;
     } else {
       // The Epoxy listener is wrapped into a View.OnClickListener the view can take, and passing
       // null removes the handler.
       this.clickListener = new WrappedEpoxyModelClickListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect>(click);
     }
     return this;
   }

   @Override
   public void handlePostBind(RvItemGroupPlusUserSelect object, int position) {
     OnModelBoundListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onBindListener;
     if (listener != null) {
       listener.onModelBound(this, object, position);
     }
     // The check runs after the bound listener, so a listener that changes the model is reported
     // with this position.
     validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemGroupPlusUserSelect object, int position) {
     validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GroupPlusUserSelectModel id(long id) {
     super.id(id);
     return this;
   }

   @Override
   public GroupPlusUserSelectModel title(@Nullable CharSequence title) {
     // The title is used as the id key, so two models with equal titles get the same id.
     super.id(title);
     return this;
   }

   public GroupPlusUser getInfo() {
    return info;
  }

   @Override
   public GroupPlusUserSelectModel info(GroupPlusUser info) {
     if (info == null) {
       throw new IllegalArgumentException("info cannot be null");
     }
     assignedFlags.set(0);
     onMutation();
     this.info = info;
     return this;
   }

   @Override
   public void onVisibilityChanged(float x, float y, int width, int height, RvItemGroupPlusUserSelect view) {
     super.onVisibilityChanged(x, y, width, height, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemGroupPlusUserSelect object) {
     OnModelVisibilityStateChangedListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onVisibilityStateListener;
     // The listener sees the new state before super.onVisibilityStateChanged runs.
     if (listener != null) {
       listener.onVisibilityStateChanged(this, object, visibilityState);
     }
     super.onVisibilityStateChanged(visibilityState, object);
   }

   @Override
   public GroupPlusUserSelectModel select(boolean select) {
     onMutation();
     this.select = select;
     return this;
   }

   @Override
   public void unbind(RvItemGroupPlusUserSelect object) {
     super.unbind(object);
     OnModelUnboundListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onUnbindListener;
     if (listener != null) {
       listener.onModelUnbound(this, object);
     }
     // Runs after the unbind listener, so the recycled view does not keep this model's click
     // handler.
     object.setClick(null);
   }

   @Override
   public void addTo(EpoxyController diff) {
     // The model is added to the controller before the info check, so a missing info throws only
     // after that step.
     super.addTo(diff);
     addWithDebugValidation(diff);
     if (!assignedFlags.get(0)) {
       throw new IllegalStateException("A value is required for setInfo");
     }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
     // The view is created in code by buildView, so there is no layout resource to return.
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

   @Override
   protected int getViewType() {
     return 0;
   }

   @Override
   public int getSpanSize(int totalSpanSize, int position, int itemCount) {
     // Returning the full span makes the row take every column of a grid row.
     return totalSpanSize;
   }

   @Override
   public boolean equals(Object o) {
     if (o == this) {
       return true;
     }
     if (!(o instanceof GroupPlusUserSelectModel)) {
       return false;
     }
     if (!super.equals(o)) {
       return false;
     }
     GroupPlusUserSelectModel that = (GroupPlusUserSelectModel) o;
     // Listeners count only by presence, so swapping one set listener for another still leaves
     // equals true.
     if ((onBindListener == null) != (that.onBindListener == null)) {
       return false;
     }
     if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
       return false;
     }
     if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
       return false;
     }
     if (info != null ? !info.equals(that.info) : that.info != null) {
       return false;
     }
     if (select != that.select) {
       return false;
     }
     if ((clickListener == null) != (that.clickListener == null)) {
       return false;
     }
     return true;
   }

   @Override
   public int hashCode() {
     // Built from the same fields as equals, with listeners and select folded in as 0 or 1, so
     // equal models hash alike.
     int result = super.hashCode();
     result = 31 * result + (onBindListener != null ? 1 : 0);
     result = 31 * result + (onUnbindListener != null ? 1 : 0);
     result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
     // reserved slot, always contributes 0
     result = 31 * result;
     result = 31 * result + (info != null ? info.hashCode() : 0);
     result = 31 * result + (select ? 1 : 0);
     result = 31 * result + (clickListener != null ? 1 : 0);
     return result;
   }

   @Override
   public String toString() {
     return "RvItemGroupPlusUserSelectModel_{"
         + "info_GroupPlusUserInfo=" + info
         + ", select_Boolean=" + select
         + ", click_OnClickListener=" + clickListener
         + "}"
         + super.toString();
   }

/**
 * Full bind, used on the first bind or when the previous model was of another type, which sets
 * select, click and info in that order.
 */
@Override
    public void bind(RvItemGroupPlusUserSelect object) {
        super.bind(object);
        object.setSelect(select);
        object.setClick(clickListener);
        object.setInfo(info);
    }
}
