/*
 * Group session model that, on every session change, records whether the signed-in user created
 * the group and hides the APK-send control. It supplies the group session layout as its view.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.Group;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.ui.OnViewClick;
import com.misaza.builder.R;

public class GroupSessionModel extends SessionModel<Group> implements OnViewClick,
        OnEventChange {
    /**
     * Holds the comparison result from onSessionChanged. It starts false before the first session
     * is set.
     */
    private final ObservableField<Boolean> mSelfGroup = new ObservableField<Boolean>(false);
    private final ObservableField<Integer> mApkSendVisibility = new ObservableField<Integer>(View.GONE);

    public GroupSessionModel(Api api) {
        super(api);
    }

    @Override
    void onSessionChanged(Group session, Group oldSession) {
        super.onSessionChanged(session, oldSession);
        String creator = session != null ? session.getCreator() : null;
        String thisUser = getAuthedUserId();
        // Both ids must be non-null and equal exactly, so a missing creator or user id always
        // counts as not the user's own group.
        boolean selfGroup = creator != null && thisUser != null && creator.equals(thisUser);
        mSelfGroup.set(selfGroup);
        // Reset to GONE on every change, including a change to a null session, so any earlier
        // visibility does not carry over.
        mApkSendVisibility.set(View.GONE);
    }

    public ObservableField<Integer> getSendApkVisibility() {
        return mApkSendVisibility;
    }

    @Override
    public final Object onResolveModelView(final Context context) {
        return R.layout.csdk_group_session_model;
    }
}
