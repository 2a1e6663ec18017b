/*
 * Fetches game detail data from the launching intent and shows it in a fragment. onCreate reads
 * either a deep-link query parameter or intent extras. It adds only the non-default values to a
 * JSON body and observes the response, tied to this activity's lifecycle. Each response fills in a
 * missing area label, then replaces the container with a new fragment carrying the data and the
 * video id. Alerts are registered only between onResume and onPause.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.Alerts;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class GameDetailActivity extends ThemedActivity {

  /**
   * Zero means no id. The request then relies on origin_id, pub_area and from_type instead.
   */
  int gameId;
  int videoId;
  String pubArea;
  String originId;
  int fromType;

  public static boolean isInteger(String str) {
    Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
    return pattern.matcher(str).find();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_stack);
    StatService.start(this);
    Aria.download(this).register();
    Intent intent = getIntent();
    // A view intent with data takes the deep-link path. Every other launch, including a view
    // intent without data, reads extras.
    if ((Intent.ACTION_VIEW.equals(intent.getAction())) && (intent.getData() != null)){
      // A missing or non-numeric gameid query parameter leaves gameId at 0. On this path videoId
      // stays 0 and the origin fields stay unset.
      try {
        gameId = Integer.parseInt(intent.getData().getQueryParameter("gameid"));
      } catch (NumberFormatException e) {
        gameId = 0;
      }
    }else {
      gameId = intent.getIntExtra("game_id", 0);
      videoId = intent.getIntExtra("videoId", 0);
      // Origin fields are read only when no game id came in. With a nonzero game_id extra they
      // stay unset and are left out of the request.
      if (gameId == 0){
        originId = intent.getStringExtra("origin_id");
        pubArea = intent.getStringExtra("pub_area");
        fromType = intent.getIntExtra("from_type", 0);
      }
    }

    JsonObject jobj = new JsonObject();
    // Each property is added only when set. A launch with game_id 5 and nothing else sends just
    // {"game_id":5}.
    if (gameId != 0) {
      jobj.addProperty("game_id", gameId);
    }
    if(!TextUtils.isEmpty(pubArea)){
      jobj.addProperty("pub_area", pubArea);
    }
    if(!TextUtils.isEmpty(originId)){
      jobj.addProperty("origin_id", originId);
    }
    if(fromType != 0){
      jobj.addProperty("from_type", fromType);
    }
    Debug.D("getApkDetail " + jobj.toString());

    // With this activity as the LiveData owner, results arrive only while it is active, and each
    // delivery builds a fresh fragment.
    ApiService.create("https://api.gamestore.example/", ApkService.class)
        .getGoogleApkDetail(jobj)
        .observe(this, gameDetail -> {
          // Only non-null data with an empty area gets a label derived from pubArea. In that case
          // pub_area is also overwritten with pubArea, even when pubArea is null.
          if (gameDetail.data != null && TextUtils.isEmpty(gameDetail.data.area)) {
            gameDetail.data.area = getData(pubArea);
            gameDetail.data.pub_area = pubArea;
          }
          // replace rather than add, so a later response swaps out the earlier fragment instead of
          // stacking another on top.
          GameDetailFragment gameDetailFragment = new GameDetailFragment();
          Bundle bundle = new Bundle();
          bundle.putParcelable("gameDetail", gameDetail.data);
          bundle.putInt("videoId", videoId);
          gameDetailFragment.setArguments(bundle);
          getSupportFragmentManager().beginTransaction()
              .replace(R.id.fragment_container, gameDetailFragment)
              .commit();
        });
  }

  /**
   * Maps a short area code to a fixed display label. A null or empty code becomes ch, which
   * matches no case, so it returns null, as does any unlisted code such as xx.
   */
  private String getData(String pubArea) {
    if(TextUtils.isEmpty(pubArea)){
      pubArea = "ch";
    }
    switch (pubArea){
      case "tw":
        return "中国台湾";
      case "sg":
        return "新加坡";
      case "jp":
        return "日本";
      case "ph":
        return "菲律宾";
      case "tha":
        return "泰国";
      case "en":
        return "美国";
      case "rok":
        return "韩国";
    }
    return null;
  }

  @Override protected void onResume() {
    super.onResume();
    // Registered here and removed in onPause, so alerts reach this activity only while it is in
    // the foreground.
    Alerts.register(this);
  }

  @Override protected void onPause() {
    Alerts.unregister(this);
    super.onPause();
  }
}
