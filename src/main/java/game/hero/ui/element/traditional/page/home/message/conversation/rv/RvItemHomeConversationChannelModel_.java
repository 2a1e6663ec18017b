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
 * Generated file. Model for {@link RvItemHomeConversationChannel}.
 */
public class RvItemHomeConversationChannelModel_ extends EpoxyModel<RvItemHomeConversationChannel> implements GeneratedModel<RvItemHomeConversationChannel> {
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private app.chat.conversation.ConversationItem.Channel info_Channel = (app.chat.conversation.ConversationItem.Channel) null;

  private View.OnClickListener click_OnClickListener = (View.OnClickListener) null;

  private View.OnLongClickListener longClick_OnLongClickListener = (View.OnLongClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationChannel object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemHomeConversationChannel object) {
    super.bind(object);
    object.setInfo(info_Channel);
    object.setClick(click_OnClickListener);
    object.setLongClick(longClick_OnLongClickListener);
  }

  @Override
  public void bind(final RvItemHomeConversationChannel object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationChannelModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationChannelModel_ that = (RvItemHomeConversationChannelModel_) previousModel;
    super.bind(object);
    if ((info_Channel != null ? !info_Channel.equals(that.info_Channel) : that.info_Channel != null)) {
      object.setInfo(info_Channel);
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if ((longClick_OnLongClickListener == null) != (that.longClick_OnLongClickListener == null)) {
      object.setLongClick(longClick_OnLongClickListener);
    }
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationChannel object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemHomeConversationChannelModel_ onBind(OnModelBoundListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemHomeConversationChannel object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClick((View.OnClickListener) null);
    object.setLongClick((View.OnLongClickListener) null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationChannel object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemHomeConversationChannel buildView(ViewGroup parent) {
    RvItemHomeConversationChannel v = new RvItemHomeConversationChannel(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemHomeConversationChannelModel_ info(@Nullable app.chat.conversation.ConversationItem.Channel info) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.info_Channel = info;
    return this;
  }

  public app.chat.conversation.ConversationItem.Channel info() {
    return info_Channel;
  }

  public RvItemHomeConversationChannelModel_ click(@Nullable View.OnClickListener click) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  public RvItemHomeConversationChannelModel_ click(@Nullable final OnModelClickListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> click) {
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

  public RvItemHomeConversationChannelModel_ longClick(@Nullable View.OnLongClickListener longClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.longClick_OnLongClickListener = longClick;
    return this;
  }

  public RvItemHomeConversationChannelModel_ longClick(@Nullable final OnModelLongClickListener<RvItemHomeConversationChannelModel_, RvItemHomeConversationChannel> longClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    if (longClick == null) {
      this.longClick_OnLongClickListener = null;
    }
    else {
      this.longClick_OnLongClickListener = new WrappedEpoxyModelClickListener(longClick);
    }
    return this;
  }

  public View.OnLongClickListener longClick() {
    return longClick_OnLongClickListener;
  }

  @Override
  public RvItemHomeConversationChannelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationChannelModel_ id(@Nullable CharSequence key) {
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
  public RvItemHomeConversationChannelModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.info_Channel = null;
    this.click_OnClickListener = null;
    this.longClick_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationChannelModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationChannelModel_ that = (RvItemHomeConversationChannelModel_) o;
    if ((info_Channel != null ? !info_Channel.equals(that.info_Channel) : that.info_Channel != null)) {
      return false;
    }
    if (((click_OnClickListener == null) != (that.click_OnClickListener == null))) {
      return false;
    }
    if (((longClick_OnLongClickListener == null) != (that.longClick_OnLongClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (info_Channel != null ? info_Channel.hashCode() : 0);
    _result = 31 * _result + (click_OnClickListener != null ? 1 : 0);
    _result = 31 * _result + (longClick_OnLongClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationChannelModel_{" +
        "info=" + info_Channel + ", " +
        "click=" + click_OnClickListener + ", " +
        "longClick=" + longClick_OnLongClickListener + ", " +
        super.toString();
  }
}
