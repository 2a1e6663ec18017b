/*
 * Describes one full-width, code-built video row of a course detail list for Epoxy. The caller
 * passes a CourseVideoItem and a VideoPrepareInfo through chained setters, addTo rejects the model
 * unless both were given, and bind pushes them into an RvItemCourseDetailVideo. When a view is
 * rebound over a previous CourseDetailVideoModel, only values that differ by equals are pushed
 * again, so unchanged video state is left alone. Scroll figures reach the view through
 * onVisibilityChanged, and the bound, unbound and visibility listeners run at the matching Epoxy
 * callbacks when they are non-null.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course;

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

import java.util.BitSet;

import post.album.PostsDetail.PostsDetailCourseItem.CourseVideoItem;
import video.VideoPrepareInfo;

/**
* Model for RvItemCourseDetailVideo.
*/
public class CourseDetailVideoModel extends EpoxyModel<RvItemCourseDetailVideo> implements GeneratedModel<RvItemCourseDetailVideo> {
  private OnModelBoundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> boundListener;
  private OnModelUnboundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> unboundListener;
  private OnModelVisibilityStateChangedListener<CourseDetailVideoModel, RvItemCourseDetailVideo> visibilityChangedListener;
  private CourseVideoItem info;
  private VideoPrepareInfo prepareInfo;
  /**
   * Bit 0 records that setInfo was called and bit 1 that setPrepareInfo was; addTo reads both to
   * reject a model missing either value.
   */
  private final BitSet setFlags = new BitSet(2);

  @Override
  public void bind(RvItemCourseDetailVideo object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind pushes
    // both values unconditionally.
    if (!(previousModel instanceof CourseDetailVideoModel)) {
      bind(object);
      return;
    }
    CourseDetailVideoModel that = (CourseDetailVideoModel) previousModel;

    super.bind(object);
    // Null-safe comparison: when both models hold an equal CourseVideoItem, setInfo is skipped and
    // the view keeps what it already shows.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if (prepareInfo != null ? !prepareInfo.equals(that.prepareInfo) : that.prepareInfo != null) {
      object.setPrepareInfo(prepareInfo);
    }
  }

  @Override
  public RvItemCourseDetailVideo buildView(ViewGroup viewGroup) {
    // The view is built in code rather than inflated, which is why getDefaultLayout throws;
    // MATCH_PARENT width spans the list and WRAP_CONTENT height follows the content.
    RvItemCourseDetailVideo v = new RvItemCourseDetailVideo(viewGroup.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(RvItemCourseDetailVideo object, int position) {
    OnModelBoundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes this model during bind is caught by
    // Epoxy's check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailVideo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CourseDetailVideoModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Derives the Epoxy id from the title and subtitles, so two rows given equal text get equal ids.
   */
  public CourseDetailVideoModel setTitles(@Nullable CharSequence title, @Nullable CharSequence... subtitles) {
    super.id(title, subtitles);
    return this;
  }

  public CourseDetailVideoModel setInfo(CourseVideoItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag is set before the field, and onMutation runs before the write, so Epoxy's guard
    // against changing an already added model fires before the value changes.
    this.setFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float offsetPx, float rangePx, int currentPx, int vh, RvItemCourseDetailVideo object) {
    // The view receives the raw scroll figures first, then the base class handles the same event.
    object.onScrollDismiss(offsetPx, rangePx, currentPx, vh);
    super.onVisibilityChanged(offsetPx, rangePx, currentPx, vh, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailVideo object) {
    OnModelVisibilityStateChangedListener<CourseDetailVideoModel, RvItemCourseDetailVideo> listener = visibilityChangedListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CourseDetailVideoModel setPrepareInfo(VideoPrepareInfo prepareInfo) {
    if (prepareInfo == null) {
      throw new IllegalArgumentException("prepareInfo cannot be null");
    }
    this.setFlags.set(1);
    onMutation();
    this.prepareInfo = prepareInfo;
    return this;
  }

  @Override
  public void unbind(RvItemCourseDetailVideo object) {
    super.unbind(object);
    OnModelUnboundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // The required-value checks come after the base addTo, so a model without info or prepareInfo
    // fails when added to the controller rather than later when bound.
    addWithDebugValidation(holder);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setPrepareInfo");
    }
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns the whole span count it is given, so in a grid this row always fills a complete
    // line.
    return width;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CourseDetailVideoModel)) return false;
    if (!super.equals(o)) return false;
    CourseDetailVideoModel that = (CourseDetailVideoModel) o;
    // Listeners count only by presence, not identity: two models holding different non-null
    // listeners compare equal and cause no rebind.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if (prepareInfo != null ? !prepareInfo.equals(that.prepareInfo) : that.prepareInfo != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, adding 1 or 0 for each listener's presence, so models equal under equals
    // always hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (prepareInfo != null ? prepareInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemCourseDetailVideoModel_{"
        + "info_Video=" + info
        + ", prepareInfo_VideoPrepareInfo=" + prepareInfo
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemCourseDetailVideo object) {
    super.bind(object);
    object.setInfo(info);
    object.setPrepareInfo(prepareInfo);
  }
}
