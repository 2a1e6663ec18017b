package groupplus;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u_2;

import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple;

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link RvItemGroupPlusUserSimple} item.
 */
 public class GroupPlusUserSimpleModel extends o_2<RvItemGroupPlusUserSimple>
     implements u_2<RvItemGroupPlusUserSimple> {
   /**
    * One bit, set by info() and checked in U0.
    */
   private final BitSet assignedFlags = new BitSet(1);
   private j0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onBindListener;
   private n0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onUnbindListener;
   private o0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> onVisibilityStateListener;
   private SimpleUserInfo info = null;

   /**
    * Calls setInfo only when info differs from the previous model's.
    */
   @Override
   public void X0(RvItemGroupPlusUserSimple object, o_2 previousModel) {
     // A previous model of another type cannot be compared, so the full bind in W0 is used.
     if (!(previousModel instanceof GroupPlusUserSimpleModel)) {
       W0(object);
       return;
     }
     GroupPlusUserSimpleModel that = (GroupPlusUserSimpleModel) previousModel;
     super.W0(object);
     // Null-safe comparison: a null info equals only another null info.
     if (info != null ? !info.equals(that.info) : that.info != null) {
       object.setInfo(info);
     }
   }

   @Override
   public RvItemGroupPlusUserSimple Z0(ViewGroup parent) {
     RvItemGroupPlusUserSimple view = new RvItemGroupPlusUserSimple(parent.getContext());
     // The sizes are the reverse of the select row: the width wraps its content and the height
     // fills the parent.
     view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup
         .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
     return view;
   }

   @Override
   public void v(RvItemGroupPlusUserSimple object, int position) {
     j0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onBindListener;
     if (listener != null) {
       listener.a(this, object, position);
     }
     y1("The model was changed during the bind call.", position);
   }

   @Override
   public void O0(EpoxyViewHolder holder, RvItemGroupPlusUserSimple object, int position) {
     y1("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GroupPlusUserSimpleModel h1(long id) {
     super.h1(id);
     return this;
   }

   public GroupPlusUserSimpleModel title(@Nullable CharSequence title) {
     super.i1(title);
     return this;
   }

   /**
    * info is required. Null is rejected before the flag is set, so a failed call leaves U0 still
    * throwing.
    */
   public GroupPlusUserSimpleModel info(SimpleUserInfo info) {
     if (info == null) {
       throw new IllegalArgumentException("info cannot be null");
     }
     assignedFlags.set(0);
     p1();
     this.info = info;
     return this;
   }

   @Override
   public void s1(float x, float y, int width, int height, RvItemGroupPlusUserSimple view) {
     super.s1(x, y, width, height, view);
   }

   @Override
   public void t1(int visibilityState, RvItemGroupPlusUserSimple object) {
     // The listener runs before super.t1.
     o0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onVisibilityStateListener;
     if (listener != null) {
       listener.a(this, object, visibilityState);
     }
     super.t1(visibilityState, object);
   }

   /**
    * Unlike the select row, nothing on the view is cleared here.
    */
   @Override
   public void x1(RvItemGroupPlusUserSimple object) {
     super.x1(object);
     n0_2<GroupPlusUserSimpleModel, RvItemGroupPlusUserSimple> listener = onUnbindListener;
     if (listener != null) {
       listener.a(this, object);
     }
   }

   /**
    * Fails with IllegalStateException if info() was never called on this model.
    */
   @Override
   public void U0(m_2 diff) {
     super.U0(diff);
     V0(diff);
     if (!assignedFlags.get(0)) {
       throw new IllegalStateException("A value is required for setInfo");
     }
   }

   @Override
   @LayoutRes
   protected int a1() {
     // The view is built in code by Z0, so asking for a layout resource throws.
     throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

   @Override
   protected int e1() {
     return 0;
   }

   @Override
   public int d1(int totalSpanSize, int position, int itemCount) {
     // Always the full span, e.g. totalSpanSize 3 returns 3.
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
     // Listeners are compared only by whether they are set. hashCode below follows the same rule.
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
     int result = super.hashCode();
     // Each listener adds 1 if present and 0 if absent, matching equals().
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
     return "RvItemGroupPlusUserSimpleModel_{"
         + "info_SimpleUserInfo=" + info
         + "}"
         + super.toString();
   }

@Override
    public void W0(RvItemGroupPlusUserSimple object) {
        super.W0(object);
        object.setInfo(info);
    }
}
