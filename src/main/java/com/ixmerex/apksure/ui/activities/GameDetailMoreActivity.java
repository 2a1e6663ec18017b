package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GameDetail;

import java.util.regex.Pattern;

public class GameDetailMoreActivity extends ThemedActivity {

  GameDetail.Data gameDetail;
  public static boolean isInteger(String str) {
    Pattern pattern = Pattern.compile("^[+-]?[0-9]+$");
    return pattern.matcher(str).find();
  }
  String packageName;
  int gameId;
  String pubArea;
  int iosId;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_stack);
    StatService.start(this);
    Aria.download(this).register();

    Intent intent  = getIntent();
    // Null when the "detail" extra is absent; it is passed to the fragment unchanged.
    gameDetail = intent.getParcelableExtra("detail");

    // add is used here, not replace, so it runs only on a fresh start; on recreation the fragment
    // manager has already restored the fragment.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, new GameDetailMoreFragment(gameDetail))
          .commit();
    }
  }

}
