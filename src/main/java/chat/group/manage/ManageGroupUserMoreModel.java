/*
 * Shows a trailing "more" row in an Epoxy list, with a tip taken from a string resource and a
 * Kotlin no-argument click callback. No property is required, so addTo only performs the library's
 * debug validation. setTipRes stores a resource id, and the text is resolved with the view's
 * Context when the row is bound. A rebind against an earlier model of this class pushes only the
 * tip or click that changed. Unbinding clears the click.
 */
package chat.group.manage;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import game.hero.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupUserMore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model implementation for {@link RvItemManageGroupUserMore}.
 */
public class ManageGroupUserMoreModel extends EpoxyModel<RvItemManageGroupUserMore> implements GeneratedModel<RvItemManageGroupUserMore> {
    /**
     * These lifecycle listeners are only tested for null, and equality counts their presence only.
     */
    private OnModelBoundListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelBoundListener;
    private OnModelUnboundListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelVisibilityStateChangedListener;

    /**
     * Starts with no value; setTipRes stores a resource id in it, and toString(Context) turns that
     * id into text at bind time.
     */
    private StringAttributeData tip = new StringAttributeData(null);

    /**
     * The Kotlin function is handed straight to the view, with no wrapping; null means the row has
     * no click action.
     */
    private Function0<Unit> clickListener = null;

    public ManageGroupUserMoreModel setClick(Function0<Unit> click) {
        // The mutation is recorded before the field is replaced, so an edit made after the model
        // was added to a controller can be detected.
        this.onMutation();
        this.clickListener = click;
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageGroupUserMore viewHolder, int position) {
        OnModelBoundListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelBoundListener = this.onModelBoundListener;
        if(onModelBoundListener!=null){
            onModelBoundListener.onModelBound(this,viewHolder,position);
        }
        // Validation follows the bound listener, so a change made inside that callback is still
        // reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemManageGroupUserMore view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void bind(RvItemManageGroupUserMore view, EpoxyModel previouslyBoundModel) {

        // Any other previous model class gets a full bind, because there is nothing to compare
        // against.
        if (!(previouslyBoundModel instanceof ManageGroupUserMoreModel)) {
            bind(view);
            return;
        }

        ManageGroupUserMoreModel that = (ManageGroupUserMoreModel) previouslyBoundModel;

        super.bind(view);

        // Both flags are true when the callback is null, so setClick runs only when presence
        // differs; replacing one non-null function with another is treated as unchanged.
        boolean isClickSet = clickListener == null;
        boolean wasClickSet = that.clickListener == null;
        if (isClickSet != wasClickSet) {
            view.setClick(clickListener);
        }
        // The tip is compared as StringAttributeData, and it is resolved to a String and pushed
        // only when it differs.
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            view.setTip(tip.toString(view.getContext()));
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void bind(RvItemManageGroupUserMore view) {
        super.bind(view);
        view.setClick(clickListener);
        // The tip is resolved on every full bind with the view's own Context, so the resources of
        // the current configuration are used.
        view.setTip(tip.toString(view.getContext()));
    }

    @Override
    public RvItemManageGroupUserMore buildView(ViewGroup parent) {
        RvItemManageGroupUserMore newView = new RvItemManageGroupUserMore(parent.getContext());
        // The row spans the parent's width (MATCH_PARENT) and wraps its content in height
        // (WRAP_CONTENT).
        newView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return newView;
    }


    @Override
    public ManageGroupUserMoreModel id(long id) {
        super.id(id);
        return this;
    }

    public ManageGroupUserMoreModel idString(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }



    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupUserMore view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupUserMore view) {
        OnModelVisibilityStateChangedListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if(onModelVisibilityStateChangedListener!=null){
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this,view,visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public ManageGroupUserMoreModel setTipRes(@StringRes int res) {
        onMutation();
        // Only the resource id is stored at this point; no Context is needed until bind.
        tip.setValue(res);
        return this;
    }


    @Override
    public void unbind(RvItemManageGroupUserMore view) {
        super.unbind(view);
        OnModelUnboundListener<ManageGroupUserMoreModel, RvItemManageGroupUserMore> onModelUnboundListener = this.onModelUnboundListener;
        if(onModelUnboundListener!=null){
            onModelUnboundListener.onModelUnbound(this,view);
        }

        // The callback is dropped after the unbound listener has run, so a recycled view holds no
        // reference to this model's function.
        view.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManageGroupUserMoreModel)) return false;
        if (!super.equals(o)) return false;

        ManageGroupUserMoreModel that = (ManageGroupUserMoreModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;

        // Equality depends on the tip and on whether each listener or callback is present.
        if (tip != null ? !tip.equals(that.tip) : that.tip != null)
            return false;
        if ((clickListener == null) != (that.clickListener == null)) {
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
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the tip; the click callback and listeners are left out.
        return "RvItemManageGroupUserMoreModel_{" +
                "tip_StringAttributeData=" + tip +
                "}" + super.toString();
    }


}
