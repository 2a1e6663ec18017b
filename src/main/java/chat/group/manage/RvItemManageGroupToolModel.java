/*
 * Describes a RecyclerView row for Epoxy, shown by an RvItemManageGroupTool view: an image value,
 * a tint color, a text resource and an optional Kotlin click callback. No field is required, so
 * addTo adds no check, and unset values keep their defaults. Text is stored as a resource id and
 * turned into a string only at bind time, using the view's Context. When the previous model is of
 * this class, only changed values reach the view, and equals and hashCode decide which rows Epoxy
 * rebinds.
 */
package chat.group.manage;

import android.view.ViewGroup;

import androidx.annotation.ColorInt;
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
import com.airbnb.epoxy.StringAttributeData;

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RvItemManageGroupToolModel extends EpoxyModel<RvItemManageGroupTool>
    implements GeneratedModel<RvItemManageGroupTool> {
  private OnModelBoundListener<RvItemManageGroupToolModel, RvItemManageGroupTool> bindListener;

  private OnModelUnboundListener<RvItemManageGroupToolModel, RvItemManageGroupTool> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemManageGroupToolModel, RvItemManageGroupTool> visibilityStateListener;

  /**
   * Passed to setImage as given and stays 0 until image is called.
   */
  private int image = 0;

  @ColorInt
  private int imageTint = 0;

  /**
   * Holds the text resource set by text. It starts as a non-null holder, so bind and equals can
   * always use it.
   */
  private StringAttributeData text = new StringAttributeData(null);

  private Function0<Unit> clickListener = null;

  @Override
  @SuppressWarnings({"unchecked", "NullableProblems"})
  public void bind(RvItemManageGroupTool object,
                    EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so every value is sent through the full
    // bind.
    if (!(previousModel instanceof RvItemManageGroupToolModel)) {
      bind(object);
      return;
    }
    RvItemManageGroupToolModel that = (RvItemManageGroupToolModel) previousModel;
    super.bind(object);
    // Callbacks count only as set or unset, matching equals, so a swap between two non-null
    // callbacks does not reach the view here.
    if ((this.clickListener == null) != (that.clickListener == null)) {
        object.setClick(clickListener);
    }
    // Tint is sent before image, the same order the full bind uses.
    if (this.imageTint != that.imageTint) {
      object.setImageTint(imageTint);
    }
    if (this.image != that.image) {
      object.setImage(image);
    }
    // The text holder is compared by equals, and when it changed it is resolved with the view's
    // Context before being sent.
    if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
      object.setText(text.toString(object.getContext()));
    }
  }

  @Override
  public RvItemManageGroupTool buildView(ViewGroup parent) {
    RvItemManageGroupTool v = new RvItemManageGroupTool(parent.getContext());
    // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }
  public RvItemManageGroupToolModel clickListener(@Nullable Function0<Unit> clickListener) {
    // onMutation runs before the change so Epoxy can flag edits made after the model was added.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupTool object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // Checked after the bind listener, so a listener that changes the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupTool object,
                 int position) {
    // Fails if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemManageGroupToolModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets a text key in place of a numeric id and returns this class for chaining.
   */
  public RvItemManageGroupToolModel key(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  
  /**
   * No range check is made, so any int is stored.
   */
  public RvItemManageGroupToolModel image(int image) {
    onMutation();
    this.image = image;
    return this;
  }

  
  /**
   * Takes an already resolved color, not a color resource.
   */
  public RvItemManageGroupToolModel imageTint(@ColorInt int imageTint) {
    onMutation();
    this.imageTint = imageTint;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentX, float percentY, int extraVisibleWidthPx,
      int extraVisibleHeightPx, RvItemManageGroupTool object) {
    super.onVisibilityChanged(percentX, percentY, extraVisibleWidthPx, extraVisibleHeightPx, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupTool object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  
  /**
   * Stores only the resource id, and the string is looked up later in bind rather than here.
   */
  public RvItemManageGroupToolModel text(@StringRes int textRes) {
    onMutation();
  text.setValue(textRes);
    return this;
  }

  @Override
  public void unbind(RvItemManageGroupTool object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  // Cleared after the unbind listener, so a recycled view keeps no callback from this row.
  object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Nothing is required here, so addTo only registers the model and records its state for
    // validation.
    addWithDebugValidation(holder);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes from buildView, so no layout id exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout id to act as the view type.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
            return true;
        }
    if (!(o instanceof RvItemManageGroupToolModel)) {
            return false;
        }
    if (!super.equals(o)) {
            return false;
        }
    RvItemManageGroupToolModel that = (RvItemManageGroupToolModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
    if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
    // image and imageTint are compared by value, text by equals, and listeners and the callback
    // only by nullness.
    if (image != that.image) {
            return false;
        }
    if (imageTint != that.imageTint) {
            return false;
        }
    if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
    if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
    return true;
  }

  @Override
  public int hashCode() {
    // The ints are added raw as result = 31 * result + term. With a super hash of 0, image 2, tint
    // 3, a text hash of 0 and nothing set, the steps are 0, 0, 0, 0, 0, 2, 65, 2015, 62465.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + image;
    result = 31 * result + imageTint;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and listeners are left out of the text.
    return "RvItemManageGroupToolModel_{"
        + "image_Int=" + image
        + ", imageTint_Int=" + imageTint
        + ", text_StringAttributeData=" + text
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupTool object) {
    super.bind(object);
    // Full bind sends every value each time, even a null callback.
    object.setClick(clickListener);
    object.setImageTint(imageTint);
    object.setImage(image);
    // The string is looked up again on every full bind, using the view's Context.
    object.setText(text.toString(object.getContext()));
  }
}
