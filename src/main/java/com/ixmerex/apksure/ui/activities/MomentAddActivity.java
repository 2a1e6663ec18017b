/*
 * Builds its form in code. Each press of publish fetches the game's detail, joins its current
 * picture list with the typed links, and sends the whole list back as the game's img. The screen
 * closes with RESULT_OK when the reply code is 0; otherwise it shows the reply's message, or a
 * fixed text when there is no reply.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.network.ApiService;

/** Adds pictures to a game (admin): the links typed one a line go after the game's own pictures. */
public class MomentAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, gameId is 0.
        int gameId = getIntent().getIntExtra("game_id", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText links = new EditText(this);
        links.setHint("https://...");
        links.setMinLines(4);
        Button publish = new Button(this);
        publish.setText("发布");
        root.addView(links);
        root.addView(publish);
        setContentView(root);
        // The URL argument has no effect, because ApiService.create sends every request to its
        // configured base URL.
        ApkService service = ApiService.create("https://api.service.example/", ApkService.class);
        // Each click starts a fresh fetch with its own observers, which are tied to this
        // activity's lifecycle.
        publish.setOnClickListener(v -> service.getApkDetail(gameId).observe(this, detail -> {
            if (detail == null || detail.data == null) {
                return;
            }
            JsonArray img = new JsonArray();
            if (detail.data.img != null) {
                // Existing pictures go first, so the new links land after them in the order typed.
                detail.data.img.forEach(img::add);
            }
            for (String line : links.getText().toString().split("\n")) {
                if (line.trim().matches("https?://\\S+")) {
                    img.add(line.trim());
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("id", gameId);
            body.add("img", img);
            service.updateGameDetail(body).observe(this, reply -> {
                // A null reply means the call failed or returned no body; a code of 0 is treated
                // as success.
                if (reply != null && reply.code == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, reply == null ? "网络错误" : reply.msg, Toast.LENGTH_SHORT).show();
                }
            });
        }));
    }
}
