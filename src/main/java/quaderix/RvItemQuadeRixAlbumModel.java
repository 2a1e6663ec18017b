/*
 * Describes one full-width Epoxy list row that shows an AlbumItem and a PeriodData on an
 * RvItemApkRelatedAlbum view built in code, with an optional click handler. Callers chain info,
 * time and click and then call addTo, which throws unless both info and time were set; the
 * assignedFlags bits record those two calls. Setters go through onMutation, and the pre-bind and
 * post-bind hooks recheck that the model is unchanged since it was added. When rebinding over an
 * earlier model of this class, bind pushes only the differing properties, using the comparison
 * rules that equals and hashCode also use, and unbind clears the click handler.
 */
package quaderix;

import app.ui.time.PeriodData;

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

import game.hero.ui.element.traditional.page.apk.related.RvItemApkRelatedAlbum;

import java.util.BitSet;

import album.AlbumItem;

public class RvItemQuadeRixAlbumModel extends EpoxyModel<RvItemApkRelatedAlbum> implements GeneratedModel<RvItemApkRelatedAlbum> {
   /**
    * Bit 0 is set by info and bit 1 by time, and addTo reads both; no other bit is touched.
    */
   private final BitSet assignedFlags = new BitSet(3);
   /**
    * For the three listener fields only presence counts in equals and hashCode; the listener
    * objects themselves are never compared.
    */
   private OnModelBoundListener<RvItemQuadeRixAlbumModel, RvItemApkRelatedAlbum> bindListener_epoxyGeneratedModel;
   private OnModelUnboundListener<RvItemQuadeRixAlbumModel, RvItemApkRelatedAlbum> unbindListener_epoxyGeneratedModel;
   private OnModelVisibilityStateChangedListener<RvItemQuadeRixAlbumModel, RvItemApkRelatedAlbum> visibilityChangedListener_epoxyGeneratedModel;
   private AlbumItem info;
   private PeriodData time;
   /**
    * Holds the wrapped form of the caller's click listener, or null, and is compared only by
    * whether it is set.
    */
   private View.OnClickListener click;

   public RvItemQuadeRixAlbumModel() {
      this.click = null;
   }

   @Override
   public void bind(RvItemApkRelatedAlbum object, EpoxyModel<?> previousModel) {
      // A null or differently typed previous model leaves nothing to diff against, so the
      // single-argument bind pushes every property.
      if(!(previousModel instanceof RvItemQuadeRixAlbumModel)) {
         this.bind(object);
      } else {
         RvItemQuadeRixAlbumModel that = (RvItemQuadeRixAlbumModel)previousModel;
         super.bind(object);
         // A listener counts as changed only when exactly one side is null, matching equals, so
         // replacing one non-null listener with another does not call setClick here.
         if(this.click == null != (that.click == null)) {
            object.setClick(this.click);
         }

         // Null-safe comparison: setInfo runs when the values differ, including when only the
         // previous model had a value, in which case null is passed to the view.
         if(this.info != null) {
            if(!this.info.equals(that.info)) {
               object.setInfo(this.info);
            }
         } else if(that.info != null) {
            object.setInfo(this.info);
         }

         // Same rule for time; for example, a previous time equal to the new one skips setTime
         // entirely.
         if(this.time != null) {
            if(!this.time.equals(that.time)) {
               object.setTime(this.time);
            }
         } else if(that.time != null) {
            object.setTime(this.time);
         }
      }

   }

