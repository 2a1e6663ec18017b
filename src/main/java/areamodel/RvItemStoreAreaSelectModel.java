/*
 * Epoxy model for one store-area picker row whose view is built in code, not from a layout.
 * Setters record which properties were assigned and pass the change through onMutation, and addTo
 * refuses a model whose param was never set. Binding copies isCur, param and the click listener to
 * the view; when Epoxy supplies the previous model, only the properties that changed are pushed.
 * equals and hashCode follow the same properties, so Epoxy's diffing can tell when a row must
 * rebind.
 */
package areamodel;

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
import game.hero.data.repository.store.StoreAreaParam;
import game.hero.ui.element.traditional.page.home.store.RvItemStoreAreaSelect;
import java.util.BitSet;

/**
 * Epoxy model of RvItemStoreAreaSelect, one row of the store area picker: the area (required), whether it is the current one, and the click.
 */
public class RvItemStoreAreaSelectModel extends EpoxyModel<RvItemStoreAreaSelect> implements GeneratedModel<RvItemStoreAreaSelect> {
    private boolean isCur;
    private StoreAreaParam param;
    private View.OnClickListener click = null;

    /**
     * Bit 0 marks isCur as set and bit 1 marks param; the click listener sets no bit.
     */
    private final BitSet assignedFields = new BitSet(3);
    private OnModelBoundListener<RvItemStoreAreaSelectModel, RvItemStoreAreaSelect> boundListener;
    private OnModelUnboundListener<RvItemStoreAreaSelectModel, RvItemStoreAreaSelect> unboundListener;
    private OnModelVisibilityStateChangedListener<RvItemStoreAreaSelectModel, RvItemStoreAreaSelect> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checks only that setParam was called, so a param explicitly set to null passes.
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for setParam");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStoreAreaSelect object, int position) {
        // Fails when a property changed after the model was added, since the controller's diff was
        // computed from the old values.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemStoreAreaSelect object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Checked again after the bound listener has run, so a listener that changes the model is
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemStoreAreaSelect object) {
        super.bind(object);
        object.setIsCur(isCur);
        object.setParam(param);
        object.setClick(click);
    }

    @Override
    public void bind(RvItemStoreAreaSelect object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare against, so every
        // property is set.
        if (!(previousModel instanceof RvItemStoreAreaSelectModel)) {
            bind(object);
            return;
        }
        RvItemStoreAreaSelectModel that = (RvItemStoreAreaSelectModel) previousModel;
        super.bind(object);
        if (isCur != that.isCur) {
            object.setIsCur(isCur);
        }
        if ((param != null) ? !param.equals(that.param) : (that.param != null)) {
            object.setParam(param);
        }
        // Only the presence of a click listener is compared, so one listener replaced by another
        // is not pushed to the view.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
    }

    @Override
    public void unbind(RvItemStoreAreaSelect object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Clearing the click on unbind keeps a recycled view from calling this model's listener.
        object.setClick(null);
    }

    @Override
    public RvItemStoreAreaSelect buildView(ViewGroup parent) {
        RvItemStoreAreaSelect v = new RvItemStoreAreaSelect(parent.getContext());
        // Rows span the parent's width and wrap their content in height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemStoreAreaSelect object) {
        // The listener hears the change before the base class handles it.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RvItemStoreAreaSelectModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RvItemStoreAreaSelectModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public RvItemStoreAreaSelectModel setIsCur(boolean isCur) {
        // onMutation runs before the assignment, so if it rejects the change the field keeps its
        // old value.
        assignedFields.set(0);
        onMutation();
        this.isCur = isCur;
        return this;
    }

    public boolean getIsCur() {
        return isCur;
    }

    public RvItemStoreAreaSelectModel setParam(StoreAreaParam param) {
        assignedFields.set(1);
        onMutation();
        this.param = param;
        return this;
    }

    public StoreAreaParam getParam() {
        return param;
    }

    public RvItemStoreAreaSelectModel setClickListener(@Nullable OnModelClickListener<RvItemStoreAreaSelectModel, RvItemStoreAreaSelect> listener) {
        onMutation();
        // The wrapper calls the listener with this model, the bound view and the position on each
        // click; passing null clears the click.
        this.click = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RvItemStoreAreaSelectModel) || !super.equals(o)) {
            return false;
        }
        RvItemStoreAreaSelectModel that = (RvItemStoreAreaSelectModel) o;
        if (isCur != that.isCur) {
            return false;
        }
        if ((param != null) ? !param.equals(that.param) : (that.param != null)) {
            return false;
        }
        // Listeners count only by presence, as in bind, so two models that differ only in their
        // listener are equal.
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isCur ? 1 : 0);
        result = 31 * result + (param != null ? param.hashCode() : 0);
        // Adds 1 for a present listener and 0 otherwise, which keeps the hashes of equal models
        // equal.
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The click listener is left out of the text.
        return "RvItemStoreAreaSelectModel{" +
            "isCur=" + isCur + ", " +
            "param=" + param + ", " +
            "}" + super.toString();
    }
}
