package groupplus;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect;

import groupuser.GroupPlusUser;

import java.util.BitSet;

/**
 * Epoxy model that binds a selectable {@link RvItemGroupPlusUserSelect} row.
 */
 public class GroupPlusUserSelectModel extends o_2<RvItemGroupPlusUserSelect>
     implements u_2<RvItemGroupPlusUserSelect>, GroupPlusUserSelectModelBuilder {
   /**
    * Only bit 0 is used. info() sets it and U0 checks it.
    */
   private final BitSet assignedFlags = new BitSet(3);
   private j0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onBindListener;
   private n0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onUnbindListener;
   private o0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> onVisibilityStateListener;
   private GroupPlusUser info = null;
   private boolean select = false;
   private View.OnClickListener clickListener = null;

   /**
    * Pushes to the view only the fields that differ from the previous model, so an unchanged row
    * makes no setter calls.
    */
   @Override
   public void X0(RvItemGroupPlusUserSelect object, o_2 previousModel) {
     // Without a previous model of this type there is nothing to compare against, so every field
     // is bound through W0.
     if (!(previousModel instanceof GroupPlusUserSelectModel)) {
       W0(object);
       return;
     }
     GroupPlusUserSelectModel that = (GroupPlusUserSelectModel) previousModel;
     super.W0(object);
     if (select != that.select) {
       object.setSelect(select);
     }
     // Click listeners count only by presence, as in equals(). Replacing one non-null listener
     // with another does not reach the view here.
     if ((clickListener == null) != (that.clickListener == null)) {
       object.setClick(clickListener);
     }
     // Null-safe comparison: a null info equals only another null info.
     if (info != null ? !info.equals(that.info) : that.info != null) {
       object.setInfo(info);
     }
   }

   @Override
   public RvItemGroupPlusUserSelect Z0(ViewGroup parent) {
     RvItemGroupPlusUserSelect view = new RvItemGroupPlusUserSelect(parent.getContext());
     // The row takes the full parent width and wraps its height.
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup
         .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
     return view;
   }

   @Override
   public GroupPlusUserSelectModel click(
       l0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> click) {
     p1();
     // A null argument clears the listener. Otherwise the callback is wrapped so it can be stored
     // as a View.OnClickListener.
     if (click == null) {
       this.clickListener = null;
     } else {
       this.clickListener = new u0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect>(click);
     }
     return this;
   }

   @Override
   public void v(RvItemGroupPlusUserSelect object, int position) {
     j0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onBindListener;
     if (listener != null) {
       listener.a(this, object, position);
     }
     y1("The model was changed during the bind call.", position);
   }

   @Override
   public void O0(EpoxyViewHolder holder, RvItemGroupPlusUserSelect object, int position) {
     y1("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GroupPlusUserSelectModel h1(long id) {
     super.h1(id);
     return this;
   }

   @Override
   public GroupPlusUserSelectModel title(@Nullable CharSequence title) {
     super.i1(title);
     return this;
   }

   public GroupPlusUser getInfo() {
    return info;
  }

   @Override
   public GroupPlusUserSelectModel info(GroupPlusUser info) {
     // The check comes before the flag is set, so a rejected call leaves the model counted as
     // having no info.
     if (info == null) {
       throw new IllegalArgumentException("info cannot be null");
     }
     assignedFlags.set(0);
     p1();
     this.info = info;
     return this;
   }

   @Override
   public void s1(float x, float y, int width, int height, RvItemGroupPlusUserSelect view) {
     super.s1(x, y, width, height, view);
   }

   @Override
   public void t1(int visibilityState, RvItemGroupPlusUserSelect object) {
     o0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onVisibilityStateListener;
     // The listener sees the new state before super.t1 runs.
     if (listener != null) {
       listener.a(this, object, visibilityState);
     }
     super.t1(visibilityState, object);
   }

   @Override
   public GroupPlusUserSelectModel select(boolean select) {
     p1();
     this.select = select;
     return this;
   }

   @Override
   public void x1(RvItemGroupPlusUserSelect object) {
     super.x1(object);
     n0_2<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> listener = onUnbindListener;
     if (listener != null) {
       listener.a(this, object);
     }
     // Clears the click on unbind so the view does not keep this model's callback after it is
     // unbound.
     object.setClick(null);
   }

   @Override
   public void U0(m_2 diff) {
     super.U0(diff);
     V0(diff);
     // A model built without info() fails here with IllegalStateException.
     if (!assignedFlags.get(0)) {
       throw new IllegalStateException("A value is required for setInfo");
     }
   }

   @Override
   @LayoutRes
   protected int a1() {
     // The view is created in code by Z0, so there is no layout resource to return.
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

   @Override
   protected int e1() {
     return 0;
   }

   @Override
   public int d1(int totalSpanSize, int position, int itemCount) {
     // Always uses the full span, e.g. totalSpanSize 4 returns 4, so each item fills a whole row.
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
     // Listeners are compared by presence only; hashCode below uses the same rule and must stay in
     // step with it.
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
     int result = super.hashCode();
     // Each listener adds 1 if present and 0 if absent, matching equals().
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

@Override
    public void W0(RvItemGroupPlusUserSelect object) {
        super.W0(object);
        object.setSelect(select);
        object.setClick(clickListener);
        object.setInfo(info);
    }
}
