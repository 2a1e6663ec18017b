/*
 * Loads comment data for a category id (default 4430) and shows it in a CommentDetailFragment.
 * onCreate starts statistics, registers this activity for Aria downloads and posts the id. When a
 * response arrives, it stamps the id onto the data and either adds a fragment under tag "picture"
 * or, after recreation, finds the one already there. Alerts are registered while the activity is
 * resumed, and a permission result for request code 1 clears the image cache or shows a toast.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryComment;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.Alerts;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.Objects;

public class CommentDetailActivity extends ThemedActivity {
    /**
     * Assigned only in the response callback, so it stays null until a response with non-null data
     * arrives.
     */
    private CommentDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_stack);
        StatService.start(this);
        Aria.download(this).register();
        int categoryId = getIntent().getIntExtra("category_id", 4430);
        JsonObject params = new JsonObject();
        params.addProperty("id", categoryId);
        ApkService apkService = ApiService.create("https://api.appstore.example/", ApkService.class);
        apkService.getCategoryComment(params).observe(this, new Observer<CategoryComment>() {
            @Override
            public void onChanged(CategoryComment comment) {
                Debug.D("post response" + new Gson().toJson(comment));
                if (comment != null && Objects.requireNonNull(comment).data != null) {
                    // Overwrites the data's id with the requested category id before the fragment
                    // receives it.
                    comment.data.id = categoryId;
                    // savedInstanceState is the bundle from onCreate. On a fresh start a fragment
                    // is built from the response and added under "picture". After recreation the
                    // fragment manager already holds one under that tag, so it is looked up
                    // instead.
                    if (savedInstanceState == null) {
                        fragment = new CommentDetailFragment(comment);
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, fragment, "picture")
                                .show(fragment)
                                .commit();

                    } else {
                        fragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag("picture");
                    }
                }
            }
        });


    }

    /**
     * 请求权限回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Each result is handled on its own: each granted permission clears the image
                // cache directory, and each denied one shows a toast. Two grants mean two
                // deletions.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        Toast.makeText(this,
                                getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Alerts.register(this);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the registration after super.onResume.
        Alerts.unregister(this);
        super.onPause();
    }
}
