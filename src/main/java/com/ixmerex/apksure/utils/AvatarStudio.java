/*
 * Lets the user pick a new avatar from the camera or the gallery. Builder.show offers the three
 * choices. Picking camera or gallery adds a PickFragment with no view, which starts the picker as
 * soon as it is created. The fragment's result handler copies the picked image into a new cache
 * file and passes that file's path to CallBack. It then removes itself whatever the outcome. Only
 * setText changes the dialog; the other builder setters just return the builder.
 */
package com.ixmerex.apksure.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a new avatar: a dialog offers the camera, the gallery or cancel; the chosen picture is
 * copied to the app's cache and its path handed to the callback.
 */
public final class AvatarStudio {

    public interface CallBack {
        void callback(String url);
    }

    public static final class Builder {
        private final FragmentActivity mActivity;
        /**
         * The labels also fix the order of the items, and show relies on that order: 0 is camera,
         * 1 is gallery and 2 is cancel.
         */
        private String mCamera = "Camera", mGallery = "Gallery", mCancel = "Cancel";

        public Builder(Activity activity) {
            mActivity = (FragmentActivity) activity;
        }

        /** Cropping is left to the server, which scales avatars itself. */
        public Builder needCrop(boolean crop) {
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder dimEnabled(boolean dim) {
            return this;
        }

        public Builder setAspect(int x, int y) {
            return this;
        }

        public Builder setOutput(int width, int height) {
            return this;
        }

        public Builder setText(String camera, String gallery, String cancel) {
            mCamera = camera;
            mGallery = gallery;
            mCancel = cancel;
            return this;
        }

        public void show(CallBack callBack) {
            new AlertDialog.Builder(mActivity).setItems(new String[]{mCamera, mGallery, mCancel}, (d, which) -> {
                // Item 2 is the cancel label, so no fragment is made and the callback is never
                // called.
                if (which == 2) {
                    return;
                }
                PickFragment f = new PickFragment();
                f.mCallBack = callBack;
                f.mCamera = which == 0;
                // The fields are set before the commit, and commitNow runs onCreate at once, so
                // onCreate already sees which picker to start.
                mActivity.getSupportFragmentManager().beginTransaction().add(f, "avatar_studio").commitNow();
            }).show();
        }
    }

    /** Headless fragment that starts the picker and receives its result. */
    public static final class PickFragment extends Fragment {
        CallBack mCallBack;
        boolean mCamera;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The camera asks for a capture; otherwise any image content is asked for.
            Intent intent = mCamera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The result comes back to this fragment under request code 1, which is not checked on
            // return.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The picked image is read from the returned data's URI. When there is no data or no
            // URI, nothing is copied.
            Uri uri = data != null ? data.getData() : null;
            if (resultCode == Activity.RESULT_OK && uri != null && mCallBack != null) {
                // A timestamped name gives each pick a fresh file in the cache, so a later pick
                // does not overwrite the file an earlier callback was given.
                File out = new File(requireContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    IOUtils.copyStream(in, os);
                    mCallBack.callback(out.getAbsolutePath());
                } catch (Exception e) {
                    com.ixmerex.apksure.utils.saf.Debug.E("Can't read the picked avatar.", e);
                }
            }
            // The fragment is removed in every case, including cancel or a failed copy. Allowing
            // state loss lets the removal go through even if the result arrives after the activity
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private AvatarStudio() {
    }
}
