/*
 * Two buttons drive two server calls through one ApkService. Send posts the trimmed phone number,
 * and bind posts that number with the trimmed code. Each reply arrives as observable data tied to
 * this activity's lifecycle. A successful bind replaces the application's user and closes the
 * screen with RESULT_OK, so the caller can tell it worked.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.network.ApiService;

/**
 * Sets the account's phone number: the server sends a code to the number, and the number with
 * that code binds the account; the signed-in user is then the one the server answers with.
 */
public class PersonInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apksure_activity_person_info);
        EditText phone = findViewById(R.id.apksure_person_phone);
        EditText code = findViewById(R.id.apksure_person_code);
        Button send = findViewById(R.id.apksure_person_send);
        Button bind = findViewById(R.id.apksure_person_bind);
        // Both click handlers share this one service instance.
        ApkService service = ApiService.create(null, ApkService.class);
        send.setOnClickListener(v -> {
            JsonObject body = new JsonObject();
            body.addProperty("phone", phone.getText().toString().trim());
            // The observer is bound to this activity, so a reply that arrives after the activity
            // is destroyed is not delivered. A null reply shows nothing.
            service.sendSms(body).observe(this, reply -> {
                if (reply != null) {
                    Toast.makeText(this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        });
        bind.setOnClickListener(v -> {
            JsonObject body = new JsonObject();
            body.addProperty("phone", phone.getText().toString().trim());
            body.addProperty("code", code.getText().toString().trim());
            service.bindPhone(body).observe(this, reply -> {
                if (reply == null) {
                    return;
                }
                Toast.makeText(this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                // Success needs both code 0 and data. Any other reply shows its message and leaves
                // the screen open, so the user can correct the number or code and try again.
                if (reply.getCode() == 0 && reply.getData() != null) {
                    Gson gson = new Gson();
                    // The data, whatever type getData returns, is turned into a JSON tree and read
                    // back as UserInfo.Data, the type the application stores for the signed-in
                    // user.
                    Application.getApplication().setUserInfo(gson.fromJson(gson.toJsonTree(reply.getData()), UserInfo.Data.class));
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });
    }
}
