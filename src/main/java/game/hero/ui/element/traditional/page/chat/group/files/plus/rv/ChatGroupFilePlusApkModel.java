/*
 * Describes one row of a RecyclerView list: an Epoxy model that shows either a local group-file
 * entry or an APK entry, along with a load status and a button click. Each setter records in
 * assignedFlags which field it filled. The two info setters cancel each other, so at most one info
 * source is active. addTo refuses a model that lacks a status or an info. The two-argument bind
 * compares against the previously bound model and pushes only changed values to the view. The
 * one-argument bind pushes every value.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.rv;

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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.groupfile.GroupFilePlusLocalInfo;
import game.hero.data.entity.apk.simple.SimpleApkInfo6;
import ui.state.LoadState;

import java.util.BitSet;

/**
 * 聊天-群板块-文件，其他-列表项内容（APK）
 * */
public class ChatGroupFilePlusApkModel extends EpoxyModel<RvItemChatGroupFilePlusApk> implements GeneratedModel<RvItemChatGroupFilePlusApk> {
    /**
     * 是否为本地信息，
     * 若是则取用 {@link #localInfo}；
     * 若否，则取用 {@link #apkInfo}；
     * */
    private GroupFilePlusLocalInfo localInfo;

    /**
     * The APK source, read only while bit 1 of assignedFlags is set; setLocalInfo nulls it.
     */
    private SimpleApkInfo6 apkInfo;

    /**
     * Required before addTo; setStatus rejects null and sets bit 3.
     */
    private LoadState status;

    /**
     * Holds the caller's OnModelClickListener wrapped as a plain View listener; null means no
     * listener.
     */
    private View.OnClickListener btnClick = null;

