/*
 * Describes one selectable row in a user-management dialog list: an Epoxy model holding an int
 * info, a checked flag and a click listener. Callers fill it through the chained setters declared
 * in ManageUserSelectModelBuilder. Every field has a default (0, false, no listener), so addTo
 * requires nothing. The two-argument bind compares against the previously bound model and sends
 * only changed fields to the view. Any setter call after the model was added is caught by
 * onMutation and the pre- and post-bind checks.
 */
package game.hero.ui.element.traditional.page.chat.manage.user.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class DialogManageUserSelectModel extends EpoxyModel<RvItemDialogManageUserSelect> implements GeneratedModel<RvItemDialogManageUserSelect>, ManageUserSelectModelBuilder {
    /**
     * Passed unchanged to the view's setInfo; 0 until setInfo is called.
     */
    private int info = 0;

    private boolean checked = false;

    private View.OnClickListener click = null;

    /**
     * Diff bind: with an earlier model of this class, only fields that differ are written to the
     * view. Otherwise the full bind runs.
     */
    @Override
    public void bind(RvItemDialogManageUserSelect view, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof DialogManageUserSelectModel)){
            bind(view);
            return;
        }

        DialogManageUserSelectModel that = (DialogManageUserSelectModel)previouslyBoundModel;
        super.bind(view);

        // The click listener is compared by presence, so the view hears of it only when one side
        // has a listener and the other does not.
        if (((click == null) != (that.click == null))) {
            view.setClick(click);
        }

        if (checked != that.checked) {
            view.setChecked(checked);
        }
        if (info != that.info) {
            view.setInfo(info);
        }
    }

    /**
     * Builds the row in code at full parent width and content height.
     */
    @Override
    public RvItemDialogManageUserSelect buildView(ViewGroup parent) {
        RvItemDialogManageUserSelect rvItemContacts= new RvItemDialogManageUserSelect(parent.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvItemContacts.setLayoutParams(lp);
        return rvItemContacts;
    }

    private com.airbnb.epoxy.OnModelBoundListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> boundListener;

    private com.airbnb.epoxy.OnModelUnboundListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> unboundListener;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> visibilityListener;

    /**
     * Notifies any bound listener, then verifies that binding left the model unchanged.
     */
    @Override
    public void handlePostBind(RvItemDialogManageUserSelect object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<DialogManageUserSelectModel,RvItemDialogManageUserSelect> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemDialogManageUserSelect object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DialogManageUserSelectModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds one Epoxy id from several numbers, so a row can be keyed by more than one value.
     */
    @Override
    public DialogManageUserSelectModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public int getInfo() {
        return info;
    }

    /**
     * onMutation runs before each write so changes made after addTo are reported.
     */
    @Override
    public DialogManageUserSelectModel setInfo(int info) {
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public DialogManageUserSelectModel setChecked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    /**
     * Null removes the listener. Otherwise the callback is wrapped so it receives this model and
     * its view.
     */
    @Override
    public DialogManageUserSelectModel setClick(OnModelClickListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> value) {
        onMutation();
        click = null;
        if (value != null) {
            click = new WrappedEpoxyModelClickListener<>(value);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int viewportWidth, int viewportHeight, RvItemDialogManageUserSelect object) {
        super.onVisibilityChanged(dx, dy, viewportWidth, viewportHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemDialogManageUserSelect object) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DialogManageUserSelectModel,RvItemDialogManageUserSelect> listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Removes the click listener from the view so a recycled row does not act on this model.
     */
    @Override
    public void unbind(RvItemDialogManageUserSelect object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<DialogManageUserSelectModel,RvItemDialogManageUserSelect> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    /**
     * Only adds the model with debug validation; there are no required-field checks.
     */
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

    /**
     * Full-width span in a grid layout.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Listeners are compared only by whether each is set; info and checked are compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DialogManageUserSelectModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DialogManageUserSelectModel that = (DialogManageUserSelectModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        if (info !=that.info){
            return false;
        }

        if (checked != that.checked) {
            return false;
        }

        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    /**
     * Worked example: two models that differ only in checked differ by exactly 31 in the result,
     * because the checked term is multiplied once more when the click term is folded in.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + info;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemDialogManageUserSelectModel_{"
                + "info_Int=" + info
                + ", checked_Boolean=" + checked
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }

    /**
     * Full bind pushes all three fields, for first binds or when no comparable earlier model
     * exists.
     */
    @Override
    public void bind(RvItemDialogManageUserSelect object) {
        super.bind(object);
        object.setClick(click);
        object.setChecked(checked);
        object.setInfo(info);
    }
}
