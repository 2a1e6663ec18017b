/*
 * Extends ChatStarter with UI operations over views, menus, toasts and the keyboard. The three
 * action methods return an int, while menu loading returns a Call that yields a List of Menu
 * selected by a Matcher.
 */
package com.lanritra.api.ui;

import android.content.Context;
import android.view.View;

import com.lanritra.api.CSDKView;
import com.lanritra.api.Matcher;
import com.lanritra.api.Menu;
import com.lanritra.api.user.ChatStarter;
import com.lanritra.core.Call;

import java.util.List;

public interface UiManager extends ChatStarter {

        Call<List<Menu>> loadUserMenus(Matcher<Menu> matcher);

        View getContentView();

        CSDKView getCurrentViewType();

        int openCSDKViewWithViewType(CSDKView type, String data);

        int setTinyWindowEnable(boolean isEnable);

        int toast(Context context, Toast toast);

        Keyboard getKeyboard();

    }
