/*
 * Describes one update-record row for Epoxy: an UpdateRecord, a button InstallState and a button
 * click listener, applied to an RvItemManageRecordUpdate view. updateInfo and btnStatus reject
 * null and set bits 0 and 1 of setFlags, and addTo requires both bits. When the previous model is
 * a RecordUpdateModel, only changed values reach the view. The click listener is pushed only when
 * it switches between null and non-null. equals and hashCode look at listeners by presence only.
 */
package game.hero.ui.element.traditional.page.manage.record.rv;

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

import java.util.BitSet;

import app.install.InstallState;
import model.UpdateRecord;

public class RecordUpdateModel extends EpoxyModel<RvItemManageRecordUpdate>
        implements GeneratedModel<RvItemManageRecordUpdate> {

    /**
     * Required record, marked by setFlags bit 0 through updateInfo.
     */
    private UpdateRecord info;

    /**
     * Required button state, marked by setFlags bit 1 through btnStatus.
     */
    private InstallState btnStatus;

    /**
     * Wrapped click listener or null; only its presence is compared.
     */
    private View.OnClickListener btnClick = null;


    /**
     * Diff bind: status and info are pushed only when they differ by null-safe equals. A previous
     * model of another type gets a full bind instead.
     */
    @Override
    public void bind(RvItemManageRecordUpdate view, EpoxyModel previousModel) {
        if (!(previousModel instanceof RecordUpdateModel)) {
            bind(view);
            return;
        }
        RecordUpdateModel that = (RecordUpdateModel) previousModel;
        super.bind(view);
        if (btnStatus != null ? !btnStatus.equals(that.btnStatus) : that.btnStatus != null) {
            view.setBtnStatus(btnStatus);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            view.setInfo(info);
        }
        // Two different non-null listeners cause no setBtnClick call; only a null/non-null switch
        // does.
        if ((btnClick == null) != (that.btnClick == null)) {
            view.setBtnClick(btnClick);
        }
    }

    /**
     * Stores the optional bound callback that handlePostBind invokes; onMutation runs first, as
     * with every setter here.
     */
    public RecordUpdateModel bindListener(OnModelBoundListener<RecordUpdateModel, RvItemManageRecordUpdate> boundListener
    ) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    private OnModelBoundListener<RecordUpdateModel, RvItemManageRecordUpdate> boundListener;

    public RecordUpdateModel unbindListener(OnModelUnboundListener<RecordUpdateModel, RvItemManageRecordUpdate> unbindListener
    ) {
        onMutation();
        this.unbindListener =  unbindListener;
        return this;
    }

    private OnModelUnboundListener<RecordUpdateModel, RvItemManageRecordUpdate> unbindListener;

    /**
     * Runs after bind. It gives the bound listener the adapter position, then checks the model was
     * not changed during binding.
     */
    @Override
    public void handlePostBind(RvItemManageRecordUpdate object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks the model was not changed between being added and being bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemManageRecordUpdate object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Wraps the model-aware listener into a View.OnClickListener for the button; null clears it.
     */
    public RecordUpdateModel clickListener(OnModelClickListener<RecordUpdateModel, RvItemManageRecordUpdate> clickListener

    ) {
        onMutation();
        if (clickListener == null) {
            this.btnClick = null;
        } else {
            this.btnClick =
                    new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public RecordUpdateModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecordUpdateModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * A null record throws before bit 0 is set, so a rejected call leaves the model unchanged.
     */
    public RecordUpdateModel updateInfo(UpdateRecord data) {
        if (data == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(0);
        onMutation();
        this.info = data;
        return this;
    }

    public UpdateRecord getUpdateInfo() {
        return info;
    }

    /**
     * A null state throws; otherwise bit 1 records that the required status was given.
     */
    public RecordUpdateModel btnStatus(InstallState btnStatus) {
        if (btnStatus == null) {
            throw new IllegalArgumentException("btnStatus cannot be null");
        }
        setFlags.set(1);
        onMutation();
        this.btnStatus = btnStatus;
        return this;
    }


    public InstallState getBtnStatus() {
        return btnStatus;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageRecordUpdate view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The optional listener runs before the base class handles the state change.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageRecordUpdate view) {
        if (visibilityStateListener != null) {
            visibilityStateListener
                    .onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);

    }

    private OnModelVisibilityStateChangedListener<RecordUpdateModel, RvItemManageRecordUpdate> visibilityStateListener;

    /**
     * After the unbind listener runs, the button listener is cleared so a recycled view stops
     * calling into this model.
     */
    @Override
    public void unbind(RvItemManageRecordUpdate view) {
        super.unbind(view);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
        view.setBtnClick(null);
    }

    /**
     * After registering with the controller, throws IllegalStateException if btnStatus (bit 1) or
     * updateInfo (bit 0) was never set. btnStatus is checked first.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setBtnStatus");
        }
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Builds the row in code with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
     */
    @Override
    public RvItemManageRecordUpdate buildView(   ViewGroup parent) {
        RvItemManageRecordUpdate view = new RvItemManageRecordUpdate(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Equal only if the base fields, listener presence, info, btnStatus and click-listener
     * presence all match.
     */
    @Override
    public boolean equals(  Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordUpdateModel)) return false;
        if (!super.equals(o)) return false;

        RecordUpdateModel that = (RecordUpdateModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;

        if ((unbindListener == null) != (that.unbindListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if (btnStatus != null ? !btnStatus.equals(that.btnStatus) : that.btnStatus != null) {
            return false;
        }
        return (btnClick == null) == (that.btnClick == null);
    }

    /**
     * Follows the fields compared by equals, with 1/0 for listener presence, keeping hashes
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        // empty slot that always contributes 0
        result = 31 * result;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (btnStatus != null ? btnStatus.hashCode() : 0);
        result = 31 * result + (btnClick == null ? 0 : 1);
        return result;
    }

    @Override
    public   String toString() {
        return "RvItemManageRecordUpdateModel_{"
                + "info_UpdateRecordItem=" + info
                + ", btnStatus_ApkBtnStatus=" + btnStatus
                + ", btnClick_OnClickListener=" + btnClick
                + "}"
                + super.toString();
    }

    /**
     * Bits 0 and 1 record that info and btnStatus were set; addTo checks both.
     */
    private final BitSet setFlags = new BitSet(3);

    /**
     * Full bind pushes status, info and click listener unconditionally, used when no comparable
     * previous model exists.
     */
    @Override
    public void bind(RvItemManageRecordUpdate view) {
        super.bind(view);
        view.setBtnStatus(btnStatus);
        view.setInfo(info);
        view.setBtnClick(btnClick);
    }

}