    /**
     * Epoxy calls this when the view was last bound to another model, so only differences are
     * written to the view. If the old model is of another class, nothing can be compared and the
     * full bind runs instead.
     */
    @Override
    public void bind(RvItemChatGroupFilePlusApk view, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ChatGroupFilePlusApkModel)){
            bind(view);
            return;
        }

        ChatGroupFilePlusApkModel that = (ChatGroupFilePlusApkModel)previouslyBoundModel;
        super.bind(view);

        // Listeners are compared by presence only, so the view is updated only when one side has a
        // listener and the other does not.
        if (((btnClick == null) != (that.btnClick == null))) {
            view.setBtnClick(btnClick);
        }

        if (status != null ? !status.equals(that.status) : that.status != null) {
            view.setStatus(status);
        }

        // Bit 0 means localInfo is the active source. The return skips the apkInfo check, because
        // the setters never leave bits 0 and 1 set together. Example: the old model used apkInfo
        // (bit 1) and this one uses localInfo (bit 0). that.assignedFlags.get(0) is false, so
        // setInfo(localInfo) runs.
        if (assignedFlags.get(0)) {
            if (that.assignedFlags.get(0)
                    && (localInfo != null ? localInfo.equals(that.localInfo) : that.localInfo == null)){
                return;
            }
            view.setInfo(localInfo);
            return;
        }

        // Reached only when localInfo is not active. The view is updated unless the old model also
        // used apkInfo with an equal value.
        if (assignedFlags.get(1)) {
            if (that.assignedFlags.get(1)
                    && (apkInfo != null ? apkInfo.equals(that.apkInfo) : that.apkInfo == null)){
                return;
            }
            view.setInfo(apkInfo);
        }
    }

    /**
     * Clearing first makes a null argument remove the listener. A non-null one is wrapped so the
     * callback receives this model and the view.
     */
    public ChatGroupFilePlusApkModel setBtnClick(OnModelClickListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> value) {
        onMutation();
        btnClick = null;
        if (value != null) {
            btnClick = new WrappedEpoxyModelClickListener<>(value);
        }
        return this;
    }

    /**
     * Creates the row view in code at full parent width and content height, so no layout resource
     * is inflated.
     */
    @Override
    public RvItemChatGroupFilePlusApk buildView(ViewGroup parent) {
        RvItemChatGroupFilePlusApk rvItemChatGroupFilePlus= new RvItemChatGroupFilePlusApk(parent.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvItemChatGroupFilePlus.setLayoutParams(lp);
        return rvItemChatGroupFilePlus;
    }

    /**
     * Runs after binding. It notifies any bound listener, then checks that the bind call did not
     * change the model.
     */
    @Override
    public void handlePostBind(RvItemChatGroupFilePlusApk object, int position) {
        OnModelBoundListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model was mutated after it was added to the controller and before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFilePlusApk object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ChatGroupFilePlusApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from a CharSequence key, which Epoxy turns into a long id.
     */
    public ChatGroupFilePlusApkModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    private com.airbnb.epoxy.OnModelBoundListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> boundListener;

    private com.airbnb.epoxy.OnModelUnboundListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> unboundListener;

    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> visibilityListener;


    /**
     * Bit 0 is set while localInfo is active, bit 1 while apkInfo is active, and bit 3 once status
     * is set. addTo reads them to enforce required values.
     */
    private final BitSet assignedFlags = new BitSet(4);

    /**
     * Rejects null, then switches the active source to the APK. onMutation runs before the write
     * so Epoxy's validation can catch changes made after the model was added.
     */
    public ChatGroupFilePlusApkModel setApkInfo(SimpleApkInfo6 info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(1);
        assignedFlags.clear(0);
        localInfo = null;

        onMutation();

        this.apkInfo = info;
        return this;
    }

    /**
     * Mirror of setApkInfo: makes localInfo the active source and drops any APK info.
     */
    public ChatGroupFilePlusApkModel setLocalInfo(GroupFilePlusLocalInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        assignedFlags.clear(1);
        apkInfo = null;

        onMutation();

        this.localInfo = info;
        return this;
    }

    public GroupFilePlusLocalInfo getLocalInfo() {
        return localInfo;
    }

    public SimpleApkInfo6 getApkInfo() {
        return apkInfo;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int viewportWidth, int viewportHeight, RvItemChatGroupFilePlusApk object) {
        super.onVisibilityChanged(dx, dy, viewportWidth, viewportHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFilePlusApk object) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public LoadState getStatus() {
        return status;
    }

    /**
     * Rejects null and marks status as assigned for the addTo check.
     */
    public ChatGroupFilePlusApkModel setStatus(LoadState status) {
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        assignedFlags.set(3);
        onMutation();
        this.status = status;
        return this;
    }

    /**
     * Clears the view's button listener so a recycled view does not keep calling back into this
     * model.
     */
    @Override
    public void unbind(RvItemChatGroupFilePlusApk object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<ChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setBtnClick(null);
    }

    /**
     * Throws IllegalStateException if status was never set, or if neither setApkInfo nor
     * setLocalInfo was called.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
        if (!assignedFlags.get(0) && !assignedFlags.get(1)){
            throw new IllegalStateException("A value is required for info");
        }
    }

    /**
     * Always throws, since buildView supplies the view directly.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full span count makes the row fill a whole grid line.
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
     * Epoxy uses this to decide whether a row changed. Listeners count only by whether they are
     * set, while info values and status are compared with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChatGroupFilePlusApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChatGroupFilePlusApkModel that = (ChatGroupFilePlusApkModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        if (localInfo != null ? !localInfo.equals(that.localInfo) : that.localInfo != null) {
            return false;
        }

        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            return false;
        }

        if ((btnClick == null) != (that.btnClick == null)) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals: listeners add 1 or 0, and data fields add their own hash codes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (localInfo != null ? localInfo.hashCode() : 0);
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (btnClick != null ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemChatGroupFilePlusApkModel_{"
                + "info_GroupFilePlusLocalInfo=" + localInfo
                + ", info_SimpleApkInfo6=" + apkInfo
                + ", btnClick_OnClickListener=" + btnClick
                + ", status_GroupFilePlusStatus=" + status
                + "}"
                + super.toString();
    }

    /**
     * Full bind, used on first bind or when the old model cannot be diffed. It picks localInfo
     * when bit 0 is set and otherwise apkInfo.
     */
    @Override
    public void bind(RvItemChatGroupFilePlusApk object) {
        super.bind(object);
        object.setBtnClick(btnClick);
        object.setStatus(status);

        if (assignedFlags.get(0)) {
            object.setInfo(localInfo);
        } else {
            object.setInfo(apkInfo);
        }
    }
}
