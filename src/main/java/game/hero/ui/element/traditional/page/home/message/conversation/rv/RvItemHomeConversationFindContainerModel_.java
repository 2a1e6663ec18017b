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
 * Generated file. Model for {@link RvItemHomeConversationFindContainer}.
 */
public class RvItemHomeConversationFindContainerModel_ extends EpoxyModel<RvItemHomeConversationFindContainer> implements GeneratedModel<RvItemHomeConversationFindContainer> {
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private OnModelBoundListener<RvItemHomeConversationFindContainerModel_, RvItemHomeConversationFindContainer> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RvItemHomeConversationFindContainerModel_, RvItemHomeConversationFindContainer> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RvItemHomeConversationFindContainerModel_, RvItemHomeConversationFindContainer> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private java.util.List<? extends com.airbnb.epoxy.EpoxyModel<?>> items_List = (java.util.List<? extends com.airbnb.epoxy.EpoxyModel<?>>) null;

  private kotlin.jvm.functions.Function0<kotlin.Unit> moreClick_Function0 = (kotlin.jvm.functions.Function0<kotlin.Unit>) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setItems");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemHomeConversationFindContainer object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final RvItemHomeConversationFindContainer object) {
    super.bind(object);
    object.setItems(items_List);
    object.setMoreClick(moreClick_Function0);
  }

  @Override
  public void bind(final RvItemHomeConversationFindContainer object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemHomeConversationFindContainerModel_)) {
      bind(object);
      return;
    }
    RvItemHomeConversationFindContainerModel_ that = (RvItemHomeConversationFindContainerModel_) previousModel;
    super.bind(object);
    if ((items_List != null ? !items_List.equals(that.items_List) : that.items_List != null)) {
      object.setItems(items_List);
    }
    if ((moreClick_Function0 != null ? !moreClick_Function0.equals(that.moreClick_Function0) : that.moreClick_Function0 != null)) {
      object.setMoreClick(moreClick_Function0);
    }
  }

  @Override
  public void handlePostBind(final RvItemHomeConversationFindContainer object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RvItemHomeConversationFindContainerModel_ onBind(OnModelBoundListener<RvItemHomeConversationFindContainerModel_, RvItemHomeConversationFindContainer> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RvItemHomeConversationFindContainer object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final RvItemHomeConversationFindContainer object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemHomeConversationFindContainer buildView(ViewGroup parent) {
    RvItemHomeConversationFindContainer v = new RvItemHomeConversationFindContainer(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemHomeConversationFindContainerModel_ items(@Nullable java.util.List<? extends com.airbnb.epoxy.EpoxyModel<?>> items) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.items_List = items;
    return this;
  }

  public java.util.List<? extends com.airbnb.epoxy.EpoxyModel<?>> items() {
    return items_List;
  }

  public RvItemHomeConversationFindContainerModel_ moreClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> moreClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.moreClick_Function0 = moreClick;
    return this;
  }

  public kotlin.jvm.functions.Function0<kotlin.Unit> moreClick() {
    return moreClick_Function0;
  }

  @Override
  public RvItemHomeConversationFindContainerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RvItemHomeConversationFindContainerModel_ id(@Nullable CharSequence key) {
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
  public RvItemHomeConversationFindContainerModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.items_List = null;
    this.moreClick_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemHomeConversationFindContainerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemHomeConversationFindContainerModel_ that = (RvItemHomeConversationFindContainerModel_) o;
    if ((items_List != null ? !items_List.equals(that.items_List) : that.items_List != null)) {
      return false;
    }
    if ((moreClick_Function0 != null ? !moreClick_Function0.equals(that.moreClick_Function0) : that.moreClick_Function0 != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (items_List != null ? items_List.hashCode() : 0);
    _result = 31 * _result + (moreClick_Function0 != null ? moreClick_Function0.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemHomeConversationFindContainerModel_{" +
        "items=" + items_List + ", " +
        "moreClick=" + moreClick_Function0 + ", " +
        super.toString();
  }
}
