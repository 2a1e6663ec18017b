/*
 * Opens a comment detail screen for one category. onCreate reads category_id and an optional title
 * from the intent and requests that category's comments. When a response with data arrives, it
 * hosts a SquareCommentDetailFragment tagged picture in fragment_container. Aria is registered on
 * create and unregistered on destroy, and Alerts only while resumed. Permission request code 1 is
 * answered by clearing the picture cache or warning the user.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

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

public class SquareCommentDetailActivity extends ThemedActivity {
    private SquareCommentDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_stack);
        StatService.start(this);
        Aria.download(this).register();
        Intent intent = getIntent();
        // Falls back to 4430 when the intent has no category_id.
        int categoryId = intent.getIntExtra("category_id", 4430);
        String titleText = intent.getStringExtra("title_text");
        JsonObject params = new JsonObject();
        params.addProperty("id", categoryId);
        ApiService.create("https://api.appstore.example/", ApkService.class).getCategoryComment(params)
                .observe(this, new Observer<CategoryComment>() {
            @Override
            public void onChanged(CategoryComment categoryComment) {
                // Logs the whole response as JSON before it is checked.
                Debug.D("post response" + new Gson().toJson(categoryComment));
                if (categoryComment != null && Objects.requireNonNull(categoryComment).data != null) {
                    // Overwrites the returned id with the requested one, so the fragment always
                    // sees the category that was asked for.
                    categoryComment.data.id = categoryId;
                    // On a fresh start a new fragment is added. After recreation the fragment
                    // manager has already restored it, so it is only looked up by its tag to avoid
                    // a second copy.
                    if (savedInstanceState == null) {
                        fragment = new SquareCommentDetailFragment(categoryComment);
                        if (!TextUtils.isEmpty(titleText)) {
                            // requireArguments throws IllegalStateException unless the fragment's
                            // constructor set an arguments bundle; the title is added to that
                            // bundle.
                            Bundle bundle = fragment.requireArguments();
                            bundle.putString("title_text", titleText);
                            fragment.setArguments(bundle);
                        }
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, fragment, "picture")
                                .show(fragment)
                                .commit();

                    } else {
                        fragment = (SquareCommentDetailFragment)
                                getSupportFragmentManager().findFragmentByTag("picture");
                    }
                }
            }
        });
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is handled on its own, so with one permission granted and one denied, the
        // image cache is cleared once and the warning is shown once.
        switch (requestCode) {
            case 1:
                for (int i1 = 0; i1 < grantResults.length; i1++) {
                    if (grantResults[i1] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
        Alerts.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Balances the Aria registration made in onCreate.
        Aria.download(this).unRegister();
        super.onDestroy();
    }
}
