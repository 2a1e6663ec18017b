/*
 * Loads a game's detail from the server and then shows a GameDetailUpdateFragment. The launching
 * intent supplies game_id and a "package" extra, which is read as either an iOS id or a package
 * name. The request includes package_name and game_id only when they are set. When a response
 * arrives, a blank area is filled from pubArea and iosId, and the content of fragment_container is
 * replaced by a new fragment carrying game_id. Alerts are registered only while the activity is
 * resumed.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.Alerts;
import com.ixmerex.apksure.ui.fragments.GameDetailUpdateFragment;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class GameDetailUpdateActivity extends ThemedActivity {
    String pubArea;
    int iosId;
    String packageName;
    public String cool_origin_id;
    public String hykb_origin_id;
    int gameId;


    /**
     * Matches an optional sign followed by digits, such as "-42" or "+7"; "12a" and "" fail. A
     * match does not mean the value fits in an int.
     */
    public static boolean isInteger(String str) {
        return Pattern.compile("^[+-]?[0-9]+$").matcher(str).find();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_stack);
        StatService.start(this);
        Aria.download(this).register();
        Intent intent = getIntent();
        gameId = intent.getIntExtra("game_id", 0);
        // A purely numeric "package" extra that fits in an int is taken as an iOS id, anything else
        // as a package name.
        // "12345" sets iosId, "com.foo" sets packageName.
        if (TextUtils.isEmpty(intent.getStringExtra("package")) == false && isInteger(intent.getStringExtra("package"))) {
            // A digit string too large for an int, such as "99999999999", passes isInteger but
            // throws here, so it is kept as a package name.
            try {
                iosId = Integer.parseInt(intent.getStringExtra("package"));
            } catch (NumberFormatException e) {
                packageName = intent.getStringExtra("package");
            }
        } else {
            packageName = intent.getStringExtra("package");
        }
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(packageName)) {
            params.addProperty("package_name", packageName);
        }
        // 0 is the default when the extra is absent, so it is left out of the request.
        if (!(gameId == 0)) {
            params.addProperty("game_id", gameId);
        }

        Debug.D("getApkDetail " + params.toString());

        ApiService.create("https://api.appstore.example/", ApkService.class)
                .getGoogleApkDetail(params)
                .observe(this, new Observer<GameDetail>() {
                    @Override
                    public void onChanged(GameDetail gameDetail) {
                        // Only a response without an area gets the local values; pubArea is passed
                        // through getData to get the display name.
                        if (TextUtils.isEmpty(gameDetail.data.area)) {
                            gameDetail.data.area = getData(pubArea);
                            gameDetail.data.pub_area = pubArea;
                            gameDetail.data.ios_id = iosId;
                        }

                        GameDetailUpdateFragment galleryFragment = new GameDetailUpdateFragment();

                        // Only game_id is passed to the fragment through its arguments.
                        Bundle arg = new Bundle();
                        arg.putInt("game_id", gameId);
                        galleryFragment.setArguments(arg);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, galleryFragment).commit();
                    }

                });


    }

    /**
     * Maps a short area code to a display name. A null or empty code becomes "ch", which has no
     * case, so the result is null; any unknown code such as "us" also gives null.
     */
    private String getData(String areocde) {
        if (TextUtils.isEmpty(areocde)) areocde = "ch";

        String data = null;
        switch (areocde) {
            case "tw":
                data = "中国台湾";
                break;
            case "sg":
                data = "新加坡";
                break;
            case "en":
                data = "美国";
                break;
            case "jp":
                data = "日本";
                break;
            case "rok":
                data = "韩国";
                break;
            case "ph":
                data = "菲律宾";
                break;
            case "tha":
                data = "泰国";
                break;
        }

        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so alerts are received only while the activity is
        // resumed.
        Alerts.register(this);
    }

    @Override
    protected void onPause() {
        Alerts.unregister(this);
        super.onPause();
    }
}
