/*
 * Backs the menu where a report reason is picked. The need-to-know entry opens a full-size,
 * non-cancelable dialog with the reporting notice. Each of the five reason entries opens the same
 * kind of dialog with a new report input form. For those entries, the click result is whether
 * show() returned a non-null value. Back closes this menu, and any other id counts as handled
 * without doing anything.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanritra.api.Api;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

import csdk.core.ui.dialog.MDialog;

/**
 * 用于提供举报面板的菜单用户选择。
 */
public class ReportModel extends Model implements OnViewClick {

    private Object mUser = null;

    public ReportModel(Api api, Object user) {
        super(api);

        mUser = user;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_report_model;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
            return true;
        }

        if (viewId == R.string.csdk_reportNeeKnown) {
            MDialog dialog = new MDialog(getContext());
            dialog.immersive();
            dialog.setContentView(new ReportNeedKnownModel(getApi()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.fullscreen(false);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog.show() != null;
        }
        else if (viewId == R.string.csdk_reportFraud
                || viewId == R.string.csdk_reportDiscrimination
                || viewId == R.string.csdk_reportSensitivity
                || viewId == R.string.csdk_reportViolence
                || viewId == R.string.csdk_reportSex) {
            // All five reasons open the same form; which reason was clicked is not passed to
            // ReportInputModel.
            MDialog dialog = new MDialog(getContext());
            dialog.immersive();
            dialog.setContentView(new ReportInputModel(getApi()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.fullscreen(false);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog.show() != null;
        }

        return true;
    }
}
