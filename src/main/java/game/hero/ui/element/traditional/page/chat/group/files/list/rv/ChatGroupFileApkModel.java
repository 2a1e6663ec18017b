/*
 * Describes one list row for an APK entry in a group file list, built with Epoxy. A controller
 * fills the model through chained setters, and addTo then checks that apkInfo, info and period
 * were all set. Epoxy creates an RvItemChatGroupFileApk in code and pushes the stored values onto
 * it. Every setter calls onMutation before storing, so Epoxy can reject changes once the model is
 * added. The pre- and post-bind checks catch any change made after adding. When the previous model
 * for the same row is given, bind pushes only the properties that differ.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list.rv;

import app.list.GroupFileListItem;
import app.list.ListItem;
import app.ui.time.PeriodData;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ChatGroupFileApkModel extends EpoxyModel<RvItemChatGroupFileApk> implements GeneratedModel<RvItemChatGroupFileApk> {
    /**
     * Bits 0, 1 and 2 record that setApkInfo, setInfo and setPeriod ran; addTo reads only these
     * three bits.
     */
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * These optional callbacks count in equals and hashCode only by being null or not, never by
     * identity.
     */
    private OnModelBoundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> boundListener;
    private OnModelUnboundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> unboundListener;
    private OnModelVisibilityStateChangedListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> visibilityChangedListener;
    private ListItem.Apk apkInfo;
    private GroupFileListItem info;
    private PeriodData period;
    /**
     * Optional and not tracked in assignedFlags, so an unset value binds as false.
     */
    private boolean showDelete = false;
    /**
     * Both click handlers are optional and default to null, so a row can be bound with no click
     * handling.
     */
    private View.OnClickListener delClickListener = null;
    private View.OnClickListener clickListener = null;

    @Override
    public ChatGroupFileApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Lets the row id come from a text key instead of a number.
     */
    public ChatGroupFileApkModel setSequenceId(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    protected int getViewType() {
        // Overridden because getDefaultLayout throws, so the layout id cannot serve as the view
        // type.
        return 0;
    }

    public ListItem.Apk getApkInfo() {
        return apkInfo;
    }

    public ChatGroupFileApkModel setApkInfo(ListItem.Apk apkInfo) {
        // Null is rejected before the flag is set, so a failed call leaves the model as it was.
        if (apkInfo == null) {
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.apkInfo = apkInfo;
        return this;
    }

    public GroupFileListItem getInfo() {
        return info;
    }

    public ChatGroupFileApkModel setInfo(GroupFileListItem info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.info = info;
        return this;
    }

    public ChatGroupFileApkModel setPeriod(PeriodData period) {
        if (period == null) {
            throw new IllegalArgumentException("period cannot be null");
        }
        this.assignedFlags.set(2);
        onMutation();
        this.period = period;
        return this;
    }

    public ChatGroupFileApkModel setShowDelete(boolean showDelete) {
        onMutation();
        this.showDelete = showDelete;
        return this;
    }

    /**
     * A null listener clears the stored listener. Any other listener is wrapped in WrappedEpoxyModelClickListener before it
     * is stored.
     */
    public ChatGroupFileApkModel setDelClickListener(OnModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener) {
        // onMutation runs even when the listener is only being cleared.
        onMutation();
        if (listener == null) {
            this.delClickListener = null;
        } else {
            // The wrapper adapts the model-aware listener into a View.OnClickListener the view can
            // hold.
            this.delClickListener = new WrappedEpoxyModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk>(listener);
        }
        return this;
    }

    public ChatGroupFileApkModel setClickListener(OnModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk>(listener);
        }
        return this;
    }

    @Override
    public void addTo(EpoxyController helper) {
        super.addTo(helper);
        // The required-value checks run after the model has been added. When several values are
        // missing, only the first is reported, in the order apkInfo, info, period. For example, a
        // model with only setInfo called fails with the setApkInfo message.
        addWithDebugValidation(helper);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        } else if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        } else if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setPeriod");
        }
    }

    @Override
    public void bind(RvItemChatGroupFileApk object) {
        // A full bind pushes all six values, including null listeners, so a recycled view loses
        // nothing from its last model.
        super.bind(object);
        object.setDelClick(this.delClickListener);
        object.setClick(this.clickListener);
        object.setApkInfo(this.apkInfo);
        object.setShowDelete(this.showDelete);
        object.setInfo(this.info);
        object.setPeriod(this.period);
    }

    @Override
    public void bind(RvItemChatGroupFileApk object, EpoxyModel previousModel) {
        // A previous model of another type gives no basis to compare against, so every value is
        // pushed.
        if (!(previousModel instanceof ChatGroupFileApkModel)) {
            bind(object);
            return;
        }
        ChatGroupFileApkModel that = (ChatGroupFileApkModel) previousModel;
        super.bind(object);
        // A listener is re-sent only when it appears or disappears. One non-null listener
        // replacing another is not re-sent, which matches equals.
        if ((this.delClickListener == null) != (that.delClickListener == null)) {
            object.setDelClick(this.delClickListener);
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClick(this.clickListener);
        }
        // Null-safe change test. A non-null value is pushed if it differs from the old one. A null
        // value is pushed only if the old value was non-null, and when both are null nothing is
        // sent.
        if (this.apkInfo != null) {
            if (!this.apkInfo.equals(that.apkInfo)) {
                object.setApkInfo(this.apkInfo);
            }
        } else if (that.apkInfo != null) {
            object.setApkInfo(this.apkInfo);
        }
        if (this.showDelete != that.showDelete) {
            object.setShowDelete(this.showDelete);
        }
        if (this.info != null) {
            if (!this.info.equals(that.info)) {
                object.setInfo(this.info);
            }
        } else if (that.info != null) {
            object.setInfo(this.info);
        }
        if (this.period != null) {
            if (!this.period.equals(that.period)) {
                object.setPeriod(this.period);
            }
        } else if (that.period != null) {
            object.setPeriod(this.period);
        }
    }

    @Override
    public void unbind(RvItemChatGroupFileApk object) {
        super.unbind(object);
        // The callback sees the view before its click handlers are removed.
        OnModelUnboundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // The handlers are cleared so a recycled view does not keep acting for this model.
        object.setDelClick(null);
        object.setClick(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFileApk object) {
        OnModelVisibilityStateChangedListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.visibilityChangedListener;
        if (listener != null) {
            // The callback runs before Epoxy's own visibility handling.
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemChatGroupFileApk object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatGroupFileApkModel)) return false;
        // The base class compares its own fields, such as the id, before the row properties are
        // checked.
        if (!super.equals(o)) return false;

        ChatGroupFileApkModel that = (ChatGroupFileApkModel) o;

        // Listeners count only by presence, so rebuilding a model with fresh listener objects does
        // not make it unequal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (period != null ? !period.equals(that.period) : that.period != null) return false;
        if (showDelete != that.showDelete) return false;
        if ((delClickListener == null) != (that.delClickListener == null)) return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Combines the same properties as equals with the factor 31, so equal models give equal
        // hashes. Epoxy's change checks compare this value.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // Reserved slot that always contributes 0
        result = 31 * result + 0;
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + (showDelete ? 1 : 0);
        result = 31 * result + (delClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemChatGroupFileApkModel_{" +
                "apkInfo_Apk=" + apkInfo +
                ", info_GroupFileListItem=" + info +
                ", period_PeriodData=" + period +
                ", showDelete_Boolean=" + showDelete +
                ", delClick_OnClickListener=" + delClickListener +
                ", click_OnClickListener=" + clickListener +
                "}" +
                super.toString();
    }

    @Override
    public RvItemChatGroupFileApk buildView(ViewGroup parent) {
        // Each row spans the parent's full width, and its height follows its content.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The view is built in code from the parent's context instead of being inflated from a
        // layout.
        RvItemChatGroupFileApk item = new RvItemChatGroupFileApk(parent.getContext());
        item.setLayoutParams(marginLayoutParams);
        return item;
    }

    @Override
    public void handlePostBind(RvItemChatGroupFileApk object, int position) {
        // The bound callback runs before validation, so a callback that changes the model fails
        // the check.
        OnModelBoundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFileApk object, int position) {
        // Rejects changes made between addTo and the bind that follows it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
