/*
 * Tests chat flows end to end against two servers: one IM server shared by the whole class and a
 * fresh store API server for each test. setUp points MainActivity at the IM server through a
 * system property, clears what the chat SDK singleton kept from an earlier test, and seeds two
 * device users. Each test walks the screens through the Screens helpers until the chat dialog
 * opens. It reads the session model bound in that dialog to see which group or user the chat is
 * with. sendIn then types and sends a message, polls the IM server until it arrives, and checks
 * that the dialog shows it once.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.im.ChatFragment;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.SquareCommentDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.Group;
import com.lanritra.core.ui.ModelBinding;
import com.lanritra.ui.model.GroupSessionModel;
import com.lanritra.ui.model.SingleSessionModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import csdk.core.ui.view.SquareMaxTextView;
import stubs.apksure.ApkSureServer;
import stubs.im1.ImStandInServer;

/** Chat from a user's page: permitChat, then the chat SDK's session with them; a game's group chat joined from its players; a text sent reaches the chat server and shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox apart from the legacy IM tests', whose SDK caches other profiles
@Config(application = Application.class)
public class ChatTest {

    /**
     * Started once when the class loads and never stopped here. Its stored messages therefore
     * build up across tests, which is why sendIn counts from the size before sending.
     */
    private static final ImStandInServer IM = start();
    private ApkSureServer server;

    /**
     * A static initializer cannot throw checked exceptions, so a failed start becomes an
     * AssertionError.
     */
    private static ImStandInServer start() {
        try {
            return new ImStandInServer().start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Set before any activity in the test starts, so the chat setting already holds this
        // server's URL when MainActivity reads it.
        System.setProperty(MainActivity.IM_URL_SETTING, IM.getUrl());
        // one chat SDK per process: drop what an earlier test signed in
        CSDK.getInstance().getCoreApi().disconnect();
        CSDK.getInstance().getCoreApi().loginOut();
        CSDK.getInstance().getCoreApi().closeChatUi(true); // and its chat window, whose page is never destroyed here
        // The API server is recreated per test, unlike the IM server.
        server = ApkSureServer.start();
        // This device user's union_uid is later registered with the IM server as the sender in the
        // group test.
        JsonObject me = server.deviceUser("");
        me.addProperty("username", "Farmer Jo");
        me.addProperty("phone", "13800001000");
        // The second user writes the topic in chatsWithATopicsAuthor and is the one chatted with
        // there.
        server.deviceUser("neighbour").addProperty("username", "Old Mac");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search in child order that checks root itself first. It returns the first view
     * of the given kind, or null if none matches.
     */
    private static <T extends View> T find(View root, Class<T> kind) {
        if (kind.isInstance(root)) {
            return kind.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the TextViews under root that show, with every view between them and root. */
    private static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        // Both INVISIBLE and GONE stop the walk, so a hidden parent drops its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The text typed and sent in the chat dialog, as the chat server got it from uid; the dialog's list shows it in one bubble. */
    private static JSONObject sendIn(Dialog chat, String uid, String text) throws Exception {
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        // A non-empty hint shows that the dialog's input field is the one found.
        assertTrue(input.getHint() != null && input.getHint().length() > 0);
        input.setText(text);
        int before = IM.messagesOf(uid).size(); // the server outlives each test's store
        // The first SquareMaxTextView in the dialog acts as the send button.
        find(chat.getWindow().getDecorView(), SquareMaxTextView.class).performClick();
        List<JSONObject> sent = IM.messagesOf(uid);
        // The loop polls up to 10 idle rounds, about ten seconds, until the server's count for uid
        // grows.
        for (int i = 0; i < 10 && sent.size() == before; i++) {
            ApkSureStartTest.idle();
            sent = IM.messagesOf(uid);
        }
        assertEquals(before + 1, sent.size());
        // The list already held before entries, so the new one sits at index before. For example,
        // with 2 earlier messages the new one is at index 2.
        JSONObject last = sent.get(before);
        assertTrue(last.toString(), last.toString().contains(text));
        RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class);
        // Only the message just sent may be listed, so messages that earlier tests left on the
        // server must not appear in this session.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Screens.bound(list, 0);
        // Applies pending data binding now so the row's TextViews hold their text before it is
        // read.
        DataBindingUtil.getBinding(row).executePendingBindings();
        List<String> shown = shownTexts(row); // one's own side only: no second bubble, no empty file card
        assertEquals(shown.toString(), 1, Collections.frequency(shown, text));
        assertFalse(shown.toString(), shown.contains("0B/0B"));
        return last;
    }

    @Test
    public void joinsAGamesGroupChatFromItsPlayersAndChatsThere() throws Exception {
        // The returned game id is later compared with the group's customId.
        int farm = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = Screens.start();
        // The row at position 1 of the new-releases list must lead to Star Farm, because the group
        // title is checked below.
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 1).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.badge_users_like).performClick();
        // Gives the players dialog time to load before its group-chat button is clicked.
        ApkSureStartTest.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_follow_group_chat).performClick(); // 加入群聊
        // The intent is only peeked, not taken, so the same join intent can start a second
        // MainActivity at the end of the test.
        Intent join = shadowOf(detail).peekNextStartedActivity();
        Screens.next(detail, MainActivity.class);
        // The loop waits up to 10 idle rounds for the latest dialog's first bound model to be a
        // group session. If it never is, the cast below throws and the test fails.
        for (int i = 0; i < 10 && !(new ModelBinding().findFirstModel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) instanceof GroupSessionModel); i++) {
            ApkSureStartTest.idle();
        }
        Dialog chat = ShadowDialog.getLatestDialog();
        Group group = ((GroupSessionModel) new ModelBinding().findFirstModel(chat.getWindow().getDecorView())).getSessionObject();
        assertEquals("Star Farm", group.getGroupTitle());

        // Registers the device user's union_uid with the IM server, which returns the uid it files
        // that user's messages under.
        String me = IM.addUser("apksure", server.deviceUser("").get("union_uid").getAsString(), "Farmer Jo");
        JSONObject sent = sendIn(chat, me, "Who has seeds?");
        // The group is keyed by the game's id as a string, so a game with id 7 gives customId "7".
        assertEquals(String.valueOf(farm), sent.getJSONObject("group").getString("customId"));
        assertEquals("game", sent.getJSONObject("group").getString("groupType"));

        // The join intent starts a new MainActivity, which is then recreated. Exactly one
        // ChatFragment must remain afterward, not one from each creation.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, join).setup();
        ApkSureStartTest.idle();
        again.recreate();
        ApkSureStartTest.idle();
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatFragment).count());
    }

    @Test
    public void chatsWithATopicsAuthor() throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        // The img field holds a JSON array as a string, here empty, so the topic has text only.
        topic.addProperty("img", "[]");
        // The topic is posted as the neighbour, who becomes its author.
        Screens.call(server, "neighbour", "addCategory", topic);
        String neighbour = IM.addUser("apksure", server.deviceUser("neighbour").get("union_uid").getAsString(), "Old Mac");

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        // The list shows only this topic, so the row at position 0 is the one just posted.
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        // The author's header image opens their user page.
        detail.findViewById(R.id.iv_header).performClick();
        UserCenterActivity user = Screens.next(detail, UserCenterActivity.class);
        user.findViewById(R.id.user_chat_me).performClick();
        // The chat page opens only after an asynchronous answer, so the loop waits up to 10 idle
        // rounds for a started activity.
        for (int i = 0; i < 10 && shadowOf(user).peekNextStartedActivity() == null; i++) {
            ApkSureStartTest.idle();
        }
        Screens.next(user, MainActivity.class);

        Dialog chat = ShadowDialog.getLatestDialog();
        SingleSessionModel session = (SingleSessionModel) new ModelBinding().findFirstModel(chat.getWindow().getDecorView());
        // The chat must be with the neighbour's IM uid, not with the signed-in user.
        assertEquals(neighbour, session.getSessionObject().getUserId());
        sendIn(chat, neighbour, "Is the road open?");

        user.findViewById(R.id.user_chat_me).performClick(); // again: the SDK answers from its cache (code 10000), the chat opens in the new page
        for (int i = 0; i < 10 && shadowOf(user).peekNextStartedActivity() == null; i++) {
            ApkSureStartTest.idle();
        }
        Screens.next(user, MainActivity.class);
        // The new page's dialog must again hold the neighbour's session, even though this time the
        // answer came from the SDK cache.
        assertEquals(neighbour, ((SingleSessionModel) new ModelBinding().findFirstModel(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getSessionObject().getUserId());
    }
}
