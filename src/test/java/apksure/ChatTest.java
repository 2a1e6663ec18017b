package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.SquareCommentDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.fragments.SquareFragment;
import com.lanritra.api.listener.CSDK;
import com.lanritra.core.ui.ModelBinding;
import com.lanritra.ui.model.SingleSessionModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import csdk.core.ui.view.SquareMaxTextView;
import stubs.apksure.ApkSureServer;
import stubs.im1.ImStandInServer;

/** Chat from a user's page: permitChat, then the chat SDK's session with them; a text sent reaches the chat server and shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox apart from the legacy IM tests', whose SDK caches other profiles
@Config(application = Application.class)
public class ChatTest {

    private static final ImStandInServer IM = start();
    private ApkSureServer server;

    private static ImStandInServer start() {
        try {
            return new ImStandInServer().start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty(MainActivity.IM_URL_SETTING, IM.getUrl());
        // one chat SDK per process: drop what an earlier test signed in
        CSDK.getInstance().getCoreApi().disconnect();
        CSDK.getInstance().getCoreApi().loginOut();
        server = ApkSureServer.start();
        JsonObject me = server.deviceUser("");
        me.addProperty("username", "Farmer Jo");
        me.addProperty("phone", "13800001000");
        server.deviceUser("neighbour").addProperty("username", "Old Mac");
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    @Test
    public void chatsWithATopicsAuthor() throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        topic.addProperty("img", "[]");
        Screens.call(server, "neighbour", "addCategory", topic);
        String neighbour = IM.addUser("apksure", server.deviceUser("neighbour").get("union_uid").getAsString(), "Old Mac");

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        detail.findViewById(R.id.iv_header).performClick();
        UserCenterActivity user = Screens.next(detail, UserCenterActivity.class);
        user.findViewById(R.id.user_chat_me).performClick();
        for (int i = 0; i < 10 && shadowOf(user).peekNextStartedActivity() == null; i++) {
            ApkSureStartTest.idle();
        }
        Screens.next(user, MainActivity.class);

        Dialog chat = ShadowDialog.getLatestDialog();
        SingleSessionModel session = (SingleSessionModel) new ModelBinding().findFirstModel(chat.getWindow().getDecorView());
        assertEquals(neighbour, session.getSessionObject().getUserId());
        find(chat.getWindow().getDecorView(), EditText.class).setText("Is the road open?");
        find(chat.getWindow().getDecorView(), SquareMaxTextView.class).performClick();
        List<JSONObject> sent = IM.messagesOf(neighbour);
        for (int i = 0; i < 10 && sent.isEmpty(); i++) {
            ApkSureStartTest.idle();
            sent = IM.messagesOf(neighbour);
        }
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).toString(), sent.get(0).toString().contains("Is the road open?"));
        RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Screens.bound(list, 0);
        DataBindingUtil.getBinding(row).executePendingBindings();
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("Is the road open?"));

        user.findViewById(R.id.user_chat_me).performClick(); // again: the SDK answers from its cache (code 10000), the chat opens in the new page
        for (int i = 0; i < 10 && shadowOf(user).peekNextStartedActivity() == null; i++) {
            ApkSureStartTest.idle();
        }
        Screens.next(user, MainActivity.class);
        assertEquals(neighbour, ((SingleSessionModel) new ModelBinding().findFirstModel(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getSessionObject().getUserId());
    }
}
