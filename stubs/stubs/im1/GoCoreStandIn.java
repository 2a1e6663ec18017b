package stubs.im1;

import com.lanritra.api.OnCoreCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the legacy IM SDK's native core (libcore.so, loaded by com.lanritra.go.GoCore),
 * which can't be had. It does what GoCore's native methods are called for, in Java: initial and
 * auth post to the server's /api/init and /api/login, sendHttpReq posts a request to its action
 * path with the login token, connect opens the IM channel (one JSON object a line over TCP, the
 * host and port given by /api/init), sendImReq sends an op and waits for the reply with its seq,
 * pushes from the server go to the callback, and uploadFile posts a file's bytes to /api/upload.
 * Every answer is the server's JSON text ({"code","msg","data"}); a failure here is answered in
 * the same shape with code 2001 (no server) or 2006 (not connected).
 */
public final class GoCoreStandIn {

    private static final long IM_TIMEOUT_MS = 8000L;
    private static final long HEARTBEAT_MS = 30000L;

    private volatile OnCoreCallback mCallback;
    private volatile String mServerUrl;
    private volatile String mImHost;
    private volatile int mImPort;
    private volatile String mToken;
    private volatile Socket mSocket;
    private volatile Writer mWriter;
    private volatile int mStatus;
    private long mSeq;
    private final Map<Long, CompletableFuture<String>> mWaiting = new ConcurrentHashMap<>();
    private final ExecutorService mPushes = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-core-push");
        thread.setDaemon(true);
        return thread;
    });

    public void registerCallback(OnCoreCallback callback) {
        mCallback = callback;
    }

    /**
     * config: productId, productKey and serverURL.
     */
    public String initial(String config) {
        JSONObject json = parse(config);
        String url = json != null ? json.optString("serverURL", "") : "";
        if (url.isEmpty()) {
            return answer(2002, "serverURL missing.");
        }
        mServerUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String response = post("/api/init", config, null);
        JSONObject data = dataOf(response);
        if (data != null) {
            mImHost = data.optString("imHost", "127.0.0.1");
            mImPort = data.optInt("imPort", 0);
        }
        return response;
    }

    public String auth(String login) {
        String response = post("/api/login", login, null);
        JSONObject data = dataOf(response);
        if (data != null && data.optString("token", "").length() > 0) {
            mToken = data.optString("token");
            if (mStatus == 1) {
                // an open channel now speaks for the new login
                sendImReq("{\"op\":7}");
            }
        }
        return response;
    }

    public synchronized String connect() {
        if (mStatus == 1) {
            return answer(2000, "Already connected.");
        }
        if (mToken == null || mImPort <= 0) {
            return answer(2001, "Not authed.");
        }
        try {
            Socket socket = new Socket(mImHost, mImPort);
            mSocket = socket;
            mWriter = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            Thread reader = new Thread(() -> read(socket), "im-core-reader");
            reader.setDaemon(true);
            reader.start();
            mStatus = 1;
            String reply = sendImReq(new JSONObject().put("op", 7).put("token", mToken).toString());
            JSONObject json = parse(reply);
            if (json == null || json.optInt("code") != 2000) {
                disconnect();
                return reply != null ? reply : answer(2001, "Channel auth failed.");
            }
            Thread beat = new Thread(() -> heartbeat(socket), "im-core-heartbeat");
            beat.setDaemon(true);
            beat.start();
            return reply;
        } catch (Exception e) {
            mStatus = 0;
            return answer(2001, "Connect failed: " + e.getMessage());
        }
    }

    public synchronized boolean disconnect() {
        Socket socket = mSocket;
        mSocket = null;
        mWriter = null;
        mStatus = 0;
        for (CompletableFuture<String> waiting : mWaiting.values()) {
            waiting.complete(answer(2006, "Disconnected."));
        }
        mWaiting.clear();
        if (socket == null) {
            return false;
        }
        try {
            socket.close();
        } catch (Exception ignored) {
            // closing anyway
        }
        return true;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * request: action (the path), fields (the body the server reads) and the login's ids.
     */
    public String sendHttpReq(String request) {
        JSONObject json = parse(request);
        String action = json != null ? json.optString("action", "") : "";
        if (action.isEmpty()) {
            return answer(2002, "Action missing.");
        }
        return post(action, request, null);
    }

    public boolean sendHttpReqSync(String request, OnCoreCallback callback) {
        if (callback == null) {
            return false;
        }
        Thread thread = new Thread(() -> callback.onReply(sendHttpReq(request)), "im-core-http");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /**
     * Sends one op over the IM channel and waits for the server's reply to its seq.
     */
    public String sendImReq(String request) {
        Writer writer = mWriter;
        JSONObject json = parse(request);
        if (writer == null || mStatus != 1 || json == null) {
            return answer(2006, "Not connected.");
        }
        long seq;
        synchronized (this) {
            seq = ++mSeq;
        }
        CompletableFuture<String> reply = new CompletableFuture<>();
        mWaiting.put(seq, reply);
        try {
            json.put("coreSeq", seq).put("token", mToken);
            synchronized (writer) {
                writer.write(json.toString());
                writer.write('\n');
                writer.flush();
            }
            return reply.get(IM_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return answer(10002, "No reply: " + e);
        } finally {
            mWaiting.remove(seq);
        }
    }

    /**
     * payload: filePath. The server answers the file's url in data.
     */
    public String uploadFile(String payload) {
        JSONObject json = parse(payload);
        String path = json != null ? json.optString("filePath", "") : "";
        File file = new File(path);
        if (path.isEmpty() || !file.isFile()) {
            return answer(2002, "File missing.");
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return post("/api/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"), null, bytes.toByteArray());
        } catch (Exception e) {
            return answer(2001, "Upload failed: " + e.getMessage());
        }
    }

    private void read(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject json = parse(line);
                long seq = json != null ? json.optLong("coreSeq", 0L) : 0L;
                CompletableFuture<String> waiting = seq > 0 ? mWaiting.get(seq) : null;
                OnCoreCallback callback = mCallback;
                if (waiting != null) {
                    json.remove("coreSeq");
                    waiting.complete(json.toString());
                } else if (json != null && callback != null) {
                    // pushes go to the SDK on their own thread, so the SDK may send (and wait for a
                    // reply read here) while it handles one
                    String push = line;
                    mPushes.execute(() -> callback.onMessage(push));
                }
            }
        } catch (Exception e) {
            // the socket was closed
        }
        if (mSocket == socket) {
            disconnect();
            OnCoreCallback callback = mCallback;
            if (callback != null) {
                // op 6 tells the SDK the channel is gone
                mPushes.execute(() -> callback.onNotify("{\"op\":6}"));
            }
        }
    }

    private void heartbeat(Socket socket) {
        while (mSocket == socket && mStatus == 1) {
            try {
                Thread.sleep(HEARTBEAT_MS);
                sendImReq("{\"op\":2}");
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private String post(String path, String body, byte[] raw) {
        String base = mServerUrl;
        if (base == null) {
            return answer(2001, "Not initialed.");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(IM_TIMEOUT_MS > 0 ? (int) IM_TIMEOUT_MS : 8000);
            if (mToken != null) {
                connection.setRequestProperty("token", mToken);
            }
            byte[] bytes = raw != null ? raw : (body != null ? body : "{}").getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            return text.size() > 0 ? text.toString("UTF-8") : answer(2001, "HTTP " + status);
        } catch (Exception e) {
            return answer(2001, "No server: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject dataOf(String response) {
        JSONObject json = parse(response);
        return json != null && json.optInt("code") == 2000 ? json.optJSONObject("data") : null;
    }

    private static JSONObject parse(String text) {
        try {
            return text != null ? new JSONObject(text) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String answer(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            return "{\"code\":" + code + "}";
        }
    }
}
