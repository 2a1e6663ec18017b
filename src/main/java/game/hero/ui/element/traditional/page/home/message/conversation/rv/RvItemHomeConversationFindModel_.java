package game.hero.ui.element.traditional.page.home.message.conversation.rv;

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
import java.util.BitSet;

/**
 * Generated file. Model for {@link RvItemHomeConversationFind}.
 */
public class RvItemHomeConversationFindModel_ extends EpoxyModel<RvItemHomeConversationFind> implements GeneratedModel<RvItemHomeConversationFind> {
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private OnModelBoundListener<RvItemHomeConversationFindModel_, RvItemHomeConversationFind> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeConversationFindModel_, RvItemHomeConversationFind> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationFindModel_, RvItemHomeConversationFind> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private group.GroupRecommendInfo info_GroupRecommendInfo = (group.GroupRecommendInfo) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationFind object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemHomeConversationFind object) {
    super.bind(object);
    object.setInfo(info_GroupRecommendInfo);
    object.setClick(click_OnClickListener);
  }

  @Override
  public void bind(final RvItemHomeConversationFind object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationFindModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationFindModel_ that = (RvItemHomeConversationFindModel_) previousModel;
    super.bind(object);
    if ((info_GroupRecommendInfo != null ? !info_GroupRecommendInfo.equals(that.info_GroupRecommendInfo) : that.info_GroupRecommendInfo != null)) {
      object.setInfo(info_GroupRecommendInfo);
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationFind object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemHomeConversationFindModel_ onBind(OnModelBoundListener<RvItemHomeConversationFindModel_, RvItemHomeConversationFind> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemHomeConversationFind object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick((View.OnClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationFind object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemHomeConversationFind buildView(ViewGroup parent) {
    RvItemHomeConversationFind v = new RvItemHomeConversationFind(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemHomeConversationFindModel_ info(@Nullable group.GroupRecommendInfo info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_GroupRecommendInfo = info;
    return this;
  }

  public group.GroupRecommendInfo info() {
    return info_GroupRecommendInfo;
  }

  public RvItemHomeConversationFindModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public RvItemHomeConversationFindModel_ click(@Nullable final OnModelClickListener<RvItemHomeConversationFindModel_, RvItemHomeConversationFind> click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (click == null) {
      this.click_OnClickListener = null;
    }
    else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener(click);
    }
    return this;
  }

  public View.OnClickListener click() {
    return click_OnClickListener;
  }

  @Override
  public RvItemHomeConversationFindModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationFindModel_ id(@Nullable CharSequence key) {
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

  @Override
  public RvItemHomeConversationFindModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_GroupRecommendInfo = null;
    this.click_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationFindModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationFindModel_ that = (RvItemHomeConversationFindModel_) o;
    if ((info_GroupRecommendInfo != null ? !info_GroupRecommendInfo.equals(that.info_GroupRecommendInfo) : that.info_GroupRecommendInfo != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_GroupRecommendInfo != null ? info_GroupRecommendInfo.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationFindModel_{" +
        "info=" + info_GroupRecommendInfo + ", " +
        "click=" + click_OnClickListener + ", " +
        super.toString();
  }
}
