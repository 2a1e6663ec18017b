/*
 * Epoxy model for one recommend group row of the store. It holds the group's category id, title,
 * the child models of its apps and a more-click. It requires the category id and title when added
 * to a controller, and copies the values onto RvItemStoreRecommendGroup. Given the model it
 * replaces, bind updates only the fields that changed. Listeners for bind, unbind and visibility
 * are called when present.
 */
package model;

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
import game.hero.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendGroup;
import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model of RvItemStoreRecommendGroup, one recommend group of the store: its category, title, the models of its apps and the more-click.
 */
public class GroupItemModel extends EpoxyModel<RvItemStoreRecommendGroup> implements GeneratedModel<RvItemStoreRecommendGroup> {
    private String categoryId;
    private String title;
    /**
     * The child models are handed to the view as they are; the group neither builds nor binds them
     * itself.
     */
    private List<? extends EpoxyModel<?>> models;
    private View.OnClickListener clickAction = null;

    /**
     * Bits 0, 1 and 2 mark that setCategoryId, setTitle and setModels ran; addTo requires only
     * bits 0 and 1, so an unset model list reaches the view as null.
     */
    private final BitSet assignedFields = new BitSet(4);
    private OnModelBoundListener<GroupItemModel, RvItemStoreRecommendGroup> boundListener;
    private OnModelUnboundListener<GroupItemModel, RvItemStoreRecommendGroup> unboundListener;
    private OnModelVisibilityStateChangedListener<GroupItemModel, RvItemStoreRecommendGroup> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model has joined the controller; for example, a group with a title but
        // no setCategoryId call fails with the setCategoryId message.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setCategoryId");
        }
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStoreRecommendGroup object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemStoreRecommendGroup object, int position) {
        // Runs after bind, so a bound listener finds every value already on the view.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemStoreRecommendGroup object) {
        super.bind(object);
        object.setCategoryId(categoryId);
        object.setTitle(title);
        object.setModels(models);
        object.setMoreClick(clickAction);
    }

    @Override
    public void bind(RvItemStoreRecommendGroup object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so all four values
        // are set.
        if (!(previousModel instanceof GroupItemModel)) {
            bind(object);
            return;
        }
        GroupItemModel that = (GroupItemModel) previousModel;
        super.bind(object);
        if ((categoryId != null) ? !categoryId.equals(that.categoryId) : (that.categoryId != null)) {
            object.setCategoryId(categoryId);
        }
        if ((title != null) ? !title.equals(that.title) : (that.title != null)) {
            object.setTitle(title);
        }
        // List equality compares the child models pairwise with their own equals, so a change
        // inside any app model makes the lists differ and the whole list is set again.
        if ((models != null) ? !models.equals(that.models) : (that.models != null)) {
            object.setModels(models);
        }
        // Only a change in whether a more-click exists re-sets it here.
        if ((clickAction == null) != (that.clickAction == null)) {
            object.setMoreClick(clickAction);
        }
    }

    @Override
    public void unbind(RvItemStoreRecommendGroup object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // The more-click is cleared after the unbound listener runs, so a recycled row keeps no
        // handler from this group.
        object.setMoreClick(null);
    }

    @Override
    public RvItemStoreRecommendGroup buildView(ViewGroup parent) {
        RvItemStoreRecommendGroup v = new RvItemStoreRecommendGroup(parent.getContext());
        // Full parent width, height taken from content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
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
    public void onVisibilityStateChanged(int visibilityState, RvItemStoreRecommendGroup object) {
        // The visibility listener, when set, is told before EpoxyModel's own visibility handling.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public GroupItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public GroupItemModel setCategoryId(String categoryId) {
        // Because the bit is set whatever the value, a null category id still satisfies addTo.
        assignedFields.set(0);
        onMutation();
        this.categoryId = categoryId;
        return this;
    }

    public String categoryId() {
        return categoryId;
    }

    public GroupItemModel setTitle(String title) {
        assignedFields.set(1);
        onMutation();
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    public GroupItemModel setModels(List<? extends EpoxyModel<?>> models) {
        assignedFields.set(2);
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends EpoxyModel<?>> models() {
        return models;
    }

    public GroupItemModel setClickAction(@Nullable OnModelClickListener<GroupItemModel, RvItemStoreRecommendGroup> listener) {
        onMutation();
        // Wrapped so the listener receives this group model and the clicked view; null removes the
        // more-click.
        this.clickAction = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupItemModel) || !super.equals(o)) {
            return false;
        }
        GroupItemModel that = (GroupItemModel) o;
        if ((categoryId != null) ? !categoryId.equals(that.categoryId) : (that.categoryId != null)) {
            return false;
        }
        if ((title != null) ? !title.equals(that.title) : (that.title != null)) {
            return false;
        }
        // Two groups with equal category and title still differ when any child model differs.
        if ((models != null) ? !models.equals(that.models) : (that.models != null)) {
            return false;
        }
        if ((clickAction == null) != (that.clickAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        // Counts the more-click by presence only, as 1 or 0, like equals.
        result = 31 * result + (clickAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The more-click is left out of the text; models prints each child model's own text.
        return "GroupItemModel{" +
            "categoryId=" + categoryId + ", " +
            "title=" + title + ", " +
            "models=" + models + ", " +
            "}" + super.toString();
    }
}
