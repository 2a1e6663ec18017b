/*
 * Binds a list of child Epoxy models, an optional count text and a click listener to an
 * RvItemManageGroupUsers view, which is shown as one full-width row of an Epoxy list. Callers use
 * the ManageGroupUsersModelBuilder methods, each of which records a mutation and returns this for
 * chaining. models must be supplied before addTo, otherwise addTo throws. A rebind against an
 * earlier ManageGroupUsersModel pushes only the click presence, child list or count text that
 * changed.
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupUsers;

import java.util.BitSet;
import java.util.List;

/**
 * Model implementation for {@link RvItemManageGroupUsers}.
 */
public class ManageGroupUsersModel extends EpoxyModel<RvItemManageGroupUsers> implements GeneratedModel<RvItemManageGroupUsers>, ManageGroupUsersModelBuilder {
    /**
     * These lifecycle listeners are only tested for null, and equality counts their presence only.
     */
    private OnModelBoundListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelBoundListener;
    private OnModelUnboundListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelVisibilityStateChangedListener;

    // bit 0: models has been assigned
    private final BitSet setFlags = new BitSet(3);

    /**
     * Only non-null lists are stored. Whether the view gets setModels on a rebind depends on
     * List.equals, and therefore on each child model's equals.
     */
    private List<? extends EpoxyModel<?>> models;

    /**
     * Holds the count text passed to count(). It is turned into a String with the view's Context
     * only at bind.
     */
    private StringAttributeData count = new StringAttributeData(null);

    /**
     * Holds the wrapped listener from click(), or null when none was given.
     */
    private View.OnClickListener click = null;


    @Override
    public ManageGroupUsersModel click(OnModelClickListener<ManageGroupUsersModel, RvItemManageGroupUsers> listener) {
        // The mutation is recorded before the listener is replaced, so late edits to a model
        // already in a controller are caught.
        this.onMutation();
        if (listener == null) {
            click = null;
        } else {
            // A new wrapper is created on each call; it turns the model-aware listener into a
            // View.OnClickListener.
            click = new WrappedEpoxyModelClickListener<ManageGroupUsersModel, RvItemManageGroupUsers>(listener);
        }
        return this;
    }


    @Override
    public void handlePostBind(RvItemManageGroupUsers viewHolder, int position) {
        OnModelBoundListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelBoundListener = this.onModelBoundListener;
        if(onModelBoundListener!=null){
            onModelBoundListener.onModelBound(this,viewHolder,position);
        }
        // Runs after the bound listener, so a change made during that callback is also reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemManageGroupUsers view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void bind(RvItemManageGroupUsers view, EpoxyModel previouslyBoundModel) {

        // A previous model of another class cannot be diffed, so every property is pushed.
        if (!(previouslyBoundModel instanceof ManageGroupUsersModel)) {
            bind(view);
            return;
        }

        ManageGroupUsersModel that = (ManageGroupUsersModel) previouslyBoundModel;

        super.bind(view);

        // Both flags are true when the listener is null, so setClick runs only when presence
        // differs.
        boolean isClickSet = click == null;
        boolean wasClickSet = that.click == null;
        if (isClickSet != wasClickSet) {
            view.setClick(click);
        }
        // A rebuilt list with equal child models compares as equal, so setModels is skipped.
        // Adding, removing or changing one child triggers it.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            view.setModels(models);
        }

        if (count != null ? !count.equals(that.count) : that.count != null) {
            // The count is compared as StringAttributeData and is resolved to text only when it
            // changed.
            view.setCount(count.toString(view.getContext()));
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void bind(RvItemManageGroupUsers view) {
        super.bind(view);
        view.setClick(click);
        // A full bind pushes all three properties, including a null click, to the view as they
        // are.
        view.setModels(models);
        view.setCount(count.toString(view.getContext()));
    }

    @Override
    public RvItemManageGroupUsers buildView(ViewGroup parent) {
        RvItemManageGroupUsers newView = new RvItemManageGroupUsers(parent.getContext());
        // The view takes MATCH_PARENT width and WRAP_CONTENT height.
        newView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return newView;
    }


    @Override
    public ManageGroupUsersModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ManageGroupUsersModel idString(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * 子项集合
     */
    @Override
    public ManageGroupUsersModel models(List<? extends EpoxyModel<?>> models) {
        // Null is rejected before the flag is set, so bit 0 stays clear until a real list is
        // stored.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            setFlags.set(0);
            onMutation();
            this.models = models;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupUsers view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupUsers view) {
        OnModelVisibilityStateChangedListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if(onModelVisibilityStateChangedListener!=null){
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this,view,visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ManageGroupUsersModel count(@Nullable CharSequence value) {
        onMutation();
        // The nullable text is stored in the StringAttributeData as it is and is formatted later,
        // at bind.
        count.setValue(value);
        return this;
    }

    @Override
    public void unbind(RvItemManageGroupUsers view) {
        super.unbind(view);
        OnModelUnboundListener<ManageGroupUsersModel, RvItemManageGroupUsers> onModelUnboundListener = this.onModelUnboundListener;
        if(onModelUnboundListener!=null){
            onModelUnboundListener.onModelUnbound(this,view);
        }

        // The click is cleared after the unbound listener has run, so a recycled view keeps no
        // listener from this model.
        view.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check follows the hand-off to the controller, so a missing models() call fails here
        // with an IllegalStateException.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the row fill a whole grid line; with 4 spans it returns 4
        // for every position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManageGroupUsersModel)) return false;
        if (!super.equals(o)) return false;

        ManageGroupUsersModel that = (ManageGroupUsersModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;

        // Equality covers the child list, the count text and the presence of each listener, which
        // matches what the diffing bind compares.
        if (models != null ? !models.equals(that.models) : that.models != null)
            return false;
        if (count != null ? !count.equals(that.count) : that.count != null)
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
        // List.hashCode is built from the element hashes, so each child model's hashCode feeds
        // into this value.
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes the child list, the count and the click wrapper, but not the lifecycle
        // listeners.
        return "RvItemManageGroupUsersModel_{" +
                "models_List=" + models +
                ", count_StringAttributeData=" + count +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }
}
