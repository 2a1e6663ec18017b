/*
 * Backs a report form with a length-capped text box, a live "count/max" summary, and a list of
 * picked images. A property callback on the text field trims over-long input and refreshes the
 * summary, and attaching the root refreshes it once more so it shows before any typing. Clicks add
 * images through a picker that is asked for the room left out of four, remove an image by its Uri
 * tag, or submit. Submitting only shows a success toast and closes the form. A long click on an
 * image background turns on delete mode in the image adapter.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.ui.OnViewLongClick;
import com.lanritra.api.user.User;
import com.lanritra.core.ui.Model;
import com.lanritra.ui.adapter.ReportImageInputListAdapter;
import com.misaza.builder.R;

import csdk.core.image.select.MatisseActivity;

public class ReportInputModel extends Model implements OnViewClick, OnViewLongClick {

    /**
     * Text such as "12/200": the current input length over mMaxWords.
     */
    private final ObservableField<String> mWordInputSummery;
    private final ObservableField<String> mWordInput;

    /**
     * 举报输入框的最大字符数。
      */
    private final int mMaxWords;

    private User mUser;

    /**
     * Holds the picked images; its size sets how many more the picker is asked for.
     */
    private final ReportImageInputListAdapter mImageAdapter;

    public ReportInputModel(Api api) {
        super(api);
        mWordInputSummery = new ObservableField<>();
        mWordInput = new ObservableField<>();

        mImageAdapter = new ReportImageInputListAdapter();

        mMaxWords = 200;

        // Setting the trimmed value fires this callback again. The early return skips the summary
        // on the first pass, and the second pass, now within the limit, updates it; for example,
        // 205 characters become 200 and the summary reads "200/200".
        mWordInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String wordInput = mWordInput.get();
                if (wordInput != null && wordInput.length() > mMaxWords) {
                    mWordInput.set(wordInput.substring(0, mMaxWords));
                    return;
                }
                updateWordInputSummery();
            }
        });
    }

    @Override
    protected void onRootAttached(String event) {
        super.onRootAttached(event);

        updateWordInputSummery();
    }

    private void updateWordInputSummery() {
        String wordInput = mWordInput.get();
        // Null input counts as zero, giving "0/200".
        mWordInputSummery.set((wordInput != null ? wordInput.length() : 0)
                + "/" + mMaxWords);
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
            return true;
        }

        if (viewId == R.string.csdk_submit) {
            // The success template is filled with the submit label before the form closes.
            toast(getText(R.string.csdk_whichSucceed, getText(R.string.csdk_submit)));
            detachRoot("While report view click.");
            return true;
        }

        if (viewId == R.drawable.csdk_report_input_image_add) {
            // Asks for 4 minus the current count; for example, with one image the picker is asked
            // for three. A negative size counts as zero. The click result is whatever launch
            // returns.
            boolean result = MatisseActivity.launch(getContext(), 4
                            - Math.max(0, mImageAdapter.getDataSize()), (code, data) -> {
                if (code == Code.CODE_SUCCEED) {
                    if (data != null && data.size() > 0) {
                        // Picked items are appended; a failed or empty pick changes nothing.
                        mImageAdapter.addAllItems(data, true, "");
                    }
                }
            }, "While image add view click.");
            return result;
        }
        // 删除图片视图点击
        else if (viewId == R.drawable.csdk_icon_item_delete) {
            // Only a Uri tag identifies the image to remove; other tags are ignored, but the click
            // still counts as handled.
            if (tag != null && tag instanceof Uri) {
                mImageAdapter.removeItem(tag, "");
            }
            return true;
        }

        // Any other id also counts as handled.
        return true;
    }

    @Override
    public boolean onLongClicked(int viewId, View view, Object tag) {
        // 如果是图片背景区域则激活删除 。
        if (viewId == R.drawable.csdk_item_report_input_image_bg) {
            // Only turns delete mode on; nothing in this model turns it off.
            mImageAdapter.enableDelete(true);
        }
        return true;
    }

    /**
     * 获取图片适配器。
     * @return 图片区域适配器。
     */
    public final ReportImageInputListAdapter getImageAdapter() {
        return mImageAdapter;
    }

    public final ObservableField<String> getWordInputSummery() {
        return mWordInputSummery;
    }

    public final ObservableField<String> getWordInput() {
        return mWordInput;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_report_input_model;
    }
}
