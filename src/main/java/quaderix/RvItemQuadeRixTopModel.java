/*
 * Describes one full-width Epoxy row that shows a QuadeRixArgs on an RvItemApkRelatedTop view
 * built in code, together with a userClick handler that starts out null. Callers set info and then
 * call addTo, which throws unless info was set; that call is tracked in bit 0 of assignedFlags.
 * Setting info goes through onMutation, and both bind hooks check that the model has not changed
 * since it was added. When rebinding over an earlier model of this class, bind pushes only what
 * differs, using the presence-only listener comparison that equals and hashCode share, and unbind
 * clears the handler.
 */
package quaderix;

import android.view.View;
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

import game.hero.ui.element.traditional.page.apk.related.RvItemApkRelatedTop;
import game.hero.ui.holder.impl.apk.related.QuadeRixArgs;

import java.util.BitSet;

public class RvItemQuadeRixTopModel extends EpoxyModel<RvItemApkRelatedTop> implements GeneratedModel<RvItemApkRelatedTop> {
   /**
    * Only bit 0 is used, set by info and checked in addTo.
    */
   private final BitSet assignedFlags = new BitSet(2);
   private OnModelBoundListener<RvItemQuadeRixTopModel, RvItemApkRelatedTop> bindListener_epoxyGeneratedModel;
   private OnModelUnboundListener<RvItemQuadeRixTopModel, RvItemApkRelatedTop> unbindListener_epoxyGeneratedModel;
   private OnModelVisibilityStateChangedListener<RvItemQuadeRixTopModel, RvItemApkRelatedTop> visibilityChangedListener_epoxyGeneratedModel;
   private QuadeRixArgs info;
   /**
    * Set to null by the constructor; like the other listeners, it is compared only by whether it
    * is set.
    */
   private View.OnClickListener userClick;

   public RvItemQuadeRixTopModel() {
      this.userClick = null;
   }

   @Override
   public void bind(RvItemApkRelatedTop object, EpoxyModel<?> previousModel) {
      // A null or foreign previous model falls back to the full bind, which pushes both
      // properties.
      if(!(previousModel instanceof RvItemQuadeRixTopModel)) {
         this.bind(object);
      } else {
         RvItemQuadeRixTopModel that = (RvItemQuadeRixTopModel)previousModel;
         super.bind(object);
         // The handler is pushed only when its presence differs from the previous model's, the
         // same rule equals uses.
         if(this.userClick == null != (that.userClick == null)) {
            object.setUserClick(this.userClick);
         }

         // Null-safe comparison: setInfo runs on any difference, and passes null when only the
         // previous model held a value.
         if(this.info != null) {
            if(!this.info.equals(that.info)) {
               object.setInfo(this.info);
            }
         } else if(that.info != null) {
            object.setInfo(this.info);
         }

      }
   }

   @Override
   public RvItemApkRelatedTop buildView(ViewGroup parent) {
      RvItemApkRelatedTop v = new RvItemApkRelatedTop(parent.getContext());
      // The row is as wide as its parent (MATCH_PARENT) and as tall as its content (WRAP_CONTENT).
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return v;
   }

   @Override
   public void handlePostBind(RvItemApkRelatedTop object, int position) {
      if(this.bindListener_epoxyGeneratedModel != null) {
         this.bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }

      // Runs after the bind listener, so a listener that mutates the model is caught here.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedTop object, int position) {
      // Catches changes made between addTo and binding.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public RvItemQuadeRixTopModel id(long id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixTopModel idCharSequence(@Nullable CharSequence id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixTopModel info(QuadeRixArgs info) {
      // Null is refused, so a set flag always means a non-null info.
      if(info == null) {
         throw new IllegalArgumentException("info cannot be null");
      } else {
         this.assignedFlags.set(0);
         // onMutation runs before the field changes, so a mutation of an already added model is
         // caught first.
         this.onMutation();
         this.info = info;
         return this;
      }
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemApkRelatedTop object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemApkRelatedTop object) {
      if(this.visibilityChangedListener_epoxyGeneratedModel != null) {
         this.visibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, object);
   }

   @Override
   public void unbind(RvItemApkRelatedTop object) {
      super.unbind(object);
      if(this.unbindListener_epoxyGeneratedModel != null) {
         this.unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }

      // Clearing the handler stops a recycled view from calling into this model; info is replaced
      // on the next bind.
      object.setUserClick(null);
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      // The info check runs after both add calls.
      this.addWithDebugValidation(holder);
      if(!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for setInfo");
      }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // Views are made only by buildView, so there is no layout resource.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   // Always spans the full row
   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   protected int getViewType() {
      // The value is fixed because no layout resource exists to derive a view type from.
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof RvItemQuadeRixTopModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         RvItemQuadeRixTopModel that = (RvItemQuadeRixTopModel)o;
         // Listener fields are compared by presence only, matching bind and hashCode.
         if((this.bindListener_epoxyGeneratedModel == null) != (that.bindListener_epoxyGeneratedModel == null)) {
            return false;
         } else if((this.unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel == null)) {
            return false;
         } else if((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
         } else {
            if(this.info != null) {
               if(!this.info.equals(that.info)) {
                  return false;
               }
            } else if(that.info != null) {
               return false;
            }

            if((this.userClick == null) != (that.userClick == null)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + (this.bindListener_epoxyGeneratedModel != null?1:0);
      result = 31 * result + (this.unbindListener_epoxyGeneratedModel != null?1:0);
      result = 31 * result + (this.visibilityChangedListener_epoxyGeneratedModel != null?1:0);
      result = 31 * result + 0;
      // Each field is folded in as result = 31 * result + part, wrapping on int overflow; for
      // example, if result is 0 before this line, info hashes to 3 and userClick is set, the steps
      // give 3 and then 94.
      result = 31 * result + (this.info != null?this.info.hashCode():0);
      result = 31 * result + (this.userClick != null?1:0);
      return result;
   }

   @Override
   public String toString() {
      return "RvItemQuadeRixTopModel_{info_QuadeRixArgs=" + this.info + ", userClick_OnClickListener=" + this.userClick + "}" + super.toString();
   }

   @Override
   public void bind(RvItemApkRelatedTop object) {
      // Full bind pushes both properties regardless of what the view showed before.
      super.bind(object);
      object.setUserClick(this.userClick);
      object.setInfo(this.info);
   }
}
