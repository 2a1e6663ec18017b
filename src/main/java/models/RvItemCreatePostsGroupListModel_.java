/*
 * Epoxy model that builds an RvItemCreatePostsGroupList in code and binds a group's info, a
 * checked flag and a button click listener. A three-bit BitSet records which setters were called,
 * and addTo uses it to demand info and btnClick, while isChecked may keep its false default.
 * Besides a full bind, it has a bind against the previous model that touches only the fields that
 * differ, plus optional listeners run on bind, unbind and visibility changes. reset clears every
 * field, bit and listener so the model can be filled again.
 */
package models;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import game.hero.data.entity.posts.PostsGroupInfo;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsGroupList;
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemCreatePostsGroupList}.
 */
public class RvItemCreatePostsGroupListModel_ extends EpoxyModel<RvItemCreatePostsGroupList> implements GeneratedModel<RvItemCreatePostsGroupList> {
  /**
   * Bit 0 marks info as set, bit 1 isChecked, bit 2 btnClick.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<RvItemCreatePostsGroupListModel_, RvItemCreatePostsGroupList> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemCreatePostsGroupListModel_, RvItemCreatePostsGroupList> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemCreatePostsGroupListModel_, RvItemCreatePostsGroupList> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private PostsGroupInfo info_PostsGroupInfo;

  private boolean isChecked_Boolean = false;

  private View.OnClickListener btnClick_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks read the set bits, not the values, so btnClick(null) passes: the setter was
    // called.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setBtnClick");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemCreatePostsGroupList object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemCreatePostsGroupList object) {
    super.bind(object);
    object.setInfo(info_PostsGroupInfo);
    object.setIsChecked(isChecked_Boolean);
    object.setBtnClick(btnClick_OnClickListener);
  }

  @Override
  public void bind(final RvItemCreatePostsGroupList object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemCreatePostsGroupListModel_)) {
      bind(object);
      return;
    }
    RvItemCreatePostsGroupListModel_ that = (RvItemCreatePostsGroupListModel_) previousModel;
    super.bind(object);
    // Example: the previous model had isChecked false and the same info, and this one has true;
    // only setIsChecked(true) runs and setInfo is skipped.
    if ((info_PostsGroupInfo != null ? !info_PostsGroupInfo.equals(that.info_PostsGroupInfo) : that.info_PostsGroupInfo != null)) {
      object.setInfo(info_PostsGroupInfo);
    }
    if ((isChecked_Boolean != that.isChecked_Boolean)) {
      object.setIsChecked(isChecked_Boolean);
    }
    // The listener is rebound only when it goes between set and unset; two non-null listeners
    // count as equal here, as they do in equals.
    if ((btnClick_OnClickListener == null) != (that.btnClick_OnClickListener == null)) {
      object.setBtnClick(btnClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemCreatePostsGroupList object, int position) {
    // The bound listener runs before the check, so a change it makes to this model is seen by the
    // check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Set the bound listener before adding; onMutation flags later changes.
   */
  public RvItemCreatePostsGroupListModel_ onBind(OnModelBoundListener<RvItemCreatePostsGroupListModel_, RvItemCreatePostsGroupList> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemCreatePostsGroupList object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * The outside listener sees the new state before Epoxy's own handling in super.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemCreatePostsGroupList object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemCreatePostsGroupList buildView(ViewGroup parent) {
    RvItemCreatePostsGroupList v = new RvItemCreatePostsGroupList(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Sets bit 0 before the mutation check; null throws before anything changes.
   */
  public RvItemCreatePostsGroupListModel_ info(@NonNull PostsGroupInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_PostsGroupInfo = info;
    return this;
  }

  @NonNull
  public PostsGroupInfo info() {
    return info_PostsGroupInfo;
  }

  /**
   * Setting isChecked marks bit 1, which addTo never reads; false stays the default.
   */
  public RvItemCreatePostsGroupListModel_ isChecked(boolean isChecked) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.isChecked_Boolean = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked_Boolean;
  }

  public RvItemCreatePostsGroupListModel_ btnClick(@Nullable View.OnClickListener btnClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.btnClick_OnClickListener = btnClick;
    return this;
  }

  /**
   * Sets the same bit as the plain listener setter; the model-click form is wrapped so the click
   * handler receives this model and the view.
   */
  public RvItemCreatePostsGroupListModel_ btnClick(@Nullable final OnModelClickListener<RvItemCreatePostsGroupListModel_, RvItemCreatePostsGroupList> btnClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    if (btnClick == null) {
      this.btnClick_OnClickListener = null;
    }
    else {
      this.btnClick_OnClickListener = new WrappedEpoxyModelClickListener(btnClick);
    }
    return this;
  }

  public View.OnClickListener btnClick() {
    return btnClick_OnClickListener;
  }

  /**
   * Both id overloads return this type, so chained calls keep the model's own setters.
   */
  @Override
  public RvItemCreatePostsGroupListModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemCreatePostsGroupListModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Fields go back to their defaults and the bit set is cleared, so addTo again demands info and
   * btnClick until they are set anew; super.reset runs last.
   */
  @Override
  public RvItemCreatePostsGroupListModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_PostsGroupInfo = null;
    this.isChecked_Boolean = false;
    this.btnClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemCreatePostsGroupListModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemCreatePostsGroupListModel_ that = (RvItemCreatePostsGroupListModel_) o;
    if ((info_PostsGroupInfo != null ? !info_PostsGroupInfo.equals(that.info_PostsGroupInfo) : that.info_PostsGroupInfo != null)) {
      return false;
    }
    if ((isChecked_Boolean != that.isChecked_Boolean)) {
      return false;
    }
    if (((btnClick_OnClickListener == null) != (that.btnClick_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  /**
   * Example: super hash 5, info hash 3, checked true, listener set: 31*5+3=158, then
   * 31*158+1=4899, then 31*4899+1=151870.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_PostsGroupInfo != null ? info_PostsGroupInfo.hashCode() : 0);
    _result = 31 * _result + (isChecked_Boolean ? 1 : 0);
    _result = 31 * _result + (btnClick_OnClickListener != null ? 1 : 0);
    return _result;
  }

  /**
   * Unlike equals, the text shows the listener object itself.
   */
  @Override
  public String toString() {
    return "RvItemCreatePostsGroupListModel_{" +
        "info=" + info_PostsGroupInfo + ", " +
        "isChecked=" + isChecked_Boolean + ", " +
        "btnClick=" + btnClick_OnClickListener + ", " +
        super.toString();
  }
}
