/*
 * Drives one GoConnector end to end against an ImStandInServer started for this test. It inits the
 * connector with that server's url, hands a file selection to a FileSelector registered as the
 * listener, uploads a temp file, and downloads the returned url to compare it byte for byte.
 * ShadowGoCore answers the GoCore natives, so the upload runs inside the JVM. Its finish is posted
 * to the main looper, which the test must idle before the callback fires. The last checks cover an
 * asset that already has a cloud path and one with no path at all.
 */
package com.lanritra.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanritra.api.ChatConfig;
import com.lanritra.api.file.FileSelector;
import com.lanritra.api.file.Select;
import com.lanritra.api.ui.Asset;
import com.lanritra.core.file.Upload;
import com.lanritra.go.ShadowGoCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.im1.ImStandInServer;

/**
 * Files through the SDK's connector: selection goes to the host's FileSelector, an asset uploads
 * through the core to the server, and its url downloads the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImFilesTest {

    @Test
    public void selectUploadDownload() throws Exception {
        ImStandInServer server = new ImStandInServer().start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoConnector connector = new GoConnector();
        // init must return 2000 before any other connector call, and the url from getUrl is what
        // the later upload and download go through.
        assertEquals(2000, connector.init(activity, new ChatConfig().setProductId("p1").setProductKey("k1")
                .setServerUrl(server.getUrl())).getCode());

        Select[] asked = new Select[1];
        connector.setOnCSDKListener((FileSelector) (context, api, select, finish) -> {
            asked[0] = select;
            return null;
        });
        Select select = new Select();
        connector.selectFile(activity, select, null);
        // assertSame shows that selectFile hands the caller's own Select object to the listener.
        assertSame(select, asked[0]);

        File file = File.createTempFile("voice", ".amr");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);
        CompletableFuture<Object[]> done = new CompletableFuture<>();
        connector.upload(new Asset(null).setPath(file.getPath()), (code, note, upload) -> done.complete(new Object[]{code, upload}));
        // Up to 1000 rounds of idling plus a 10 ms sleep, so roughly 10 seconds at most before
        // done.get below times out.
        for (int i = 0; i < 1000 && !done.isDone(); i++) {
            // the finish is posted to the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object[] result = done.get(1, TimeUnit.SECONDS);
        assertEquals(2000, result[0]);
        // getUploadedPath is a url on the server, and reading it back must give the same five
        // bytes written above.
        try (InputStream in = new URL(((Upload) result[1]).getUploadedPath()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // an asset already in the cloud is not sent again; one without a path is refused
        CompletableFuture<Integer> again = new CompletableFuture<>();
        // upload returns null for an asset with a cloud path, yet the callback still fires, with
        // 10000 rather than 2000.
        assertNull(connector.upload(new Asset(null).setPath(file.getPath()).setCloudPath("http://x/1"), (code, note, u) -> again.complete(code)));
        assertEquals(10000, (int) again.get(1, TimeUnit.SECONDS));
        CompletableFuture<Integer> none = new CompletableFuture<>();
        connector.upload(new Asset(null), (code, note, u) -> none.complete(code));
        assertEquals(2002, (int) none.get(1, TimeUnit.SECONDS));
        server.stop();
    }
}
