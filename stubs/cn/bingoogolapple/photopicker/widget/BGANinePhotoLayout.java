/*
 * Shows up to nine photo paths from setData in a three-column grid of 96dp Glide-loaded squares,
 * only the first three until setIsExpand(true) and flushItems; a tap stores its position, then
 * calls onClickExpand for the last shown cell while photos stay hidden, else onClickNinePhotoItem.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BGAPhotoPicker's nine-photo grid (bga-photopicker: the served 1.1.9 is built on the
 * old support library and can't run beside AndroidX): up to nine photos (three when not expanded)
 * in a three-column grid; a tap tells the delegate which photo was clicked.
 */
public class BGANinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, android.view.View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, android.view.View view, int position, String model, List<String> models);
    }

    private final ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private boolean mExpand;
    private int mCurrentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData.clear();
        if (photos != null) mData.addAll(photos.size() > 9 ? photos.subList(0, 9) : photos);
        flushItems();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void setIsExpand(boolean expand) {
        mExpand = expand;
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    public String getCurrentClickItem() {
        return mCurrentClickItemPosition < mData.size() ? mData.get(mCurrentClickItemPosition) : null;
    }

    /** Lays the photos out again (after setData or expanding). */
    public void flushItems() {
        removeAllViews();
        int shown = mExpand ? mData.size() : Math.min(3, mData.size());
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < shown; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            Glide.with(image).load(mData.get(i)).into(image);
            image.setOnClickListener(v -> {
                mCurrentClickItemPosition = position;
                if (mDelegate == null) return;
                if (!mExpand && position == shown - 1 && mData.size() > shown) {
                    mDelegate.onClickExpand(this, v, position, mData.get(position), mData);
                } else {
                    mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
                }
            });
        }
    }
}
