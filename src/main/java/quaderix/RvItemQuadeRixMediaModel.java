/*
 * Describes one full-width Epoxy row that shows an ApkMediaInfo on an RvItemApkRelatedMedia view
 * built in code, with optional click and long-click handlers. Callers chain info and the two
 * listener setters and then call addTo, which throws unless info was set; that call is tracked in
 * bit 0 of assignedFlags. Setters pass through onMutation, and both bind hooks check that the
 * model has not changed since it was added. When rebinding over an earlier model of this class,
 * bind sends only the differing properties, using the presence-only listener comparison that
 * equals and hashCode also use, and unbind clears both handlers.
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
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.data.entity.detail.apk.ApkMediaInfo;
import game.hero.ui.element.traditional.page.apk.related.RvItemApkRelatedMedia;

import java.util.BitSet;

public class RvItemQuadeRixMediaModel extends EpoxyModel<RvItemApkRelatedMedia> implements GeneratedModel<RvItemApkRelatedMedia> {
   /**
    * Only bit 0 is used, set by info and read by addTo.
    */
   private final BitSet assignedFlags = new BitSet(3);
   private OnModelBoundListener<RvItemQuadeRixMediaModel, RvItemApkRelatedMedia> bindListener_epoxyGeneratedModel;
   private OnModelUnboundListener<RvItemQuadeRixMediaModel, RvItemApkRelatedMedia> unbindListener_epoxyGeneratedModel;
   private OnModelVisibilityStateChangedListener<RvItemQuadeRixMediaModel, RvItemApkRelatedMedia> visibilityChangedListener_epoxyGeneratedModel;
   private ApkMediaInfo info;
   /**
    * Both URL handlers hold wrapped listeners or null, and each is compared only by whether it is
    * set.
    */
   private View.OnClickListener urlClick;
   private View.OnLongClickListener urlLongClick;

   public RvItemQuadeRixMediaModel() {
      this.urlClick = null;
      this.urlLongClick = null;
   }

   @Override
   public void bind(RvItemApkRelatedMedia object, EpoxyModel<?> previousModel) {
      // With no previous model of this class to diff against, every property is pushed through the
      // single-argument bind.
      if(!(previousModel instanceof RvItemQuadeRixMediaModel)) {
         this.bind(object);
      } else {
         RvItemQuadeRixMediaModel that = (RvItemQuadeRixMediaModel)previousModel;
         super.bind(object);
         // The long-click handler is reset only when its presence changes; a swap between two
         // non-null listeners skips setUrlLongClick here.
         if(this.urlLongClick == null != (that.urlLongClick == null)) {
            object.setUrlLongClick(this.urlLongClick);
         }

         // Null-safe comparison: setInfo runs when this value differs from the previous one, and
         // passes null when only the previous model held a value.
         if(this.info != null) {
            if(!this.info.equals(that.info)) {
               object.setInfo(this.info);
            }
         } else if(that.info != null) {
            object.setInfo(this.info);
         }

         // Same presence-only rule as the long-click handler above.
         if(this.urlClick == null != (that.urlClick == null)) {
            object.setUrlClick(this.urlClick);
         }
      }

   }

   @Override
   public RvItemApkRelatedMedia buildView(ViewGroup parent) {
      RvItemApkRelatedMedia v = new RvItemApkRelatedMedia(parent.getContext());
      // The row fills the parent's width (MATCH_PARENT) and wraps its content's height
      // (WRAP_CONTENT).
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return v;
   }

   @Override
   public void handlePostBind(RvItemApkRelatedMedia object, int position) {
      if(this.bindListener_epoxyGeneratedModel != null) {
         this.bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }

      // Runs after the bind listener, so any change that listener makes to the model is caught
      // here.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedMedia object, int position) {
      // Catches changes made after addTo but before binding, before the view sees any property.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public RvItemQuadeRixMediaModel id(long id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixMediaModel idCharSequence(@Nullable CharSequence id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixMediaModel info(ApkMediaInfo info) {
      // Null is refused, so the flag marks a real value and addTo can rely on it.
      if(info == null) {
         throw new IllegalArgumentException("info cannot be null");
      } else {
         this.assignedFlags.set(0);
         // onMutation runs before the assignment, so a change to an already added model is caught
         // before the field changes.
         this.onMutation();
         this.info = info;
         return this;
      }
   }

   public ApkMediaInfo getInfo() {
      return this.info;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemApkRelatedMedia object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemApkRelatedMedia object) {
      if(this.visibilityChangedListener_epoxyGeneratedModel != null) {
         this.visibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, object);
   }

   @Override
   public void unbind(RvItemApkRelatedMedia object) {
      super.unbind(object);
      if(this.unbindListener_epoxyGeneratedModel != null) {
         this.unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }

      // Both handlers are cleared so a recycled view does not keep calling into this model; info
      // is replaced on the next bind.
      object.setUrlClick(null);
      object.setUrlLongClick(null);
   }

   public RvItemQuadeRixMediaModel urlClick(OnModelClickListener<RvItemQuadeRixMediaModel, RvItemApkRelatedMedia> urlClickListener) {
      this.onMutation();
      if(urlClickListener == null) {
         this.urlClick = null;
      } else {
         // A null argument clears the handler; otherwise the listener is wrapped so the view can
         // take it as a View.OnClickListener.
         this.urlClick = new WrappedEpoxyModelClickListener<>(urlClickListener);
      }

      return this;
   }

   public RvItemQuadeRixMediaModel urlLongClick(OnModelLongClickListener<RvItemQuadeRixMediaModel, RvItemApkRelatedMedia> urlLongClickListener) {
      this.onMutation();
      if(urlLongClickListener == null) {
         this.urlLongClick = null;
      } else {
         // The same wrapper class is used for long clicks, since it is assigned to an
         // OnLongClickListener field.
         this.urlLongClick = new WrappedEpoxyModelClickListener<>(urlLongClickListener);
      }

      return this;
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      // Only info is required; either handler may stay null. The check runs after both add calls.
      this.addWithDebugValidation(holder);
      if(!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for setInfo");
      }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // Views are made only by buildView, so no layout resource exists.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   // Always spans the full row
   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   protected int getViewType() {
      // The value is fixed because there is no layout resource to derive a view type from.
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof RvItemQuadeRixMediaModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         RvItemQuadeRixMediaModel that = (RvItemQuadeRixMediaModel)o;
         // Listeners match when both are present or both are absent; their identities are ignored,
         // keeping equals consistent with hashCode.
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

            if((this.urlClick == null) != (that.urlClick == null)) {
               return false;
            } else if((this.urlLongClick == null) != (that.urlLongClick == null)) {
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
      // example, if result is 0 before this line, info hashes to 2, urlClick is set and
      // urlLongClick is null, the steps give 2, 63 and 1953.
      result = 31 * result + (this.info != null?this.info.hashCode():0);
      result = 31 * result + (this.urlClick != null?1:0);
      result = 31 * result + (this.urlLongClick != null?1:0);
      return result;
   }

   @Override
   public String toString() {
      return "RvItemQuadeRixMediaModel_{info_ApkMediaInfo=" + this.info + ", urlClick_OnClickListener=" + this.urlClick + ", urlLongClick_OnLongClickListener=" + this.urlLongClick + "}" + super.toString();
   }

   @Override
   public void bind(RvItemApkRelatedMedia object) {
      // Full bind pushes every property, so the view shows no state left over from another model.
      super.bind(object);
      object.setUrlLongClick(this.urlLongClick);
      object.setInfo(this.info);
      object.setUrlClick(this.urlClick);
   }
}
