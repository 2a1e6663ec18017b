package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Stand-in for SmartRefreshLayout's classic header (refresh-header-classic is not served): a
 * line of text that follows the refresh state.
 */
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(0, 24, 0, 24);
        mTitle.setText("Pull down to refresh");
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                mTitle.setText("Release to refresh");
                break;
            case Refreshing:
            case RefreshReleased:
                mTitle.setText("Refreshing...");
                break;
            default:
                mTitle.setText("Pull down to refresh");
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitle.setText(success ? "Refreshed" : "Refresh failed");
        // A fixed 300 ms before the layout closes; the library's classic header returns its finish
        // duration instead, 500 ms unless set otherwise.
        return 300;
    }
}
