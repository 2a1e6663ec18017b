/*
 * Epoxy model for a RecyclerView row built in code as RvItemHomeConversationMore, showing a string
 * resource on a required background with an optional click handler. It also implements
 * HomeConversationMoreBuilder, so its setters return this model for chaining. W0 writes
 * background, click and text to the view; X0 rewrites only those that differ from a previous model
 * of the same class. U0 fails unless setBackground has been called. equals and hashCode use
 * infoRes by value and the background and listeners by presence alone.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import nr.a0_2;

public class HomeConversationMoreModel
    extends EpoxyModel<RvItemHomeConversationMore>
    implements GeneratedModel<RvItemHomeConversationMore>,
    HomeConversationMoreBuilder {
  // Bit 1 marks that the required background attribute has been set.
  private final BitSet assignedAttributes = new BitSet(3);

  private OnModelBoundListener<HomeConversationMoreModel, RvItemHomeConversationMore> boundListener;

  private OnModelUnboundListener<HomeConversationMoreModel, RvItemHomeConversationMore> unboundListener;

  private OnModelVisibilityStateChangedListener<HomeConversationMoreModel, RvItemHomeConversationMore> visibilityStateListener;

  @StringRes
  private int infoRes = 0;

  /**
   * Stored exactly as given, without wrapping; null is allowed and clears the view's handler on
   * bind.
   */
  private xr.a_2<a0_2> clickListener = null;

  /**
   * Required attribute, checked through bit 1; only its nullness takes part in diffing and
   * equality.
   */
  private Drawable background;

  @Override
  public void U0(EpoxyController controller) {
    super.U0(controller);
    V0(controller);
    // Bit 1 is set only by setBackground after a non-null check, so a model without a background
    // stops here.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setBg");
    }
  }


  @Override
  public void X0(RvItemHomeConversationMore object, EpoxyModel previousModel) {
    // With no previous model of this class to compare, every attribute is bound via W0.
    if (!(previousModel instanceof HomeConversationMoreModel)) {
      W0(object);
      return;
    }
    HomeConversationMoreModel that = (HomeConversationMoreModel) previousModel;
    // Base binding only; the three attributes follow selectively below.
    super.W0(object);
    // Only rebind the attributes that differ from the previously bound model.
    if ((background == null) != (that.background == null)) {
      object.setBg(background);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // String resources compare by id, so changing 0 to any other id triggers setInfo.
    if (infoRes != that.infoRes) {
      object.setInfo(infoRes);
    }
  }

  @Override
  public RvItemHomeConversationMore buildView(ViewGroup parent) {
    RvItemHomeConversationMore v = new RvItemHomeConversationMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public HomeConversationMoreModel setClickListener(xr.a_2<a0_2> clickListener) {
    p1();
    // p1 runs first, then the value replaces any earlier listener, including with null.
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationMore object, int position) {
    {
      OnModelBoundListener<HomeConversationMoreModel, RvItemHomeConversationMore> listener = boundListener;
      if (listener != null) {
        listener.onModelBound(this, object, position);
      }
    }
    // Follows the bound callback so model changes made during that callback are also checked.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationMore object,
      int position) {
    // Epoxy throws with this message if the hashCode now differs from the value recorded when the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeConversationMoreModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeConversationMoreModel setKey(@Nullable CharSequence key) {
    // The string key is passed to the CharSequence form of id and becomes the model id.
    super.id(key);
    return this;
  }

  @Override
  public HomeConversationMoreModel setInfoRes(@StringRes int infoRes) {
    p1();
    this.infoRes = infoRes;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, RvItemHomeConversationMore object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, RvItemHomeConversationMore object) {
    {
      OnModelVisibilityStateChangedListener<HomeConversationMoreModel, RvItemHomeConversationMore> listener = visibilityStateListener;
      if (listener != null) {
        // Model listener first, then the base handling of the visibility state.
        listener.onVisibilityStateChanged(this, object, visibilityState);
      }
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void x1(RvItemHomeConversationMore object) {
    super.x1(object);
    {
      OnModelUnboundListener<HomeConversationMoreModel, RvItemHomeConversationMore> listener = unboundListener;
      if (listener != null) {
        listener.onModelUnbound(this, object);
      }
    }
    // Only the click handler is cleared on unbind; the background and text stay on the view until
    // the next bind.
    object.setClick(null);
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationMoreModel_{info_Int=" + infoRes + ", bg_Drawable=" + background + "}" + super.toString();
  }

  @Override
  public void W0(RvItemHomeConversationMore object) {
    super.W0(object);
    // Unconditional full bind, also reached from X0 when there is nothing to diff against.
    object.setBg(background);
    object.setClick(clickListener);
    object.setInfo(infoRes);
  }

  @Override
  public HomeConversationMoreModel setBackground(Drawable bg) {
    if (bg == null) {
      // Null fails before bit 1 is set, so U0 still reports the missing background afterwards.
      throw new IllegalArgumentException("bg cannot be null");
    }
    assignedAttributes.set(1);
    p1();
    this.background = bg;
    return this;
  }

  @Override
  @LayoutRes
  protected int a1() {
    // Always throws; the row view is created in buildView, not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int d1(int totalSpanCount, int position, int itemCount) {
    // The row claims every span, for example 2 of 2.
    return totalSpanCount;
  }

  @Override
  protected int e1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HomeConversationMoreModel)) return false;
    if (!super.equals(o)) return false;
    HomeConversationMoreModel that = (HomeConversationMoreModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // infoRes compares by value while background and the listeners compare by presence, as in
    // hashCode.
    if (infoRes != that.infoRes) {
      return false;
    }
    if ((background == null) != (that.background == null)) {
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
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    // infoRes enters by value: with base hash 0, no listeners, infoRes 5 and a background set, the
    // terms give 0, 0, 0, 0, 5, then 31*5+1=156, then 31*156=4836.
    result = 31 * result + infoRes;
    result = 31 * result + (background != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }
}
