/*
 * Binds a SessionSettingModel to the session settings screen. The screen has a header with a
 * status bar, group-only rows for type, title and notice, keep-on-top and new-message-mute
 * switches, and rows for clearing history, reporting, blocking and a delete-friend or exit-group
 * action. The constructor caches the 22 tagged views and marks everything dirty. Calls to setVm
 * and changes to the model's four observable fields set bits in mDirtyFlags, and executeBindings
 * consumes those bits to decide which views to refresh. The session's runtime type (Group, User or
 * neither) selects the visibility, texts and click ids, and each row Click carries the session as
 * its tag.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.ui.binding.StatusBar;
import com.lanritra.ui.model.SessionSettingModel;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

/**
 * Dirty bit layout: 0x1 is the session field, 0x2 the group notice, 0x4 the mute flag, 0x8 the
 * keep-top flag, 0x10 a new vm and 0x20 full invalidation. Higher bits are set only on the local
 * copy inside executeBindings, to record which branch of an isGroup, isUser, blocked or system
 * test was taken.
 */
public class CsdkSessionSettingModelBindingImpl extends CsdkSessionSettingModelBinding {

    /**
     * Both are null, so mapBindings finds views only through their binding tags, with no included
     * layouts and no id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and fills a 22-slot array with the tagged views at indices 0 to 21,
     * which the private constructor then unpacks.
     */
    public CsdkSessionSettingModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CsdkSessionSettingModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields; ids 0 to 3 must match the updateRegistration
        // calls in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        // Each mboundViewN takes bindings[N], and the tag that mapBindings used to find it is
        // cleared because it is no longer needed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root so a later bind on the same view can find it;
        // invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough because 0x20 forces every branch of
        // executeBindings: all the masks it tests (0x31, 0x32, 0x34, 0x38, 0x3f) include it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; it resets the field to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false to report that this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.lanritra.ui.model.SessionSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lanritra.ui.model.SessionSettingModel Vm) {
        // Sets 0x10, which is part of the 0x31, 0x32, 0x34 and 0x38 masks, so the session, notice
        // and both switch states are re-read from the new model on the next bind.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable fires, with localFieldId being the slot given to
        // updateRegistration. Returning true makes the base class schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSession((androidx.databinding.ObservableField<com.lanritra.api.CSDKSession>) object, fieldId);
            case 1 :
                return onChangeVmGroupNotice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmNewMessageMuteEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSessionKeepTopEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSession(androidx.databinding.ObservableField<com.lanritra.api.CSDKSession> VmSession, int fieldId) {
        // Only BR._all counts as a change, which is the id ObservableField.set notifies with; any
        // other id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGroupNotice(androidx.databinding.ObservableField<java.lang.String> VmGroupNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNewMessageMuteEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmNewMessageMuteEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSessionKeepTopEnable(androidx.databinding.ObservableField<java.lang.Boolean> VmSessionKeepTopEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes that arrive during the bind
        // set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanritra.ui.model.SessionSettingModel vm = mVm;
        // 0x31 covers the session field, a new vm and full invalidation; anything that reads the
        // session or its type is rebuilt only when one of these is set.
        long sessionDirty = dirtyFlags & 0x31L;
        csdk.core.ui.binding.Click clickNewMessageMute;
        csdk.core.ui.binding.Click clickCleanChatHistory;
        csdk.core.ui.binding.Click clickKeepSessionTop;
        csdk.core.ui.binding.Click clickReport;
        csdk.core.ui.binding.Click clickNewMessageMuteNoAnimation;
        csdk.core.ui.binding.Click clickKeepSessionTopNoAnimation;
        if (sessionDirty != 0) {
            // Each Click is identified by the resource id of its row's string. They are rebuilt
            // whenever the session may have changed, and the session is attached as their tag
            // further down.
            clickNewMessageMute = Click.click().id(R.string.csdk_newMessageMute);
            clickCleanChatHistory = Click.click().id(R.string.csdk_cleanChatHistory);
            clickKeepSessionTop = Click.click().id(R.string.csdk_keepSessionTop);
            clickReport = Click.click().id(R.string.csdk_report);
            // The no-animation variants for the two switch rows are made only on full
            // invalidation, which is also the only time their views are bound in the 0x20 block
            // below.
            if ((dirtyFlags & 0x20L) != 0) {
                clickNewMessageMuteNoAnimation = clickNewMessageMute != null ? clickNewMessageMute.animation(false) : null;
                clickKeepSessionTopNoAnimation = clickKeepSessionTop != null ? clickKeepSessionTop.animation(false) : null;
            }
            else {
                clickNewMessageMuteNoAnimation = null;
                clickKeepSessionTopNoAnimation = null;
            }
        }
        else {
            clickReport = null;
            clickNewMessageMuteNoAnimation = null;
            clickNewMessageMute = null;
            clickCleanChatHistory = null;
            clickKeepSessionTop = null;
            clickKeepSessionTopNoAnimation = null;
        }
        com.lanritra.api.CSDKSession session;
        boolean isGroup;
        boolean isUser;
        boolean hasGroupNotice;
        csdk.core.ui.binding.Click clickCleanChatHistoryTag;
        boolean newMessageMuteEnable;
        int optionVisibility;
        boolean sessionKeepTopEnable;
        csdk.core.ui.binding.Click clickNewMessageMuteTag;
        csdk.core.ui.binding.Click clickKeepSessionTopTag;
        csdk.core.ui.binding.Click clickReportTag;
        java.lang.String groupNotice;
        int groupVisibility;
        if ((dirtyFlags & 0x3fL) != 0) {
            // The option row and the action text stay GONE unless the session is a User or a Group.
            optionVisibility = View.GONE;
            if (sessionDirty != 0) {
                // read vm.session
                androidx.databinding.ObservableField<com.lanritra.api.CSDKSession> vmSession = vm != null ? vm.getSession() : null;
                updateRegistration(0, vmSession);
                session = vmSession != null ? vmSession.get() : null;
                // instanceof is false for null, so a null model, field or value leaves both flags
                // false and the session is treated as neither Group nor User.
                isGroup = session instanceof com.lanritra.api.Group;
                isUser = session instanceof com.lanritra.api.user.User;
                if ((dirtyFlags & 0x400000L) != 0) {
                    dirtyFlags |= isGroup ? 0x200L : 0x100L;
                }
                // Records the isGroup outcome as bits: 0x20000 enables the system or non-system
                // group label below and 0x200000 the group title.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isGroup) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Records the isUser outcome the same way. 0x800 selects the delete-friend id and
                // 0x20000000 reading isBlocked from the User; otherwise 0x400 selects the
                // exit-group id and 0x400000 the exit-group text or an empty string.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isUser) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Each row Click gets the current session attached as its tag.
                clickReportTag = clickReport != null ? clickReport.tag(session) : null;
                clickCleanChatHistoryTag = clickCleanChatHistory != null ? clickCleanChatHistory.tag(session) : null;
                clickKeepSessionTopTag = clickKeepSessionTop != null ? clickKeepSessionTop.tag(session) : null;
                clickNewMessageMuteTag = clickNewMessageMute != null ? clickNewMessageMute.tag(session) : null;
                // Example: a Group makes both visibilities VISIBLE; a User gives groupVisibility
                // GONE but optionVisibility VISIBLE; a null session makes both GONE.
                groupVisibility = isGroup ? View.VISIBLE : View.GONE;
                optionVisibility = isGroup || isUser ? View.VISIBLE : View.GONE;
            }
            else {
                // These placeholders are never applied, because the views that use them are
                // written only under mask 0x31, which equals sessionDirty.
                clickReportTag = null;
                clickNewMessageMuteTag = null;
                isUser = false;
                isGroup = false;
                clickKeepSessionTopTag = null;
                session = null;
                optionVisibility = 0;
                clickCleanChatHistoryTag = null;
                groupVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read vm.groupNotice
                androidx.databinding.ObservableField<java.lang.String> vmGroupNotice = vm != null ? vm.getGroupNotice() : null;
                updateRegistration(1, vmGroupNotice);
                groupNotice = vmGroupNotice != null ? vmGroupNotice.get() : null;
                // Example: a null or "" notice has length 0, so hasGroupNotice is false and the
                // none-notice string is shown instead; "abc" is shown as is.
                hasGroupNotice = (groupNotice != null ? groupNotice.length() : 0) > 0;
                dirtyFlags |= hasGroupNotice ? 0x8000000L : 0x4000000L;
            }
            else {
                groupNotice = null;
                hasGroupNotice = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read vm.newMessageMuteEnable
                androidx.databinding.ObservableField<java.lang.Boolean> vmNewMessageMuteEnable = vm != null ? vm.getNewMessageMuteEnable() : null;
                updateRegistration(2, vmNewMessageMuteEnable);
                // safeUnbox turns a missing or null Boolean into false, so an absent model shows
                // both switches unselected.
                newMessageMuteEnable = ViewDataBinding.safeUnbox(vmNewMessageMuteEnable != null ? vmNewMessageMuteEnable.get() : null);
            }
            else {
                newMessageMuteEnable = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read vm.sessionKeepTopEnable
                androidx.databinding.ObservableField<java.lang.Boolean> vmSessionKeepTopEnable = vm != null ? vm.getSessionKeepTopEnable() : null;
                updateRegistration(3, vmSessionKeepTopEnable);
                sessionKeepTopEnable = ViewDataBinding.safeUnbox(vmSessionKeepTopEnable != null ? vmSessionKeepTopEnable.get() : null);
            }
            else {
                sessionKeepTopEnable = false;
            }
        }
        else {
            groupVisibility = 0;
            optionVisibility = 0;
            clickCleanChatHistoryTag = null;
            hasGroupNotice = false;
            clickReportTag = null;
            clickNewMessageMuteTag = null;
            isUser = false;
            isGroup = false;
            clickKeepSessionTopTag = null;
            session = null;
            groupNotice = null;
            newMessageMuteEnable = false;
            sessionKeepTopEnable = false;
        }
        csdk.core.ui.binding.Click clickBack;
        csdk.core.ui.binding.Click clickGroupNotice;
        // The back and group-notice Clicks carry no session tag and are bound only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            clickGroupNotice = Click.click().id(R.string.csdk_groupNotice);
            clickBack = Click.click().id(R.drawable.csdk_icon_back);
        }
        else {
            clickBack = null;
            clickGroupNotice = null;
        }
        boolean blocked;
        if ((dirtyFlags & 0x20000000L) != 0) {
            // The cast holds because 0x20000000 is set only when isUser was true.
            com.lanritra.api.user.User user = session != null ? (com.lanritra.api.user.User) session : null;
            blocked = user != null ? user.isBlocked() : false;
        }
        else {
            blocked = false;
        }
        // Ids chosen by the bits set above: exit-group when the session is not a User and
        // delete-friend when it is, or 0 otherwise.
        int actionTextId = (dirtyFlags & 0x400L) != 0 ? R.string.csdk_exitThisGroup : 0;
        java.lang.String actionText;
        // For a non-User session, the action text is the exit-group string if the session is a
        // Group and empty otherwise; a User's text is set in the 0x31 block.
        if ((dirtyFlags & 0x400000L) != 0) {
            actionText = isGroup ? mboundView21.getResources().getString(R.string.csdk_exitThisGroup) : "";
        }
        else {
            actionText = null;
        }
        int deleteFriendTextId = (dirtyFlags & 0x800L) != 0 ? R.string.csdk_deleteFriend : 0;
        if ((dirtyFlags & 0x32L) != 0) {
            // An empty or missing notice is replaced by the none-notice string.
            if (!hasGroupNotice) {
                groupNotice = mboundView7.getResources().getString(R.string.csdk_noneNotice);
            }
        }
        else {
            groupNotice = null;
        }
        java.lang.String groupType;
        java.lang.CharSequence title;
        if ((dirtyFlags & 0x220000L) != 0) {
            // The cast holds because 0x20000 and 0x200000 are set only for a Group. A system group
            // gets the first fixed label and any other group gets the second.
            com.lanritra.api.Group group = session != null ? (com.lanritra.api.Group) session : null;
            if ((dirtyFlags & 0x20000L) != 0) {
                boolean system = group != null ? group.isSystem() : false;
                dirtyFlags |= system ? 0x2000000L : 0x1000000L;
                groupType = system ? "\u5b98\u65b9\u7fa4" : "\u975e\u5b98\u65b9\u7fa4";
            }
            else {
                groupType = null;
            }
            if ((dirtyFlags & 0x200000L) != 0 && group != null) {
                title = group.getTitle();
            }
            else {
                title = null;
            }
        }
        else {
            groupType = null;
            title = null;
        }
        csdk.core.ui.binding.Click clickAction;
        java.lang.String blockText;
        if ((dirtyFlags & 0x31L) != 0) {
            // friends get "delete friend", groups get "exit group"
            if (isUser) {
                actionTextId = deleteFriendTextId;
            }
            if (!isGroup) {
                groupType = "";
                title = "";
            }
            if (isUser) {
                actionText = mboundView21.getResources().getString(R.string.csdk_deleteFriend);
            }
            if (!isUser) {
                blocked = false;
            }
            // 0x80 or 0x40 record the blocked outcome, selecting the cancel-block or add-block id
            // for clickBlock below.
            if (blocked) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
            }
            clickAction = Click.click().id(actionTextId);
            blockText = mboundView16.getResources().getString(blocked ? R.string.csdk_cancelBlock : R.string.csdk_addBlock);
        }
        else {
            groupType = null;
            clickAction = null;
            blockText = null;
            actionText = null;
            title = null;
            blocked = false;
        }
        int cancelBlockTextId = (dirtyFlags & 0x80L) != 0 ? R.string.csdk_cancelBlock : 0;
        int addBlockTextId = (dirtyFlags & 0x40L) != 0 ? R.string.csdk_addBlock : 0;
        long bindDirty = dirtyFlags & 0x31L;
        csdk.core.ui.binding.Click clickBlock;
        if (bindDirty != 0) {
            // Example: an unblocked User, any Group or a null session gets the add-block id and
            // text; a blocked User gets cancel-block.
            clickBlock = Click.click().id(!blocked ? addBlockTextId : cancelBlockTextId);
        }
        else {
            clickBlock = null;
        }
        // Parts applied only on full invalidation: click handlers for the header, both back icons,
        // the group notice and the two switches, plus the status bar styling on mboundView2.
        if ((dirtyFlags & 0x20L) != 0) {
            Click.setClickEnable(mboundView1, Click.click());
            Click.setClickEnable(mboundView11, clickCleanChatHistory);
            Click.setClickEnable(mboundView18, clickKeepSessionTopNoAnimation);
            StatusBar.setStatusBar(mboundView2,
                    StatusBar.statusBar(true, true)
                    .backgroundColor(getColorFromResource(mboundView2, R.color.csdk_statusBarBackground)));
            Click.setClickEnable(mboundView20, clickNewMessageMuteNoAnimation);
            Click.setClickEnable(mboundView3, clickBack);
            Click.setClickEnable(mboundView4, clickBack);
            Click.setClickEnable(mboundView6, clickGroupNotice);
        }
        // Every view derived from the session is written in one pass whenever a bit in 0x31 is
        // set.
        if (bindDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView10, groupType);
            Click.setClickEnable(mboundView12, clickCleanChatHistoryTag);
            mboundView13.setVisibility(optionVisibility);
            Click.setClickEnable(mboundView14, clickReportTag);
            Click.setClickEnable(mboundView15, clickBlock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView16, blockText);
            Click.setClickEnable(mboundView17, clickKeepSessionTopTag);
            Click.setClickEnable(mboundView19, clickNewMessageMuteTag);
            Click.setClickEnable(mboundView21, clickAction);
            mboundView21.setVisibility(optionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView21, actionText);
            mboundView5.setVisibility(groupVisibility);
            mboundView8.setVisibility(groupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView9, title);
        }
        // The selected state follows the keep-top and mute observables, independently of the
        // session.
        if ((dirtyFlags & 0x38L) != 0) {
            mboundView18.setSelected(sessionKeepTopEnable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            mboundView20.setSelected(newMessageMuteEnable);
        }
        // Uses the text computed above, so an empty notice shows the none-notice string.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView7, groupNotice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
