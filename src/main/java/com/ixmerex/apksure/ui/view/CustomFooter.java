/*
 * Formats the time once in the constructor, and setNoMoreData writes it into the title.
 * onStateChanged is muted while no-more is set, so the library's state texts do not overwrite that
 * title.
 */
package com.ixmerex.apksure.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The store lists' load-more footer; once the list has no more data it says when the store was last updated (updated_at, seconds). */
public class CustomFooter extends ClassicsFooter {
    private final String mUpdated;
    private boolean mNoMore;

    @SuppressLint("SimpleDateFormat")
    public CustomFooter(Context context, long updatedAt) {
        super(context);
        // updated_at is in seconds and Date takes milliseconds, hence the factor of 1000. A value
        // of 0 or less gives an empty string, and the title then gets no time.
        mUpdated = updatedAt > 0 ? "更新于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(updatedAt * 1000L)) : "";
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMore = noMoreData;
        super.setNoMoreData(noMoreData);
        if (noMoreData && !mUpdated.isEmpty()) mTitleText.setText("没有更多了 · " + mUpdated);
        // Always reports the call as handled.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMore) super.onStateChanged(layout, oldState, newState);
    }
}