   @Override
   public RvItemApkRelatedAlbum buildView(ViewGroup parent) {
      RvItemApkRelatedAlbum v = new RvItemApkRelatedAlbum(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and takes
      // its height from its content.
      v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return v;
   }

   public RvItemQuadeRixAlbumModel click(OnModelClickListener<RvItemQuadeRixAlbumModel, RvItemApkRelatedAlbum> clickListener) {
      // onMutation runs before the field changes, so a change to a model already added to a
      // controller is caught first.
      this.onMutation();
      if(clickListener == null) {
         this.click = null;
      } else {
         // The wrapper adapts the model-aware listener to the plain View.OnClickListener that the
         // view accepts.
         this.click = new WrappedEpoxyModelClickListener<>(clickListener);
      }

      return this;
   }

   @Override
   public void handlePostBind(RvItemApkRelatedAlbum object, int position) {
      if(this.bindListener_epoxyGeneratedModel != null) {
         this.bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
      }

      // This runs after the bind listener, so a listener that changes the model is reported here
      // along with the position.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedAlbum object, int position) {
      // Catches changes made after addTo but before this bind, before any property reaches the
      // view.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public RvItemQuadeRixAlbumModel id(long id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixAlbumModel idCharSequence(@Nullable CharSequence id) {
      super.id(id);
      return this;
   }

   public RvItemQuadeRixAlbumModel info(AlbumItem info) {
      // Null is refused, so getInfo returns null only if info has not yet been called.
      if(info == null) {
         throw new IllegalArgumentException("info cannot be null");
      } else {
         this.assignedFlags.set(0);
         this.onMutation();
         this.info = info;
         return this;
      }
   }

   public AlbumItem getInfo() {
      return this.info;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemApkRelatedAlbum object) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemApkRelatedAlbum object) {
      // A registered listener hears the new state before the base class handles it.
      if(this.visibilityChangedListener_epoxyGeneratedModel != null) {
         this.visibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, object);
   }

   public RvItemQuadeRixAlbumModel time(PeriodData time) {
      // As with info, a null time is refused and a valid call sets its own flag, bit 1.
      if(time == null) {
         throw new IllegalArgumentException("time cannot be null");
      } else {
         this.assignedFlags.set(1);
         this.onMutation();
         this.time = time;
         return this;
      }
   }

   @Override
   public void unbind(RvItemApkRelatedAlbum object) {
      super.unbind(object);
      if(this.unbindListener_epoxyGeneratedModel != null) {
         this.unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
      }

      // Clearing the handler stops a recycled view from running this model's click code; info and
      // time are simply overwritten by the next bind.
      object.setClick(null);
   }

   @Override
   public void addTo(EpoxyController holder) {
      // The required values are checked only after both add calls; info is checked before time, so
      // a model missing both reports setInfo.
      super.addTo(holder);
      this.addWithDebugValidation(holder);
      if(!this.assignedFlags.get(0)) {
         throw new IllegalStateException("A value is required for setInfo");
      } else if(!this.assignedFlags.get(1)) {
         throw new IllegalStateException("A value is required for setTime");
      }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // Views come only from buildView, so there is no layout resource to return.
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
      } else if(!(o instanceof RvItemQuadeRixAlbumModel)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         RvItemQuadeRixAlbumModel that = (RvItemQuadeRixAlbumModel)o;
         // Listeners are compared by presence only, as in bind and hashCode, so two models that
         // differ only in which listener object they hold are equal.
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

            if(this.time != null) {
               if(!this.time.equals(that.time)) {
                  return false;
               }
            } else if(that.time != null) {
               return false;
            }

            if((this.click == null) != (that.click == null)) {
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
      // example, if result is 0 before this line, info hashes to 5, time is null and click is set,
      // the last three steps give 5, 155 and 4806.
      result = 31 * result + (this.info != null?this.info.hashCode():0);
      result = 31 * result + (this.time != null?this.time.hashCode():0);
      result = 31 * result + (this.click != null?1:0);
      return result;
   }

   @Override
   public String toString() {
      return "RvItemQuadeRixAlbumModel_{info_AlbumListItem=" + this.info + ", time_PeriodData=" + this.time + ", click_OnClickListener=" + this.click + "}" + super.toString();
   }

   @Override
   public void bind(RvItemApkRelatedAlbum object) {
      // Full bind pushes all three properties regardless of what the view showed before.
      super.bind(object);
      object.setClick(this.click);
      object.setInfo(this.info);
      object.setTime(this.time);
   }
}
