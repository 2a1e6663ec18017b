/*
 * Drives the chat UI's dialogs through their models instead of touching views. Each screen is
 * opened by a UiManager call or by a click forwarded to a model's onClicked with a resource id.
 * The newest dialog's model is then found through ModelBinding. Setup makes lou a friend of kim on
 * the shared server, so contacts, add friend, group create, settings and report all have data.
 * Every check after an action polls with waitFor, because lists, server answers and toasts arrive
 * only once the main looper runs.
 */
package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.CSDKView;
import com.lanritra.api.Group;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.ui.UiManager;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.core.ui.Model;
import com.lanritra.core.ui.ModelBinding;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;
import com.lanritra.ui.model.AddFriendsModel;
import com.lanritra.ui.model.ContactsModel;
import com.lanritra.ui.model.GroupAddContextMenuModel;
import com.lanritra.ui.model.GroupChatCreateModel;
import com.lanritra.ui.model.ReportInputModel;
import com.lanritra.ui.model.ReportModel;
import com.lanritra.ui.model.SessionSettingModel;
import com.lanritra.ui.model.UiModelPlugin;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkToastBinding;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The chat UI's other screens: UiManager.openCSDKViewWithViewType opens the contacts (FRIEND_LIST)
 * and a user's settings (CARD); the home screen's add menu opens add friend and group create, its
 * report click the report screens. Lists come from the stand-in server and actions reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImScreensTest {

    /**
     * Polls for up to 500 idles, about 5 seconds of sleeps, then asserts once more so that a
     * timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LegacyIm.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The model of the dialog opened last. */
    private static <T> T top(Class<T> type) {
        // Idles first so a dialog opened by the previous click is shown before getLatestDialog
        // reads it. Fails if that dialog's model is not of the requested type.
        LegacyIm.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Model model = new ModelBinding().findFirstModel(dialog.getWindow().getDecorView());
        assertTrue(String.valueOf(model), type.isInstance(model));
        return type.cast(model);
    }

    @Test
    public void screensOpenFromTheSdk() throws Exception {
        CSDK csdk = CSDK.getInstance();
        LegacyIm.login("kim");
        LegacyIm.Peer lou = new LegacyIm.Peer("lou");
        UserManager users = csdk.getCoreApi().getApi().getUserManager();
        assertEquals(2000, users.addFriend(new User(new Json().putSafe("uid", lou.uid)), "hi").getCode());
        JSONObject ask = lou.pushes.poll(5, TimeUnit.SECONDS);
        // lou accepts the request with the actToken from the push, which makes lou kim's friend
        // for the contacts and group screens.
        assertEquals(2000, lou.op(24, new JSONObject().put("actToken", ask.getString("actToken"))).getInt("code"));

        UiManager ui = csdk.getCoreApi().getApi().getUiManager();
        View shown = ui.getContentView(); // the chat window stays where an earlier test opened it
        // Reuses the parent of the content view the chat window already sits in; otherwise a new
        // Activity's content view hosts the window.
        ViewGroup content = shown != null && shown.getParent() instanceof ViewGroup ? (ViewGroup) shown.getParent()
                : Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        csdk.openChatWindow(false, content);
        LegacyIm.idle();
        UiModelPlugin home = (UiModelPlugin) new ModelBinding().findFirstModel(content);

        // contacts: the game friends, from the server
        assertEquals(2000, ui.openCSDKViewWithViewType(CSDKView.FRIEND_LIST, null));
        ContactsModel contacts = top(ContactsModel.class);
        // Picking the game friends tab starts the server fetch that the next wait depends on.
        contacts.onClicked(R.string.csdk_gameFriend, null, null);
        ListAdapter<?> friends = contacts.getContactsListAdapter().get();
        waitFor(() -> friends.getDataSize() > 0);
        assertEquals(lou.uid, ((User) friends.getItem(0)).getUserId());

        // add friend: a search on the server
        home.onClicked(R.drawable.csdk_add_friend, null, null);
        // The add menu is a dialog of its own, and its click opens AddFriendsModel as the newest
        // dialog.
        top(GroupAddContextMenuModel.class).onClicked(R.string.csdk_addFriend, null, null);
        AddFriendsModel add = top(AddFriendsModel.class);
        // The keyword "LO" must find lou once the server's search answer fills the list.
        add.getInputText().set("LO");
        add.onClicked(R.drawable.csdk_icon_input_search, null, null);
        waitFor(() -> add.getFriendListAdapter().getDataSize() > 0);
        assertEquals(lou.uid, add.getFriendListAdapter().getItem(0).getUserId());

        // group create: friends to choose, the group made on the server
        home.onClicked(R.drawable.csdk_add_friend, null, null);
        top(GroupAddContextMenuModel.class).onClicked(R.string.csdk_startGroupChat, null, null);
        GroupChatCreateModel create = top(GroupChatCreateModel.class);
        waitFor(() -> create.getChooseListAdapter().getDataSize() > 0);
        // Ticks the first friend offered, so the group made by the sure click has that friend as a
        // member.
        create.getChooseListAdapter().onClicked(R.drawable.csdk_selector_user_choose_checkbox, null,
                create.getChooseListAdapter().getItem(0));
        create.onClicked(R.string.csdk_sure, null, null);
        // Group creation is confirmed on the server through loadUserGroups, not through the UI.
        waitFor(() -> {
            List<Group> groups = csdk.getCoreApi().getApi().loadUserGroups(true, null, null).getResponseData();
            return groups != null && groups.size() > 0;
        });

        // settings of lou (CARD): blocking reaches the server
        assertEquals(2000, ui.openCSDKViewWithViewType(CSDKView.CARD, "lou"));
        // The CARD view opens asynchronously, so this waits until the latest dialog binds a
        // SessionSettingModel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && new ModelBinding().findFirstModel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) instanceof SessionSettingModel);
        String deleteFriend = content.getContext().getString(R.string.csdk_deleteFriend);
        ArrayList<View> shownAction = new ArrayList<>();
        // The screen's actions render only after its data loads. Waiting for the delete friend
        // text keeps the block click from landing before then.
        waitFor(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shownAction, deleteFriend, View.FIND_VIEWS_WITH_TEXT);
            return !shownAction.isEmpty();
        });
        top(SessionSettingModel.class).onClicked(R.string.csdk_addBlock, null, null);
        waitFor(() -> {
            List<User> blocked = users.loadBlockUsers(null, -1).getResponseData();
            return blocked != null && blocked.size() > 0 && lou.uid.equals(blocked.get(0).getUserId());
        });

        // report: a category, then the form, submitted
        home.onClicked(R.string.csdk_report, null, friends.getItem(0));
        top(ReportModel.class).onClicked(R.string.csdk_reportFraud, null, null);
        ReportInputModel report = top(ReportInputModel.class);
        // The summary counts typed characters against a limit of 200, so "spam" gives "4/200".
        assertEquals("0/200", report.getWordInputSummery().get());
        report.getWordInput().set("spam");
        assertEquals("4/200", report.getWordInputSummery().get());
        report.onClicked(R.string.csdk_submit, null, null);
        // (the block's toast may still be the latest until the report's answer arrives)
        String submitted = content.getContext().getString(R.string.csdk_whichSucceed, content.getContext().getString(R.string.csdk_submit));
        // The toast's text is read from its data binding's message and compared with the formatted
        // submit success string.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && submitted.equals(((CsdkToastBinding) DataBindingUtil.getBinding(ShadowToast.getLatestToast().getView())).getMessage()));
    }
}
