/*
 * Binds one group member's SimpleUserInfo and an optional click callback to an
 * RvItemManageGroupUser row in an Epoxy list. setInfo must be called before the model is added to
 * a controller, because addTo rejects a model whose required flag is still clear. The first bind
 * pushes every property to the view. A rebind against an earlier ManageGroupUserModel pushes only
 * what changed, using the same comparisons as equals and hashCode. Unbinding clears the view's
 * click callback, so a recycled row does not keep this model's listener.
 */
package chat.group.manage;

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

import game.hero.data.entity.user.simple.SimpleUserInfo;
import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupUser;

import java.util.BitSet;

/**
 * Model implementation for {@link RvItemManageGroupUser}.
 */
public class ManageGroupUserModel extends EpoxyModel<RvItemManageGroupUser> implements GeneratedModel<RvItemManageGroupUser> {
    /**
     * The three lifecycle listener fields are only tested for null in this class; equals and
     * hashCode count whether each one is present, not which instance it is.
     */
    private OnModelBoundListener<ManageGroupUserModel, RvItemManageGroupUser> onModelBoundListener;
    private OnModelUnboundListener<ManageGroupUserModel, RvItemManageGroupUser> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ManageGroupUserModel, RvItemManageGroupUser> onModelVisibilityStateChangedListener;

    // bit 0: info has been assigned
    private final BitSet setFlags = new BitSet(2);

    private SimpleUserInfo info;

    /**
     * Holds the wrapped listener from setClickListener, or null when there is none; null is passed
     * to the view as is.
     */
    private View.OnClickListener click = null;

    @Override
    public void handlePostBind(RvItemManageGroupUser viewHolder, int position) {
        OnModelBoundListener<ManageGroupUserModel, RvItemManageGroupUser> onModelBoundListener = this.onModelBoundListener;
        if(onModelBoundListener!=null){
            onModelBoundListener.onModelBound(this,viewHolder,position);
        }
        // Runs after the bound listener, so a change made inside that callback is also caught by
        // comparing the model with its state when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemManageGroupUser view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void bind(RvItemManageGroupUser view, EpoxyModel previouslyBoundModel) {

        // A previous model of another class gives nothing to compare against, so the full bind
        // sets every property.
        if (!(previouslyBoundModel instanceof ManageGroupUserModel)) {
            bind(view);
            return;
        }

        ManageGroupUserModel that = (ManageGroupUserModel) previouslyBoundModel;

        super.bind(view);

        // Each flag is true when its listener is null, so setClick runs only when presence
        // differs, for example null before and set now; two different non-null listeners count as
        // unchanged.
        boolean isClickSet = click == null;
        boolean wasClickSet = that.click == null;
        if (isClickSet != wasClickSet) {
            view.setClick(click);
        }

        // This is a null-safe SimpleUserInfo.equals comparison, so setInfo is skipped when the
        // member data equals the previous model's.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            view.setInfo(info);
        }
    }

    @Override
    protected int getViewType() {
        // Zero is returned because the row is built in code; there is no layout resource, and
        // getDefaultLayout throws.
        return 0;
    }

    @Override
    public void bind(RvItemManageGroupUser view) {
        super.bind(view);
        view.setClick(click);

        view.setInfo(info);
    }

    @Override
    public RvItemManageGroupUser buildView(ViewGroup parent) {
        RvItemManageGroupUser newView = new RvItemManageGroupUser(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // sizes its height to its content.
        newView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return newView;
    }

    /**
     * 点击监听
     * Sets the [OnClickListener] that will receive callbacks from the view.<p>
     *
     * If the new listener is null the click field in the model will also be set to null.
     */
    public ManageGroupUserModel setClickListener(OnModelClickListener<ManageGroupUserModel, RvItemManageGroupUser> listener) {
        // The mutation is recorded before the field changes, so the library can reject an edit to
        // a model that has already been added to a controller.
        onMutation();
        if (listener == null) {
            click = null;
        } else {
            // The wrapper adapts the model-aware listener to a plain View.OnClickListener, and
            // each call creates a new wrapper.
            click = new WrappedEpoxyModelClickListener<ManageGroupUserModel, RvItemManageGroupUser>(listener);
        }
        return this;
    }


    @Override
    public ManageGroupUserModel id(long id) {
        super.id(id);
        return this;
    }

    public ManageGroupUserModel idString(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public SimpleUserInfo getInfo() {
        return this.info;
    }

    /**
     * 成员信息
     */
    public ManageGroupUserModel setInfo(SimpleUserInfo info) {
        // Null is rejected before bit 0 is set, so a set bit means a non-null info has been
        // stored.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        } else {
            setFlags.set(0);
            onMutation();
            this.info = info;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupUser view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupUser view) {
        OnModelVisibilityStateChangedListener<ManageGroupUserModel, RvItemManageGroupUser> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if(onModelVisibilityStateChangedListener!=null){
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this,view,visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(RvItemManageGroupUser view) {
        super.unbind(view);
        OnModelUnboundListener<ManageGroupUserModel, RvItemManageGroupUser> onModelUnboundListener = this.onModelUnboundListener;
        if(onModelUnboundListener!=null){
            onModelUnboundListener.onModelUnbound(this,view);
        }

        // The click is cleared after the unbound listener runs, so that listener still sees the
        // view as it was bound.
        view.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been handed to the controller, so a missing setInfo
        // surfaces here as an IllegalStateException.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManageGroupUserModel)) return false;
        if (!super.equals(o)) return false;

        ManageGroupUserModel that = (ManageGroupUserModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;

        // Only info and the presence of each listener decide equality, and the diffing bind relies
        // on the same rules.
        if (info != null ? !info.equals(that.info) : that.info != null)
            return false;
        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        // Listener presence adds only 1 or 0. For example, with click set, the last step adds 1 to
        // 31 times the running result.
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManageGroupUserModel_{" +
                "info_SimpleUserInfo=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

}
