package com.ixmerex.apksure.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.im.ChatFragment;
import com.ixmerex.apksure.im.ChatListener;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.fragments.IncludeCenterFragment;
import com.ixmerex.apksure.ui.fragments.MainHomeFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.ShopCenterFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Group;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.ui.UiManager;

/**
 * The store's main screen: five tabs (home, stores, square, included, mine), home first. It starts the
 * chat SDK for the store's user; opened with a user or group as "data", it shows the chat with them.
 */
public class MainActivity extends AppCompatActivity {

    /** The chat server (a system property); the store chats as product apksure, its users by union_uid. */
    public static final String IM_URL_SETTING = "apksure.im.url";

    private static final int[] TABS = {R.id.apksure_tab_home, R.id.apksure_tab_shop, R.id.apksure_tab_square,
            R.id.apksure_tab_include, R.id.apksure_tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apksure_activity_main);
        RadioGroup tabs = findViewById(R.id.apksure_main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> show(checkedId));
        tabs.check(R.id.apksure_tab_home);
        startChat();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Parcelable data = getIntent().getParcelableExtra("data");
        if (data instanceof CSDKSession) {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.apksure_main_container, new ChatFragment(), "chat").commitNow();
            }
            UiManager ui = CSDK.getInstance().getCoreApi().getApi().getUiManager();
            if (data instanceof Group) {
                ui.joinGroup(this, (Group) data);
            } else {
                ui.startChat(this, (CSDKSession) data);
            }
        }
    }

    /** The listener the chat SDK holds: that of the MainActivity resumed last. */
    private static ChatListener sChatListener;
    private ChatListener mChatListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the listener back from a MainActivity that was opened on top of this one.
        CSDK.getInstance().getCoreApi().setOnCSDKListener(sChatListener = mChatListener);
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity's listener stays.
        if (sChatListener == mChatListener) {
            sChatListener = null;
            CSDK.getInstance().getCoreApi().setOnCSDKListener(null);
        }
        super.onDestroy();
    }

    /** Inits the chat SDK, then signs the store's user in (unless signed in) and connects; unread counts feed the red point. */
    private void startChat() {
        CSDK csdk = CSDK.getInstance();
        ChatListener listener = new ChatListener() {
            @Override
            protected void onUnreadSizeChanged(long old, long now) {
                Application.getApplication().setRedpointCount((int) now);
                getContentResolver().notifyChange(Uri.parse("content://redpoint"), null);
            }
        };
        mChatListener = sChatListener = listener;
        csdk.getCoreApi().setOnCSDKListener(listener);
        listener.setActivity(this);
        ChatConfig config = new ChatConfig().setProductId("apksure").setProductKey("apksure-key")
                .setServerUrl(System.getProperty(IM_URL_SETTING, "http://127.0.0.1:8766/"));
        csdk.init(this, config, (code, note, none) -> ApiService.create(null, ApkService.class).getUserInfo(new JsonObject()).observe(this, info -> {
            if (info == null || info.data == null) {
                return;
            }
            Application.getApplication().setUserInfo(info.data);
            String role = String.valueOf(info.data.union_uid);
            if (!role.equals(csdk.getAuthedRoleId())) {
                csdk.login(new AuthRequest().setRoleId(role).setRoleName(info.data.username)
                        .setServerId("apksure"), (c, n, auth) -> csdk.connect(null));
            } else {
                csdk.connect(null);
            }
        }));
    }

    private Fragment create(int tab) {
        if (tab == R.id.apksure_tab_shop) {
            return new ShopCenterFragment();
        } else if (tab == R.id.apksure_tab_square) {
            Fragment square = new SquareFragment();
            Bundle args = new Bundle();
            // The square lists the posts of kind 4.
            args.putInt("key", 4);
            square.setArguments(args);
            return square;
        } else if (tab == R.id.apksure_tab_include) {
            return new IncludeCenterFragment();
        } else if (tab == R.id.apksure_tab_mine) {
            return new MineCenterFragment();
        }
        return new MainHomeFragment();
    }

    /** Shows the tab's page, creating it the first time; the others are hidden. */
    private void show(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int id : TABS) {
            Fragment f = fm.findFragmentByTag("tab" + id);
            if (id == tab) {
                if (f == null) {
                    ft.add(R.id.apksure_main_container, create(id), "tab" + id);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitNow();
    }
}
