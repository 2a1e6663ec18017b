/*
 * Describes one full-width search-result container row for an Epoxy list. It holds child models,
 * an official flag, a sort type and a sort-click handler, and pushes them onto a
 * RvItemSearchResultContainer that it builds in code. Each setter calls onMutation so the base
 * class can catch changes made after the model joins a controller, and addTo requires that
 * setModels was called. Binding pushes all four values, or, when a previous model of this class is
 * given, only the ones that differ. equals and hashCode cover the same values and compare
 * listeners only by presence; Epoxy's diffing and the bind-time state checks rely on both.
 */
package app.search.model;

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

import game.hero.ui.element.traditional.page.search.RvItemSearchResultContainer;

import java.util.BitSet;
import java.util.List;

import app.install.SortType;

public class SearchResultContainerModel extends EpoxyModel<RvItemSearchResultContainer> implements GeneratedModel<RvItemSearchResultContainer> {
    private OnModelBoundListener<SearchResultContainerModel, RvItemSearchResultContainer> onBindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SearchResultContainerModel, RvItemSearchResultContainer> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SearchResultContainerModel, RvItemSearchResultContainer> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bit 2 records that setModels ran, and addTo checks it. A null list can never set the bit,
     * because setModels throws before reaching it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    /**
     * Child models passed through to the view by bind. The field stays null until setModels
     * assigns it.
     */
    private List<? extends EpoxyModel<?>> models_List;
    private boolean isOfficial_Boolean = false;
    private SortType sortType_TalsaTroSortParam = null;
    /**
     * The caller's OnModelClickListener wrapped as a plain View.OnClickListener, or null when no
     * handler is set.
     */
    private View.OnClickListener sortClick_OnClickListener = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes this row fill a grid line; with a span count of 3
        // it takes all 3 columns.
        return totalSpanCount;
    }

    @Override
    public RvItemSearchResultContainer buildView(ViewGroup context) {
        RvItemSearchResultContainer resultContainer = new RvItemSearchResultContainer(context.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row fills the list's width and its
        // height follows its content.
        resultContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return resultContainer;
    }

    @Override
    public void handlePostBind(RvItemSearchResultContainer object, int position) {
        OnModelBoundListener<SearchResultContainerModel, RvItemSearchResultContainer> listener = this.onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            // The bound listener runs before the state check. If the listener changes this model,
            // the check reports it with the during-bind message.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchResultContainer object, int position) {
        // Fails if the model's state changed between being added to the controller and being
        // bound, which catches edits made after building the model list.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchResultContainerModel id(long id) {
        super.id(id);
        return this;
    }

    public SearchResultContainerModel idWithKeys(@Nullable CharSequence id, @Nullable CharSequence... keys) {
        // The base class folds the string id and its keys into the model's numeric id. Equal
        // inputs give the same id across builds.
        super.id(id, keys);
        return this;
    }

    public SearchResultContainerModel setIsOfficial(boolean isOfficial_Boolean) {
        // onMutation runs before the assignment, so if the base class rejects the change the
        // stored flag stays as it was.
        onMutation();
        this.isOfficial_Boolean = isOfficial_Boolean;
        return this;
    }

    public SearchResultContainerModel setModels(List<? extends EpoxyModel<?>> models_List) {
        // Null is refused here. Because of this, the bit checked in addTo also guarantees a
        // non-null list.
        if (models_List == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.models_List = models_List;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSearchResultContainer view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSearchResultContainer view) {
        OnModelVisibilityStateChangedListener<SearchResultContainerModel, RvItemSearchResultContainer> listener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The optional listener is told first, and the base class handles the new visibility
            // state afterward.
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public SearchResultContainerModel setSortClick(OnModelClickListener<SearchResultContainerModel, RvItemSearchResultContainer> sortClick) {
        onMutation();
        if (sortClick == null) {
            this.sortClick_OnClickListener = null;
        } else {
            // Wrapping lets the view take the handler as a plain View.OnClickListener. A null
            // handler clears the stored listener instead.
            this.sortClick_OnClickListener = new WrappedEpoxyModelClickListener<>(sortClick);
        }
        return this;
    }

    public SearchResultContainerModel setSortType(SortType sortType) {
        onMutation();
        this.sortType_TalsaTroSortParam = sortType;
        return this;
    }

    public SortType getSortType() {
        // Null unless setSortType was given a value.
        return this.sortType_TalsaTroSortParam;
    }

    @Override
    public void unbind(RvItemSearchResultContainer object) {
        super.unbind(object);
        OnModelUnboundListener<SearchResultContainerModel, RvItemSearchResultContainer> listener = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clearing the handler after the unbound listener runs keeps a recycled view from firing
        // this model's click once another model reuses it.
        object.setSortClick(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returning 0 means no layout id serves as the view type.
        return 0;
    }

    @Override
    public void bind(RvItemSearchResultContainer object) {
        super.bind(object);
        // Full bind: all four values are pushed, whatever the view held before.
        object.setSortClick(this.sortClick_OnClickListener);
        object.setIsOfficial(this.isOfficial_Boolean);
        object.setSortType(this.sortType_TalsaTroSortParam);
        object.setModels(this.models_List);
    }

    @Override
    public void bind(RvItemSearchResultContainer object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchResultContainerModel)) {
            // A previous model of another class gives nothing to compare against, so everything is
            // bound.
            bind(object);
            return;
        }
        SearchResultContainerModel that = (SearchResultContainerModel) previousModel;
        super.bind(object);
        // Listeners are compared only by null-ness. A new non-null wrapper replacing an old
        // non-null one is not re-set on the view, which matches how equals treats them.
        if (this.sortClick_OnClickListener == null != (that.sortClick_OnClickListener == null)) {
            object.setSortClick(this.sortClick_OnClickListener);
        }
        if (this.isOfficial_Boolean != that.isOfficial_Boolean) {
            object.setIsOfficial(this.isOfficial_Boolean);
        }
        // The view is updated only when the sort type differs. Example: previous A and current A
        // skips the call, while previous A and current null calls setSortType(null).
        if (this.sortType_TalsaTroSortParam != null ? !this.sortType_TalsaTroSortParam.equals(that.sortType_TalsaTroSortParam) : that.sortType_TalsaTroSortParam != null) {
            object.setSortType(this.sortType_TalsaTroSortParam);
        }
        // List.equals compares the child models element by element, so an equal list rebuilt as a
        // new object does not trigger setModels.
        if (this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(this.models_List);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The check runs after the model is already registered with the controller, so a missing
        // list surfaces as an exception during the controller's build.
        if (!this.assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchResultContainerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchResultContainerModel that = (SearchResultContainerModel) o;
        // Each of the three listeners counts only as present or absent. Two models with different
        // non-null listeners still compare equal here.
        if (this.onBindListener_epoxyGeneratedModel == null ? that.onBindListener_epoxyGeneratedModel != null : that.onBindListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityChangedListener_epoxyGeneratedModel == null ? that.onVisibilityChangedListener_epoxyGeneratedModel != null : that.onVisibilityChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel == null ? that.onVisibilityStateChangedListener_epoxyGeneratedModel != null : that.onVisibilityStateChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.isOfficial_Boolean != that.isOfficial_Boolean) {
            return false;
        }
        if (this.sortType_TalsaTroSortParam == null ? that.sortType_TalsaTroSortParam != null : !this.sortType_TalsaTroSortParam.equals(that.sortType_TalsaTroSortParam)) {
            return false;
        }
        if (this.models_List == null ? that.models_List != null : !this.models_List.equals(that.models_List)) {
            return false;
        }
        if (this.sortClick_OnClickListener == null ? that.sortClick_OnClickListener != null : that.sortClick_OnClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int clickFlag = 0;
        int result = super.hashCode();
        // Each term folds in as hash*31 + term, with listeners and the click handler adding 1 when
        // present. Example: with no listeners, isOfficial true, and null sort type, models and
        // click, that step adds 1 and every later step adds 0.
        int hashCode = (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0) + (result * 31);
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            result = 1;
        } else {
            result = 0;
        }
        hashCode = (hashCode * 31) + result;
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            result = 1;
        } else {
            result = 0;
        }
        hashCode = (((((hashCode * 31) + result) * 31) + 0) * 31) + (this.isOfficial_Boolean ? 1 : 0);
        if (this.sortType_TalsaTroSortParam != null) {
            result = this.sortType_TalsaTroSortParam.hashCode();
        } else {
            result = 0;
        }
        int hashCode2 = (hashCode * 31) + result;
        if (this.models_List != null) {
            result = this.models_List.hashCode();
        } else {
            result = 0;
        }
        hashCode2 = (hashCode2 * 31) + result;
        if (this.sortClick_OnClickListener != null) {
            clickFlag = 1;
        }
        return (hashCode2 * 31) + clickFlag;
    }

    @Override
    public String toString() {
        // Lists the four bindable values and then appends the base class's string with its id and
        // layout details.
        return "RvItemSearchResultContainerModel_{isOfficial_Boolean=" + this.isOfficial_Boolean + ", sortType_TalsaTroSortParam=" + this.sortType_TalsaTroSortParam + ", models_List=" + this.models_List + ", sortClick_OnClickListener=" + this.sortClick_OnClickListener + "}" + super.toString();
    }
}
