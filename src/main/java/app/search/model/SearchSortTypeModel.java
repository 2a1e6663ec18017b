/*
 * Describes a full-width row that shows the current search sort type and forwards taps to a sort
 * handler, using a RvItemSearchSortType built in code. Both values are optional, so addTo only
 * performs the base registration and debug validation, with no required-attribute check. Setters
 * call onMutation before storing. Bind pushes both values, or, given a previous model of this
 * class, only those that differ. The click handler counts only by presence in diffing, equals and
 * hashCode, and unbind clears it from the view so a recycled view drops the old handler.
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

import game.hero.ui.element.traditional.page.search.rv.RvItemSearchSortType;

import app.install.SortType;

public class SearchSortTypeModel extends EpoxyModel<RvItemSearchSortType> implements GeneratedModel<RvItemSearchSortType> {
    private OnModelBoundListener<SearchSortTypeModel, RvItemSearchSortType> onBindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SearchSortTypeModel, RvItemSearchSortType> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SearchSortTypeModel, RvItemSearchSortType> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Null by default, and bound to the view as is, so the view may receive null.
     */
    private SortType sortType_TalsaTroSortParam = null;
    /**
     * Wrapped form of the caller's OnModelClickListener, or null when none is set.
     */
    private View.OnClickListener sortClick_OnClickListener = null;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes the full span, so with 2 columns it covers both.
        return totalSpanCount;
    }

    @Override
    public RvItemSearchSortType buildView(ViewGroup context) {
        RvItemSearchSortType sortType = new RvItemSearchSortType(context.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which give full width and a content-sized
        // height.
        sortType.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return sortType;
    }

    @Override
    public void handlePostBind(RvItemSearchSortType object, int position) {
        OnModelBoundListener<SearchSortTypeModel, RvItemSearchSortType> listener = this.onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Ordered after the listener so that any change the listener makes to this model is
        // reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemSearchSortType object, int position) {
        // Catches edits made to the model after it was added to the controller and before it is
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchSortTypeModel id(long id) {
        super.id(id);
        return this;
    }

    public SearchSortTypeModel idWithKey(@Nullable CharSequence key) {
        // The base class turns the single key into the model's numeric id.
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSearchSortType view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSearchSortType view) {
        OnModelVisibilityStateChangedListener<SearchSortTypeModel, RvItemSearchSortType> listener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener is told first, and the base class then processes the state.
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public SearchSortTypeModel setSortClick(OnModelClickListener<SearchSortTypeModel, RvItemSearchSortType> sortClick) {
        onMutation();
        if (sortClick == null) {
            this.sortClick_OnClickListener = null;
        } else {
            // The wrapper adapts the model-aware listener to the plain click interface the view
            // accepts. A null argument clears the field.
            this.sortClick_OnClickListener = new WrappedEpoxyModelClickListener<>(sortClick);
        }
        return this;
    }

    public SearchSortTypeModel setSortType(SortType sortType) {
        onMutation();
        // Any value, including null, is accepted and bound unchanged.
        this.sortType_TalsaTroSortParam = sortType;
        return this;
    }

    public SortType getSortType() {
        return this.sortType_TalsaTroSortParam;
    }

    @Override
    public void unbind(RvItemSearchSortType object) {
        super.unbind(object);
        OnModelUnboundListener<SearchSortTypeModel, RvItemSearchSortType> listener = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clearing after the unbound listener prevents a reused view from calling this model's
        // handler.
        object.setSortClick(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout to give, because buildView creates the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // 0 signals that no layout id is used as the view type.
        return 0;
    }

    @Override
    public void bind(RvItemSearchSortType object) {
        super.bind(object);
        // Click handler first, then sort type; both are set even when null.
        object.setSortClick(this.sortClick_OnClickListener);
        object.setSortType(this.sortType_TalsaTroSortParam);
    }

    @Override
    public void bind(RvItemSearchSortType object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchSortTypeModel)) {
            // A previous model of another class is not comparable, so all values are bound.
            bind(object);
            return;
        }
        SearchSortTypeModel that = (SearchSortTypeModel) previousModel;
        super.bind(object);
        // Only a change between null and non-null re-sets the handler. Swapping one non-null
        // handler for another leaves the view's current handler in place.
        if (this.sortClick_OnClickListener == null != (that.sortClick_OnClickListener == null)) {
            object.setSortClick(this.sortClick_OnClickListener);
        }
        // Example: previous null and current A calls setSortType(A), while previous A and current
        // A does nothing.
        if (this.sortType_TalsaTroSortParam != null ? !this.sortType_TalsaTroSortParam.equals(that.sortType_TalsaTroSortParam) : that.sortType_TalsaTroSortParam != null) {
            object.setSortType(this.sortType_TalsaTroSortParam);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // All properties are optional, so nothing is checked after registration.
        addWithDebugValidation(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchSortTypeModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchSortTypeModel that = (SearchSortTypeModel) o;
        // Listeners are compared by presence only, mirroring the 0/1 terms in hashCode.
        if (this.onBindListener_epoxyGeneratedModel == null ? that.onBindListener_epoxyGeneratedModel != null : that.onBindListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityChangedListener_epoxyGeneratedModel == null ? that.onVisibilityChangedListener_epoxyGeneratedModel != null : that.onVisibilityChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel == null ? that.onVisibilityStateChangedListener_epoxyGeneratedModel != null : that.onVisibilityStateChangedListener_epoxyGeneratedModel == null) {
            return false;
        }
        if (this.sortType_TalsaTroSortParam == null ? that.sortType_TalsaTroSortParam != null : !this.sortType_TalsaTroSortParam.equals(that.sortType_TalsaTroSortParam)) {
            return false;
        }
        // The click handler also counts only by presence, so two models with different handlers
        // but the same sort type are equal.
        if (this.sortClick_OnClickListener == null ? that.sortClick_OnClickListener != null : that.sortClick_OnClickListener == null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int clickFlag = 0;
        int result = super.hashCode();
        // Terms fold in as hash*31 + term: the three listener flags, a fixed 0, the sort type's
        // hash, then 1 if a click handler exists. Example: everything null gives 31^6 times the
        // base hash.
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
        int hashCode2 = (((hashCode * 31) + result) * 31) + 0;
        if (this.sortType_TalsaTroSortParam != null) {
            result = this.sortType_TalsaTroSortParam.hashCode();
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
        // Shows the sort type and click handler, followed by the base class's text.
        return "RvItemSearchSortTypeModel_{sortType_TalsaTroSortParam=" + this.sortType_TalsaTroSortParam + ", sortClick_OnClickListener=" + this.sortClick_OnClickListener + "}" + super.toString();
    }
}
