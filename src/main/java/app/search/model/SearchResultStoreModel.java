/*
 * Describes a full-width search-result store row whose only bindable value is a required list of
 * child models, passed to a RvItemSearchResultStore built in code. setModels rejects null, records
 * the assignment in a one-bit set and calls onMutation. addTo then fails if the list was never
 * given. On bind, the list is pushed always, or, with a previous model of this class, only when it
 * differs by List.equals. equals and hashCode cover the list and the presence of the three
 * optional listeners.
 */
package app.search.model;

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

import game.hero.ui.element.traditional.page.search.RvItemSearchResultStore;

import java.util.BitSet;
import java.util.List;

public class SearchResultStoreModel extends EpoxyModel<RvItemSearchResultStore> implements GeneratedModel<RvItemSearchResultStore> {
    private OnModelBoundListener<SearchResultStoreModel, RvItemSearchResultStore> onBindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SearchResultStoreModel, RvItemSearchResultStore> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SearchResultStoreModel, RvItemSearchResultStore> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks that setModels ran, and addTo reads it to enforce the required list.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    /**
     * Child models for the view. The field is null until setModels assigns a non-null list.
     */
    private List<? extends EpoxyModel<?>> models_List;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full width in a grid: with 4 columns the row spans all 4.
        return totalSpanCount;
    }

    @Override
    public RvItemSearchResultStore buildView(ViewGroup context) {
        RvItemSearchResultStore resultStore = new RvItemSearchResultStore(context.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height (-1, -2), so the row stretches across the
        // list and its height follows its content.
        resultStore.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return resultStore;
    }

    @Override
    public void handlePostBind(RvItemSearchResultStore object, int position) {
        OnModelBoundListener<SearchResultStoreModel, RvItemSearchResultStore> listener = this.onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // The listener is called before validation, so a mutation made inside the listener is
        // caught and reported as a change during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchResultStore object, int position) {
        // Fails when the model changed after being added to the controller but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchResultStoreModel id(long id) {
        super.id(id);
        return this;
    }

    public SearchResultStoreModel idWithKeys(@Nullable CharSequence id, @Nullable CharSequence... keys) {
        // String id and keys are combined by the base class into one numeric id.
        super.id(id, keys);
        return this;
    }

    public SearchResultStoreModel setModels(List<? extends EpoxyModel<?>> models_List) {
        if (models_List == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // The bit is set before onMutation and the assignment. The null check above already ran,
        // so only a real list marks the attribute as given.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.models_List = models_List;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSearchResultStore view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSearchResultStore view) {
        OnModelVisibilityStateChangedListener<SearchResultStoreModel, RvItemSearchResultStore> listener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener, when present, gets the new state before the base class handles it.
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(RvItemSearchResultStore object) {
        super.unbind(object);
        OnModelUnboundListener<SearchResultStoreModel, RvItemSearchResultStore> listener = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // Unlike the container and sort models, no click handler is cleared here, because this
            // model binds none.
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views are built in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero means no layout id is offered as the view type.
        return 0;
    }

    @Override
    public void bind(RvItemSearchResultStore object) {
        super.bind(object);
        // A full bind always hands the list over, even if the view already shows an equal one.
        object.setModels(this.models_List);
    }

    @Override
    public void bind(RvItemSearchResultStore object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchResultStoreModel)) {
            // Without a same-class previous model, a partial bind has nothing to diff against and
            // falls back to a full bind.
            bind(object);
            return;
        }
        SearchResultStoreModel that = (SearchResultStoreModel) previousModel;
        super.bind(object);
        // setModels is skipped when both lists are equal element by element. Example: a rebuilt
        // list holding equal child models leaves the view untouched.
        if (this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(this.models_List);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // This runs after registration with the controller, so leaving out setModels fails the
        // controller's build rather than the builder call.
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchResultStoreModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchResultStoreModel that = (SearchResultStoreModel) o;
        // Listeners match when both are null or both are set. Their identities are not compared.
        if (this.onBindListener_epoxyGeneratedModel == null ? that.onBindListener_epoxyGeneratedModel != null : that.onBindListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityChangedListener_epoxyGeneratedModel == null ? that.onVisibilityChangedListener_epoxyGeneratedModel != null : that.onVisibilityChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel == null ? that.onVisibilityStateChangedListener_epoxyGeneratedModel != null : that.onVisibilityStateChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.models_List == null ? that.models_List != null : !this.models_List.equals(that.models_List)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The three listener flags and a fixed 0 are folded in with *31 steps, and the list's hash
        // is added last. Example: all listeners null and an empty list give 31^5 times the base
        // hash plus the empty list's hash, which is 1.
        int hashCode = ((((((((result * 31) + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + 0) * 31;
        if (this.models_List != null) {
            result = this.models_List.hashCode();
        } else {
            result = 0;
        }
        return hashCode + result;
    }

    @Override
    public String toString() {
        // Prints the child list and then the base class's description.
        return "RvItemSearchResultStoreModel_{models_List=" + this.models_List + "}" + super.toString();
    }
}
