/*
 * Describes one row of a list built with the Epoxy library; the row view is
 * RvItemShareDialogImMore and carries two properties, a button-visibility flag and a click
 * callback. Each setter calls onMutation before writing, so a model changed after it has been
 * added to a controller can be rejected. On bind the values are pushed into the view, either all
 * of them or only those that differ from the model the view showed before. Unbind clears the
 * callback. equals and hashCode use the same properties, and Epoxy's diffing compares with them to
 * decide whether a row needs rebinding.
 */
package app.models.share;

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

import game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogImMore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShareDialogImMoreModel extends EpoxyModel<RvItemShareDialogImMore> implements GeneratedModel<RvItemShareDialogImMore> {

    /**
     * 是否显示button
     */
    private boolean showBtn = false;

    /**
     * 点击事件
     */
    private Function0<Unit> click = null;

    /**
     * Optional bind, unbind and visibility hooks. Nothing in this class assigns them, so as shown
     * they stay null and the null checks below skip them. In equals and hashCode only whether each
     * one is present counts.
     */
    private OnModelBoundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> boundListener;

    private OnModelUnboundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> unboundListener;

    private OnModelVisibilityStateChangedListener<ShareDialogImMoreModel, RvItemShareDialogImMore> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the base registration, this turns on the checks in handlePreBind and
        // handlePostBind that throw if the model changes once added.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(RvItemShareDialogImMore object, EpoxyModel previousModel) {
        // A view that last showed another model type has nothing to diff against, so every
        // property is pushed through the full bind.
        if (!(previousModel instanceof ShareDialogImMoreModel)) {
            bind(object);
            return;
        }
        ShareDialogImMoreModel that = (ShareDialogImMoreModel) previousModel;
        super.bind(object);
        // Callbacks are compared only by whether they are null. Replacing one non-null lambda with
        // another leaves the view's existing callback in place. Going from null to a lambda
        // re-sets it.
        if ((this.click == null) != (that.click == null)) {
            object.setClick(click);
        }
        // Example: previous showBtn false and this one true gives setShowBtn(true). If both are
        // true, no call is made.
        if (this.showBtn != that.showBtn) {
            object.setShowBtn(showBtn);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogImMore object, int position) {
        // Throws with this message if the model's state differs from when it was added, meaning it
        // was mutated between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemShareDialogImMore object, int position) {
        // The bound listener runs before the second check, so a listener that mutates the model
        // makes the check throw.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemShareDialogImMore object) {
        // Full bind, used for fresh or retyped views, pushes both values without comparing them.
        super.bind(object);
        object.setClick(click);
        object.setShowBtn(showBtn);
    }

    @Override
    public void unbind(RvItemShareDialogImMore object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // The view drops the callback on unbind, so a recycled view does not keep calling into
        // this model.
        object.setClick(null);
    }


    @Override
    public RvItemShareDialogImMore buildView(ViewGroup parent) {
        // Built in code at full parent width and content height. MarginLayoutParams allows the
        // parent to apply margins.
        RvItemShareDialogImMore rv = new RvItemShareDialogImMore(parent.getContext());
        rv.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rv;
    }


    /**
     * 是否显示button
     */
    public ShareDialogImMoreModel setShowBtn(boolean showBtn) {
        // onMutation comes before the write, so a disallowed change is rejected before any state
        // is touched.
        onMutation();
        this.showBtn = showBtn;
        return this;
    }

    /**
     * 点击事件
     */
    public ShareDialogImMoreModel setClick(Function0<Unit> click) {
        onMutation();
        this.click = click;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource. Asking for one always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ShareDialogImMoreModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from a text key instead of a number.
     */
    public ShareDialogImMoreModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogImMore object) {
        // The per-model listener is told of the new state before the base class handles it.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float fullYVisibilityRatio, float partialYVisibilityRatio, int visibleTop, int visibleBottom, RvItemShareDialogImMore object) {
        super.onVisibilityChanged(fullYVisibilityRatio, partialYVisibilityRatio, visibleTop, visibleBottom, object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareDialogImMoreModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ShareDialogImMoreModel that = (ShareDialogImMoreModel) o;

        // Listeners and click are compared only by presence, and showBtn by value. Two models that
        // differ only in which non-null callback they hold are equal, so no rebind happens.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (showBtn != that.showBtn) {
            return false;
        }
        return !((click == null) != (that.click == null));

    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener and the callback adds 1 when present, so equal models
        // always hash alike.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (showBtn ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only showBtn is printed, followed by the base description.
        return "RvItemShareDialogImMoreModel_{" +
                "showBtn_Boolean=" + showBtn +
                "}" + super.toString();
    }
}
