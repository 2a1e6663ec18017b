/*
 * Epoxy model for a user row in a management list. It holds the user id, a SimpleUserInfo and a
 * click handler, and hands all three to RvItemManageUserInfo on bind. Each setter marks a mutation
 * before storing, so values must be set before the model goes to a controller. Unbind clears only
 * the click, so the id and info stay on the view until the next bind.
 */
package manageuser;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.manage.user.rv.RvItemManageUserInfo;

/**
 * Generated file. Model for {@link RvItemManageUserInfo}.
 */
public class RvItemManageUserInfoModel_ extends EpoxyModel<RvItemManageUserInfo> implements GeneratedModel<RvItemManageUserInfo> {
  private CharSequence userId_CharSequence;
  private SimpleUserInfo info_SimpleUserInfo;
  /**
   * Starts null, so a model whose click setter never ran binds a null listener to the view.
   */
  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemManageUserInfo object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemManageUserInfo object) {
    super.bind(object);
    // No value is required: an unset user id or info reaches the view as null.
    object.setUserId(userId_CharSequence);
    object.setInfo(info_SimpleUserInfo);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void handlePostBind(final RvItemManageUserInfo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(RvItemManageUserInfo object) {
    super.unbind(object);
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public RvItemManageUserInfo buildView(ViewGroup parent) {
    // The row is created in code at full parent width and content height.
    RvItemManageUserInfo v = new RvItemManageUserInfo(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemManageUserInfoModel_ userId(CharSequence userId) {
    onMutation();
    this.userId_CharSequence = userId;
    return this;
  }

  public CharSequence userId() {
    return userId_CharSequence;
  }

  public RvItemManageUserInfoModel_ info(SimpleUserInfo info) {
    onMutation();
    this.info_SimpleUserInfo = info;
    return this;
  }

  public SimpleUserInfo info() {
    return info_SimpleUserInfo;
  }

  public RvItemManageUserInfoModel_ click(@Nullable OnModelClickListener<RvItemManageUserInfoModel_, RvItemManageUserInfo> click) {
    onMutation();
    // The model-level listener is wrapped into a plain View.OnClickListener that, when clicked,
    // reports this model and its view back to the caller's listener; null stays null.
    this.click_OnClickListener = click == null ? null : new WrappedEpoxyModelClickListener(click);
    return this;
  }

  @Override
  public RvItemManageUserInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RvItemManageUserInfoModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemManageUserInfoModel_) || !super.equals(o)) {
      return false;
    }
    RvItemManageUserInfoModel_ that = (RvItemManageUserInfoModel_) o;
    // Objects.equals makes two unset (null) ids or infos count as equal; info equality rests on
    // SimpleUserInfo's own equals.
    return java.util.Objects.equals(userId_CharSequence, that.userId_CharSequence)
        && java.util.Objects.equals(info_SimpleUserInfo, that.info_SimpleUserInfo)
        && (click_OnClickListener == null) == (that.click_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + java.util.Objects.hashCode(userId_CharSequence);
    result = 31 * result + java.util.Objects.hashCode(info_SimpleUserInfo);
    // As in equals, the click adds only 1 or 0, never its identity.
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }
}
