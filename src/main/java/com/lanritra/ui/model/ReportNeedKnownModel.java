/*
 * Backs the reporting notice screen: the back icon detaches its root, and every click, back or
 * not, counts as handled.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

public class ReportNeedKnownModel extends Model implements OnViewClick {

    private User mUser;

    public ReportNeedKnownModel(Api api) {
        super(api);
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_report_need_known_model;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
        }
        return true;
    }
}
