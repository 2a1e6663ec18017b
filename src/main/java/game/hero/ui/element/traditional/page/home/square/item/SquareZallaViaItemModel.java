/*
 * Describes one post row of the square page for an Epoxy list. It applies album and post data, one
 * of time, like count or review status, a verify-button flag and three click listeners to an
 * RvItemSquareZallaVia view that it builds in code. albumInfo and postsInfo are required, and
 * addTo throws if either was never set. time, likeCount and verifyStatus share one slot: each of
 * their setters sets its own bit and clears and resets the other two, so bind pushes only the one
 * set last, or likeCount by default when none was. The two-argument bind reads those bits on both
 * models to decide which of the three the view needs again.
 */
package game.hero.ui.element.traditional.page.home.square.item;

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

import game.hero.data.entity.square.SquareItem;

import app.ui.time.PeriodData;

import review.ReviewStatus;

import java.util.BitSet;

public class SquareZallaViaItemModel
    extends EpoxyModel<RvItemSquareZallaVia>
    implements GeneratedModel<RvItemSquareZallaVia> {
  // Bits 0 and 1 mark the required attributes; bits 2 to 4 (time, likeCount, verifyStatus)
  // form a group of which only the last one set is kept.
  private final BitSet assignedFlags = new BitSet(9);

  /**
   * This field is required and is set only through setAlbumInfo, which also sets bit 0.
   */
  private SquareItem.Posts.AlbumInfo albumInfo;

  /**
   * This field is required and is set only through setPostsInfo, which also sets bit 1.
   */
  private SquareItem.Posts.PostsInfo postsInfo;

  /**
   * Group member: it stays null unless setTime was the last group setter called.
   */
  private PeriodData time;

  /**
   * Group member: it falls back to 0 whenever setTime or setVerifyStatus is called.
   */
  private long likeCount = 0L;

  private ReviewStatus verifyStatus;

  /**
   * This flag is outside the group and not required; it stays false until setVerifyBtnVisible
   * changes it.
   */
  private boolean verifyBtnVisible = false;

  /**
   * The pass, refuse and main click listeners are each held wrapped or null, and each is compared
   * only by nullness.
   */
  private View.OnClickListener passClickListener = null;

  private View.OnClickListener refuseClickListener = null;

  private View.OnClickListener clickListener = null;

  private OnModelBoundListener<SquareZallaViaItemModel, RvItemSquareZallaVia> onBoundListener;

  private OnModelUnboundListener<SquareZallaViaItemModel, RvItemSquareZallaVia> onUnboundListener;

  private OnModelVisibilityStateChangedListener<SquareZallaViaItemModel, RvItemSquareZallaVia> onVisibilityChangedListener;

  @Override
  public void bind(RvItemSquareZallaVia object) {
    super.bind(object);
    // Attributes outside the group are pushed unconditionally in the full bind.
    object.setVerifyBtnVisible(verifyBtnVisible);
    object.setAlbumInfo(albumInfo);
    object.setRefuseClick(refuseClickListener);
    object.setPostsInfo(postsInfo);
    object.setPassClick(passClickListener);
    // At most one of bits 2 to 4 is set, because each group setter clears the other two. When none
    // is set, likeCount is pushed with its default of 0. For example, a model given only albumInfo
    // and postsInfo shows a like count of 0.
    if (assignedFlags.get(2)) {
      object.setTime(time);
    } else if (assignedFlags.get(3)) {
      object.setLikeCount(likeCount);
    } else if (assignedFlags.get(4)) {
      object.setVerifyStatus(verifyStatus);
    } else {
      object.setLikeCount(likeCount);
    }
    object.setClick(clickListener);
  }

  @Override
  public void bind(RvItemSquareZallaVia rvItem, EpoxyModel previousModel) {
    if (!(previousModel instanceof SquareZallaViaItemModel)) {
      bind(rvItem);
      return;
    }
    SquareZallaViaItemModel that = (SquareZallaViaItemModel) previousModel;
    super.bind(rvItem);
    // Outside the group, each attribute is compared on its own, by value or by listener nullness,
    // and pushed only if it changed.
    if (verifyBtnVisible != that.verifyBtnVisible) {
      rvItem.setVerifyBtnVisible(verifyBtnVisible);
    }
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      rvItem.setAlbumInfo(albumInfo);
    }
    if ((refuseClickListener == null) != (that.refuseClickListener == null)) {
      rvItem.setRefuseClick(refuseClickListener);
    }
    if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
      rvItem.setPostsInfo(postsInfo);
    }
    if ((passClickListener == null) != (that.passClickListener == null)) {
      rvItem.setPassClick(passClickListener);
    }
    // Time is the current choice here. It is rebound when the previous model also chose time and
    // the values differ. It is rebound unconditionally when the previous model chose likeCount or
    // verifyStatus, since the view may still show that value.
    if (assignedFlags.get(2)) {
      if (that.assignedFlags.get(2)) {
        if (time != null ? !time.equals(that.time) : that.time != null) {
          rvItem.setTime(time);
        }
      }
      else {
        rvItem.setTime(time);
      }
    } else if (assignedFlags.get(3)) {
      // The like count is rebound if the number changed or if the previous model chose time or
      // verifyStatus. For example, setLikeCount(5) replacing setLikeCount(5) makes no call, while
      // setLikeCount(5) replacing setTime(t) calls setLikeCount(5).
      if (likeCount != that.likeCount || that.assignedFlags.get(2) || that.assignedFlags.get(4)) {
        rvItem.setLikeCount(likeCount);
      }
    } else if (assignedFlags.get(4)) {
      // Same pattern as time: the values are compared only when the previous model also chose
      // verifyStatus; otherwise the status is pushed outright.
      if (that.assignedFlags.get(4)) {
        if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
          rvItem.setVerifyStatus(verifyStatus);
        }
      }
      else {
        rvItem.setVerifyStatus(verifyStatus);
      }
    } else {
      // Neither this model nor the previous one may have chosen a group member; then the view
      // already shows the default like count and nothing is pushed. Otherwise likeCount, which is
      // 0 here, replaces the previous model's choice.
      if (that.assignedFlags.get(2) || that.assignedFlags.get(3) || that.assignedFlags.get(4)) {
        rvItem.setLikeCount(likeCount);
      }
    }
    // A main click listener is reset only when its presence differs between the two models.
    if ((clickListener == null) != (that.clickListener == null)) {
      rvItem.setClick(clickListener);
    }
  }

  @Override
  public RvItemSquareZallaVia buildView(ViewGroup parent) {
    RvItemSquareZallaVia view = new RvItemSquareZallaVia(parent.getContext());
    // Built without inflation, so the params are set here: the view takes the parent's full width
    // and wraps its content's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public SquareZallaViaItemModel setClickListener(
      OnModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia> clickListener) {
    // A null argument clears the main click listener; otherwise it is wrapped into a plain
    // View.OnClickListener.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemSquareZallaVia object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // The check comes after the bound listener, so a listener that changes the model during
    // binding is reported as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareZallaVia object, int position) {
    // Catches any change made between addTo and the start of this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SquareZallaViaItemModel id(long id) {
    super.id(id);
    return this;
  }

  public SquareZallaViaItemModel setIdentifier(@Nullable CharSequence key) {
    // The text key becomes the model's long id through Epoxy's id(CharSequence).
    super.id(key);
    return this;
  }

  /**
   * Selects likeCount in the group. It sets bit 3, clears bits 2 and 4 and nulls time and
   * verifyStatus, so equals and hashCode see only this value. The value is a primitive, so it
   * needs no null check, and 0 still counts as a choice.
   */
  public SquareZallaViaItemModel setLikeCount(long likeCount) {
    assignedFlags.set(3);
    assignedFlags.clear(2);
    time = null;
    assignedFlags.clear(4);
    verifyStatus = null;
    onMutation();
    this.likeCount = likeCount;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemSquareZallaVia object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSquareZallaVia object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SquareZallaViaItemModel setPassClickListener(
      OnModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia> passClickListener) {
    // A null argument clears the pass listener; otherwise it is wrapped for the view.
    onMutation();
    if (passClickListener == null) {
      this.passClickListener = null;
    } else {
      this.passClickListener = new WrappedEpoxyModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia>(passClickListener);
    }
    return this;
  }

  public SquareItem.Posts.PostsInfo getPostsInfo() {
    return postsInfo;
  }

  public SquareZallaViaItemModel setPostsInfo(SquareItem.Posts.PostsInfo postsInfo) {
    if (postsInfo == null) {
      throw new IllegalArgumentException("postsInfo cannot be null");
    }
    // Only a non-null postsInfo reaches this line, and bit 1 is what addTo checks for it.
    assignedFlags.set(1);
    onMutation();
    this.postsInfo = postsInfo;
    return this;
  }

  public SquareZallaViaItemModel setRefuseClickListener(
      OnModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia> refuseClickListener) {
    onMutation();
    if (refuseClickListener == null) {
      this.refuseClickListener = null;
    } else {
      this.refuseClickListener = new WrappedEpoxyModelClickListener<SquareZallaViaItemModel, RvItemSquareZallaVia>(refuseClickListener);
    }
    return this;
  }

  public SquareZallaViaItemModel setTime(PeriodData time) {
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    // Selects time. It clears bits 3 and 4 and resets likeCount to 0 and verifyStatus to null, so
    // a later setLikeCount or setVerifyStatus will in turn discard this time.
    assignedFlags.set(2);
    assignedFlags.clear(3);
    likeCount = 0L;
    assignedFlags.clear(4);
    verifyStatus = null;
    onMutation();
    this.time = time;
    return this;
  }

  @Override
  public void unbind(RvItemSquareZallaVia object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    // All three listeners are detached so a recycled view keeps none of this model's handlers.
    object.setPassClick(null);
    object.setRefuseClick(null);
    object.setClick(null);
  }

  public SquareZallaViaItemModel setVerifyBtnVisible(boolean verifyBtnVisible) {
    // Not required and not in the group, so no flag bit tracks it; only onMutation runs first.
    onMutation();
    this.verifyBtnVisible = verifyBtnVisible;
    return this;
  }

  public SquareZallaViaItemModel setVerifyStatus(ReviewStatus verifyStatus) {
    if (verifyStatus == null) {
      throw new IllegalArgumentException("verifyStatus cannot be null");
    }
    // Selects verifyStatus and discards any time or like count set before. For example,
    // setLikeCount(7) followed by setVerifyStatus(s) leaves likeCount at 0 and only bit 4 set in
    // the group.
    assignedFlags.set(4);
    assignedFlags.clear(2);
    time = null;
    assignedFlags.clear(3);
    likeCount = 0L;
    onMutation();
    this.verifyStatus = verifyStatus;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Both required checks run after the model was added. albumInfo is checked first, so when
    // neither is set the message names setAlbumInfo.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setAlbumInfo");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setPostsInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row covers every span: in a 4-span grid this returns 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SquareZallaViaItemModel)) return false;
    if (!super.equals(o)) return false;
    SquareZallaViaItemModel that = (SquareZallaViaItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      return false;
    }
    if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
      return false;
    }
    // Equals ignores the flag bits. A model given setLikeCount(0) therefore equals one given no
    // group setter at all, since both hold a null time, a like count of 0 and a null verifyStatus.
    if (time != null ? !time.equals(that.time) : that.time != null) {
      return false;
    }
    if (likeCount != that.likeCount) {
      return false;
    }
    if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
      return false;
    }
    if (verifyBtnVisible != that.verifyBtnVisible) {
      return false;
    }
    if ((passClickListener == null) != (that.passClickListener == null)) {
      return false;
    }
    if ((refuseClickListener == null) != (that.refuseClickListener == null)) {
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
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (albumInfo != null ? albumInfo.hashCode() : 0);
    result = 31 * result + (postsInfo != null ? postsInfo.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    // Folds the 64-bit count into an int by XOR of its two halves. For example, 5 gives 5, and
    // 4294967296 gives 1.
    result = 31 * result + (int) (likeCount ^ (likeCount >>> 32));
    result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
    result = 31 * result + (verifyBtnVisible ? 1 : 0);
    result = 31 * result + (passClickListener != null ? 1 : 0);
    result = 31 * result + (refuseClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareZallaViaModel_{"
        + "albumInfo_AlbumInfo=" + albumInfo
        + ", postsInfo_PostsInfo=" + postsInfo
        + ", time_PeriodData=" + time
        + ", likeCount_Long=" + likeCount
        + ", verifyStatus_VerifyPostsStatus=" + verifyStatus
        + ", verifyBtnVisible_Boolean=" + verifyBtnVisible
        + ", passClick_OnClickListener=" + passClickListener
        + ", refuseClick_OnClickListener=" + refuseClickListener
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  public SquareZallaViaItemModel setAlbumInfo(SquareItem.Posts.AlbumInfo albumInfo) {
    if (albumInfo == null) {
      throw new IllegalArgumentException("albumInfo cannot be null");
    }
    // Bit 0 records that the required album info was given; without it, addTo throws.
    assignedFlags.set(0);
    onMutation();
    this.albumInfo = albumInfo;
    return this;
  }
}
