/*
 * Lets the user submit a link for inclusion and shows the server's answer. setupToolbar prefills
 * the text field from the host activity's intent and wires the Enter key and the submit button to
 * the same empty check. includeRequest then sends the text as a "url" property through
 * ApkService.includeFromOfficial. The reply's message appears as a toast. Because the reply
 * LiveData is observed with the view lifecycle owner, toasts are only delivered while the
 * fragment's view is alive and started.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.network.ApiService;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

public class OfficialIncludeFragment extends Fragment {

    /**
     * Key of the host activity's intent extra; a non-null value becomes the initial text of the
     * input field.
     */
    public static final String EXTRA_SEARCH_NAME = "search_name";

    ImageView iv_message_center;
    private LayoutInflater mInflater;

    public OfficialIncludeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.activity_include_official, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupToolbar(View view) {
        final EditText editTextSearch = view.findViewById(R.id.et_game_name);
        MaterialButton button = view.findViewById(R.id.btn_include_submit);
        // Read from the activity's intent rather than fragment arguments; when the extra is absent
        // the field keeps its layout text.
        final String searchQuery = requireActivity().getIntent().getStringExtra(EXTRA_SEARCH_NAME);
        if (searchQuery != null) {
            editTextSearch.setText(searchQuery);
        }
        // The cursor stays hidden until the field is tapped, and focusable-in-touch-mode lets that
        // tap give it focus.
        editTextSearch.setCursorVisible(false);  //设置输入框中的光标不可见
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.setOnClickListener(v -> editTextSearch.setCursorVisible(true));
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter sends, so one press makes one request and not two
            // (down and up).
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要收录的官网链接", Toast.LENGTH_SHORT).show();
                    // Returning false leaves the key event unconsumed, so the EditText still gets
                    // its normal Enter handling.
                    return false;
                } else {
                    // Only emptiness is checked: any non-empty text, even spaces, is sent as the
                    // "url" value.
                    JsonObject number = new JsonObject();
                    number.addProperty("url", editTextSearch.getText().toString());
                    includeRequest(number);
                }
            }
            return false;
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check and request as the Enter key path, so both entry points behave alike.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要收录的官网链接", Toast.LENGTH_SHORT).show();
                } else {
                    JsonObject number = new JsonObject();
                    number.addProperty("url", editTextSearch.getText().toString());
                    includeRequest(number);
                }
            }
        });
    }

    public void includeRequest(JsonObject number) {
        // A service instance is built on every call, and each submit starts its own request and
        // observer.
        final ApkService apkService = ApiService.create("https://api.appstore.example/", ApkService.class);
        LiveData<Reply> replyLiveData = apkService.includeFromOfficial(number);
        // getViewLifecycleOwner throws if there is no view, so this must only run between
        // onCreateView and onDestroyView.
        replyLiveData.observe(getViewLifecycleOwner(), new Observer<Reply>() {
            @Override
            public void onChanged(Reply reply) {
                // A null emission shows nothing; any non-null reply shows its message, whatever it
                // is.
                if (reply == null) {
                    return;
                }
                Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
