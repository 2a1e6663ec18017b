/*
 * Lets the user type a tag and, when the add button is pressed, returns it to the caller together
 * with the game id.
 */
package com.ixmerex.apksure.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmerex.apksure.R;

public class GameTagAddActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tag_add);

        EditText editTextTag = findViewById(R.id.et_tag);

        TextView setNickNameSureTV = findViewById(R.id.tv_add);

        Intent intent = getIntent();
        // -1 when the caller gave no game_id; the value is sent back unchanged.
        int game_id = intent.getIntExtra("game_id",-1);
        //设置确定按钮的点击事件
        setNickNameSureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = editTextTag.getText().toString();
                // The launching intent itself is reused as the result, so its other extras go back
                // as well. The text is sent as typed, including an empty string, and the result
                // code is GameDetailFragment.ADD_TAG rather than RESULT_OK.
                intent.putExtra("tag",tag);
                intent.putExtra("game_id",game_id);

                setResult(GameDetailFragment.ADD_TAG,intent);

                finish();
            }
        });
    }
}
