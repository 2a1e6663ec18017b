package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker's photo preview (bga-photopicker 1.1.9, the served version, needs the
 * old support library): shows the current photo of the list it is given, full screen; a tap moves
 * to the next one. IntentBuilder makes its intent as the library's does.
 */
public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_SAVE_DIR = "EXTRA_SAVE_PHOTO_DIR";

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File dir) {
            // The stub never reads this directory back, so it offers no saving. The library's
            // preview shows a download button when a directory is set.
            mIntent.putExtra(EXTRA_SAVE_DIR, dir);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            return previewPhotos(photos);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            mIntent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            mIntent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    private ArrayList<String> mPhotos;
    private int mPosition;
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (mPhotos == null) mPhotos = new ArrayList<>();
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mImage = new ImageView(this);
        mImage.setBackgroundColor(0xFF000000);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap steps to the next photo, wrapping around to the first. The library's preview moves
        // between photos by swiping a pager instead.
        mImage.setOnClickListener(v -> {
            if (mPhotos.isEmpty()) return;
            mPosition = (mPosition + 1) % mPhotos.size();
            show();
        });
        setContentView(mImage);
        show();
    }

    private void show() {
        if (mPosition < mPhotos.size()) Glide.with(this).load(mPhotos.get(mPosition)).into(mImage);
        setTitle((mPosition + 1) + "/" + mPhotos.size());
    }
}
