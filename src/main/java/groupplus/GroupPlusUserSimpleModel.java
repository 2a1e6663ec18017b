/*
 * Epoxy model for a plain user item that holds one SimpleUserInfo, creates the
 * RvItemGroupPlusUserSimple view in code and passes the info to it through setInfo. info() and
 * title() are chained setters, and addTo hands the model to an EpoxyController and then throws if
 * info was never set. On rebind, bind(object, previousModel) calls setInfo only when the info
 * differs from the previous model's, and equals and hashCode use the same info plus whether each
 * listener is set.
 */
package groupplus;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple;

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link RvItemGroupPlusUserSimple} item.
 */
 public class GroupPlusUserSimpleModel extends EpoxyModel<RvItemGroupPlusUserSimple>
     implements GeneratedModel<RvItemGroupPlusUserSimple> {
   /**
    * One bit, set by info() and checked in addTo.
    */
   private final BitSet assignedFlags = new BitSet(1);
   private OnModelBoundListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onBindListener;
   private OnModelUnboundListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onUnbindListener;
   private OnModelVisibilityStateChangedListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onVisibilityStateListener;
   /**
    * Null until info() is called with a non-null value, and both bind methods pass it straight to
    * setInfo.
    */
   private SimpleUserInfo info = null;

   @Override
   public void bind(RvItemGroupPlusUserSimple object, EpoxyModel previousModel) {
     // A previous model of another type cannot be compared, so the full bind in bind is used.
     if (!(previousModel instanceof GroupPlusUserSimpleModel)) {
       bind(object);
       return;
     }
     GroupPlusUserSimpleModel that = (GroupPlusUserSimpleModel) previousModel;
     super.bind(object);
     // Unchanged info skips setInfo, so two models holding equal SimpleUserInfo values bind
     // without touching the view beyond super.bind.
     if (info != null ? !info.equals(that.info) : that.info != null) {
       object.setInfo(info);
     }
   }

   @Override
   public RvItemGroupPlusUserSimple buildView(ViewGroup parent) {
     RvItemGroupPlusUserSimple view = new RvItemGroupPlusUserSimple(parent.getContext());
     // Unlike the select row, this view wraps its width and fills the parent's height.
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup
         .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
     return view;
   }

   @Override
   public void handlePostBind(RvItemGroupPlusUserSimple object, int position) {
     OnModelBoundListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onBindListener;
     if (listener != null) {
       listener.onModelBound(this, object, position);
     }
     // The check runs after the bound listener, so a listener that changes the model is caught
     // here.
     validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemGroupPlusUserSimple object, int position) {
     // Catches changes made between addTo and the first bind at this position.
     validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GroupPlusUserSimpleModel id(long id) {
     super.id(id);
     return this;
   }

   public GroupPlusUserSimpleModel title(@Nullable CharSequence title) {
     // The title serves as the id key and replaces any id set earlier.
     super.id(title);
     return this;
   }

   /**
    * info is required. Null is rejected before the flag is set, so a failed call leaves addTo still
    * throwing.
    */
   public GroupPlusUserSimpleModel info(SimpleUserInfo info) {
     if (info == null) {
       throw new IllegalArgumentException("info cannot be null");
     }
     assignedFlags.set(0);
     onMutation();
     this.info = info;
     return this;
   }

   @Override
   public void onVisibilityChanged(float x, float y, int width, int height, RvItemGroupPlusUserSimple view) {
     super.onVisibilityChanged(x, y, width, height, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemGroupPlusUserSimple object) {
     // The listener runs before super.onVisibilityStateChanged.
     OnModelVisibilityStateChangedListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onVisibilityStateListener;
     if (listener != null) {
       listener.onVisibilityStateChanged(this, object, visibilityState);
     }
     super.onVisibilityStateChanged(visibilityState, object);
   }

   @Override
   public void unbind(RvItemGroupPlusUserSimple object) {
     // Unlike the select model, unbind leaves the view's state as it is after calling the unbind
     // listener.
     super.unbind(object);
     OnModelUnboundListener<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onUnbindListener;
     if (listener != null) {
       listener.onModelUnbound(this, object);
     }
   }

   @Override
   public void addTo(EpoxyController diff) {
     super.addTo(diff);
     // The model is added to the controller before the info check, so a missing info fails only
     // after that step.
     addWithDebugValidation(diff);
     if (!assignedFlags.get(0)) {
       throw new IllegalStateException("A value is required for setInfo");
     }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
     // The view is built in code by buildView, so asking for a layout resource throws.
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

   @Override
   protected int getViewType() {
     return 0;
   }

   @Override
   public int getSpanSize(int totalSpanSize, int position, int itemCount) {
     // With the full span, the item takes every column of a grid row.
     return totalSpanSize;
   }

   @Override
   public boolean equals(Object o) {
     if (o == this) {
       return true;
     }
     if (!(o instanceof GroupPlusUserSimpleModel)) {
       return false;
     }
     if (!super.equals(o)) {
       return false;
     }
     GroupPlusUserSimpleModel that = (GroupPlusUserSimpleModel) o;
     // Listeners are compared by presence only, and info decides equality through
     // SimpleUserInfo.equals, with two nulls counting as equal.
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
     return true;
   }

   @Override
   public int hashCode() {
     // Combines the same fields equals uses, with listeners as 0 or 1, so equal models produce
     // equal hashes.
     int result = super.hashCode();
     result = 31 * result + (onBindListener != null ? 1 : 0);
     result = 31 * result + (onUnbindListener != null ? 1 : 0);
     result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
     // reserved slot, always contributes 0
     result = 31 * result;
     result = 31 * result + (info != null ? info.hashCode() : 0);
     return result;
   }

   @Override
   public String toString() {
     // Lists the info and then EpoxyModel's own description.
     return "RvItemGroupPlusUserSimpleModel_{"
         + "info_SimpleUserInfo=" + info
         + "}"
         + super.toString();
   }

/**
 * Full bind, used on the first bind or when the previous model is of another type, which calls
 * setInfo with whatever info holds.
 */
@Override
    public void bind(RvItemGroupPlusUserSimple object) {
        super.bind(object);
        object.setInfo(info);
    }
}
