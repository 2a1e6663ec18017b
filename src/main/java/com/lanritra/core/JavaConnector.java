/*
 * Runs the TCP and HTTP side of a chat connection on top of CSDKConnection. Incoming socket data
 * is read through a 16-byte big-endian header (length at 0, body offset at 4, operation at 8,
 * stamp at 12). Operation 3 only feeds the heartbeat, and operations 9, 5, 1000 and 1001 may hold
 * several frames in a row. Each frame goes to onFrameReceived, which answers the waiter stored
 * under its stamp and posts operations 9 and 1000 as messages. Outgoing bodies are AES-encrypted
 * with the product key and prefixed with a 26-byte header that carries the product id. Sending and
 * heartbeats go through mManager.
 */
package com.lanritra.core;

import com.lanritra.api.ChatConfig;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Platform;
import com.lanritra.api.Response;
import com.lanritra.api.Version;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.message.Message;
import com.lanritra.api.util.JavaHttp;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.socket.AESUtil;
import com.lanritra.core.socket.CSDKConnection;
import com.lanritra.core.socket.Frame;
import com.lanritra.core.socket.Int;
import com.lanritra.core.socket.OnConfigureLoadFinish;
import com.lanritra.data.Json;
import com.lanritra.server.ServerConfig;
import com.lanritra.socket.ConnectionInfo;
import com.lanritra.socket.IConnectionManager;
import com.lanritra.socket.IPulse;
import com.lanritra.socket.IPulseSendable;
import com.lanritra.socket.ISendable;
import com.lanritra.socket.OriginalData;
import com.lanritra.socket.PulseManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class JavaConnector extends CSDKConnection {

    /**
     * Connection attempt in progress; cleanConnecting clears it only when handed this same
     * instance.
     */
    private Connect mConnecting;
    /**
     * Current connection; cleanConnected clears it only when handed this same instance, so an
     * older Connect cannot clear a newer one.
     */
    private Connect mConnected;
    /**
     * Socket manager used for sending, disconnecting and reaching the pulse manager; each user
     * reads it once into a local and treats null as not connected.
     */
    private IConnectionManager mManager;
    /**
     * Created on first use by doDisconnect; adds are synchronized on the list itself and skip a
     * callback that is already present.
     */
    private List<Runnable> mDisconnectCallback;
    /**
     * Pending reply handlers keyed by frame stamp; onFrameReceived removes the entry when a frame
     * with that stamp arrives, so each handler fires at most once.
     */
    private final Map<Integer, Callback> mWaiterMap = new HashMap<>();
    private Runnable mReloginCallback;
    private OnAuthFinish mAuthCallback;
    private OnConfigureLoadFinish mOnConfigureLoadFinish;
    private OnJavaConnectFinish mOnJavaConnectFinish;

    /**
     * Ip and port pair; cleanConnecting and cleanConnected compare it by reference, not by value.
     */
    private static final class Connect {
        private final int mPort;
        private final String mIp;

        Connect(String ip, int port) {
            mPort = port;
            mIp = ip;
        }
    }

    /**
     * Runnable that carries the OnFinish which onFrameReceived calls with the reply for its stamp.
     */
    private abstract static class Callback implements Runnable {
        private final OnFinish<Response> mOnResponse;

        protected Callback(OnFinish<Response> callback) {
            mOnResponse = callback;
        }
    }

    /**
     * Response handler that keeps the role id and server id it was made for.
     */
    private abstract static class OnAuthFinish implements OnFinish<Response> {

        private final String mServerId;
        private final String mRoleId;

        OnAuthFinish(String roleId, String serverId) {
            mRoleId = roleId;
            mServerId = serverId;
        }
    }

    /**
     * Typed form of OnFinish whose result is a ConnectionInfo.
     */
    interface OnJavaConnectFinish extends OnFinish<ConnectionInfo> {
        void onFinish(int note, String response, ConnectionInfo info);
    }

    protected void onConnecting() {
    }

    protected void onSocketConnectionSuccess(ConnectionInfo connectionInfo, String action) {
    }

    protected void onSocketReadResponse(ConnectionInfo connectionInfo, String action, OriginalData data) {
        if (data == null) {
            return;
        }
        // The field at offset 4 is used below as the offset where the body starts, and
        // generateSendBytes writes 26 there.
        final byte[] head = data.getHeadBytes();
        final int length = (int) Int.decodeIntBigEndian(head, 0, 4);
        final int proVersion = (int) Int.decodeIntBigEndian(head, 4, 2);
        Int.decodeIntBigEndian(head, 6, 2);
        final int operation = (int) Int.decodeIntBigEndian(head, 8, 4);
        final int stamp = (int) Int.decodeIntBigEndian(head, 12, 4);
        // Operation 3 is a heartbeat: it only feeds the pulse manager and never reaches waiters or
        // message listeners.
        if (operation == 3) {
            Debug.TD("Heartbeat " + System.currentTimeMillis(), "  " + operation + " " + length + " " + proVersion);
            feedPulse();
            return;
        }
        final byte[] body = data.getBodyBytes();
        // The login uid is read once here and stamped on every frame built from this read.
        Authentication auth = getAuthed();
        final String loginUid = auth != null ? auth.getUid() : null;
        Debug.TW("Received frame head. op:" + operation + " loginUid:" + loginUid, " stamp=" + stamp + " " + length + " " + proVersion + "\n" + new String(body));
        if (operation == 9 ||
                operation == 5 ||
                operation == 1000 ||
                operation == 1001) {
            // These operations may carry several frames joined together; split them one by one.
            int len = head != null ? head.length : 0;
            len += body != null ? body.length : 0;
            if (len > 0) {
                // Head and body are copied into one buffer so the loop can parse from the first
                // header; the loop handles the first frame as well, not only the ones after it.
                byte[] data0 = new byte[len];
                if (head != null && head.length > 0) {
                    System.arraycopy(head, 0, data0, 0, head.length);
                }
                if (body != null && body.length > 0) {
                    System.arraycopy(body, 0, data0, head != null ? head.length : 0, body.length);
                }
                int index = 0;
                while (index < len) {
                    // Fewer than 16 bytes cannot hold a header, so trailing bytes are dropped.
                    if (len - index < 16) {
                        break;
                    }
                    final int length0 = (int) Int.decodeIntBigEndian(data0, index, 4);
                    final int proVersion0 = (int) Int.decodeIntBigEndian(data0, index + 4, 2);
                    // Stops at the first frame whose length is not positive, runs past the buffer,
                    // has a negative offset, or whose body span (offset plus max(length0 - 26, 0))
                    // would end beyond len; frames after it are dropped. Example: len 80 and a
                    // frame at index 0 with length0 40 and offset 26 passes, its body starts at
                    // 26, and the next header is read at 40.
                    if (length0 <= 0 || length0 > len - index || proVersion0 < 0
                            || (long) index + proVersion0 + Math.max(length0 - 26, 0) > len) {
                        break;
                    }
                    Int.decodeIntBigEndian(data0, index + 6, 2);
                    final int operation0 = (int) Int.decodeIntBigEndian(data0, index + 8, 4);
                    final int stamp0 = (int) Int.decodeIntBigEndian(data0, index + 12, 4);
                    // Int.tail gets the body start (index plus the offset field) and a count of
                    // length0 minus 26.
                    final byte[] data1 = Int.tail(data0, index + proVersion0, length0 - 26);
                    onFrameReceived(stamp0, operation0, new Frame(null, loginUid, operation0, length0, proVersion0, data1));
                    // Advancing by length0 relies on the length field counting the whole frame,
                    // header included, as generateSendBytes writes it.
                    index += length0;
                }
            }
        } else {
            // Other operations go on as one frame built from the header already decoded.
            onFrameReceived(stamp, operation, new Frame(null, loginUid, operation, length, proVersion, body));
        }
    }

    /**
     * Runs for every decoded frame. It first settles a waiter and then, independently, raises a
     * message for operations 9 and 1000, so one frame can do both.
     */
    private void onFrameReceived(int stamp, int operation, Frame frame) {
        // A stamp with no waiter gives null, and the reply step is skipped.
        final Callback waiter = removeWaiter(stamp, "While reply received.");
        final OnFinish<Response> reply = waiter != null ? waiter.mOnResponse : null;
        if (reply != null) {
            final String content = frame != null ? frame.getBodyText(null, null) : null;
            // An empty body leaves response null, yet the waiter is still called, with code 2000
            // and a null message and response.
            final Json json = (content != null && content.length() > 0) ? Json.create(content) : null;
            final Response response = json != null ? new Response(json) : null;
            if (response != null) {
                response.setOperation(operation);
            }
            // The reply is handed to post instead of being called inline.
            post(() -> reply.onFinish(2000, response != null ? response.getMessage() : null, response), 0);
        }
        Debug.TD(null, "Received frame." + frame);
        if (operation == 9 || operation == 1000) {
            // frame is not null here, since both callers pass a new Frame.
            final String content = frame.getBodyText();
            final Json json = (content != null && content.length() > 0) ? Json.create(content) : null;
            final Message receivedMsg = json != null ? new Message(json) : null;
            if (receivedMsg != null) {
                final Authentication auth = getAuthed();
                // Login uid and server id come from the current authentication at delivery time;
                // both are null when not logged in.
                receivedMsg.setLoginUid(auth != null ? auth.getUid() : null);
                receivedMsg.setOperation(operation);
                receivedMsg.setServerId(auth != null ? auth.getServerId() : null);
                Debug.D("Received message  " + receivedMsg.getContent());
                post(() -> notifyMessageReceived(receivedMsg), 0);
            }
        }
    }

    protected void onSocketIOThreadStart(String action) {
        Debug.TD("Start server thread.", action);
    }

    protected void onSocketWriteResponse(ConnectionInfo connectionInfo, String action, ISendable data) {
    }

    protected void onSocketConnectionFailed(ConnectionInfo connectionInfo, String action, Exception exception) {
        Debug.TD("Fail connect.", (connectionInfo != null ? connectionInfo.getIp() : "") + " " + (connectionInfo != null ? connectionInfo.getPort() : -1));
    }

    protected void onSocketDisconnection(ConnectionInfo connectionInfo, String action, Exception exception) {
        Debug.TD("Disconnected socket.", (connectionInfo != null ? connectionInfo.getIp() : ""));
    }

    protected void onPulseSend(ConnectionInfo info, IPulseSendable pulse) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    protected Call<ServerConfig> onInit(ChatConfig config) {
        // Sends productId, deviceId and sdkVersion to /api/sys/config on the configured HTTP url
        // and parses the reply into a ServerConfig; a null config sends a null url and product id.
        final String server = config != null ? config.getHttpUrl() : null;
        final String productId = config != null ? config.getProductId() : null;
        final Json json = new Json().putSafe("productId", productId);
        json.putSafe("deviceId", getDeviceNumber())
                .putSafe("sdkVersion", getVersion());
        return executeHttp(new Authentication(null).apply(config), server, "/api/sys/config", json, response -> {
            ServerConfig serverConfig = createJsonObject(ServerConfig.class, response);
            return serverConfig;
        });
    }

    @Override
    protected Call<Authentication> onLogin(AuthRequest auth) {
        // Builds the login request that is sent as TCP operation 7. It holds the role fields from
        // auth, sdkVersion, the Android platform value, the device id, auth's extra data nested
        // under extra, and the accepted operations.
        final Json json = new Json();
        final Json request = new Json();
        String serverId = null;
        String roleId = null;
        // With null auth, only the common fields below and an empty extra are sent.
        if (auth != null) {
            serverId = auth.getServerId();
            roleId = auth.getRoleId();
            json.putSafe(auth.getExtra());
            request.putSafe("fsv", auth.getFriendshipVersion())
                    .putSafe("serverId", serverId)
                    .putSafe("roleId", roleId)
                    .putSafe("gender", auth.getGender())
                    .putSafe("avatarUrl", auth.getAvatarUrl())
                    .putSafe("roleName", auth.getRoleName());
        }
        // Lists operations 1000 and 5, both of which onSocketReadResponse splits into frames.
        final List<Integer> accepts = new ArrayList<>();
        accepts.add(1000);
        accepts.add(5);
        final Version version = getVersion();
        final String ver = version != null ? version.getVersion() : null;
        final String deviceId = getDeviceNumber();
        final int plat = Platform.ANDROID.getValue();
        request.putSafe("sdkVersion", ver)
                .putSafe("plat", plat)
                .putSafe("deviceId", deviceId)
                .putSafe("extra", json)
                .putCollectionSafe("accepts", accepts).toString();
        Debug.TD("Doing login.", request);
        // The reply is parsed into an Authentication by createJsonObject.
        return executeTcp(7, request, response -> {
            Debug.D("DDDDDDDDDDDDDDD  " + response);
            final Authentication authed = createJsonObject(Authentication.class, response);
            return authed;
        }, "While login role.");
    }

    @Override
    protected void onLoginOut() {
    }

    @Override
    protected Call<Void> onConnect() {
        return null;
    }

    @Override
    protected Call<Void> onDisconnect() {
        // Passes no callback, so nothing is queued in mDisconnectCallback.
        return doDisconnect(null, null);
    }

    /**
     * Only acts while the manager reports a connection: it registers callback once, asks the
     * manager to disconnect and returns code 2000. Otherwise it returns 2001 without registering
     * anything.
     */
    private final Call<Void> doDisconnect(Runnable callback, String action) {
        final IConnectionManager manager = mManager;
        if (manager != null && manager.isConnect()) {
            if (callback != null) {
                List<Runnable> callbacks = mDisconnectCallback;
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                    mDisconnectCallback = callbacks;
                }
                synchronized (callbacks) {
                    if (callback != null && !callbacks.contains(callback)) {
                        callbacks.add(callback);
                    }
                }
            }
            Debug.D("Disconnect server " + ((action == null) ? "." : action));
            manager.disconnect();
            return new Call<>(2000, null, null, null);
        } else {
            return new Call<>(2001, null, null, null);
        }
    }

    @Override
    protected Call<Void> onUnInit() {
        return null;
    }

    @Override
    protected <T> Call<T> onExecuteTcp(Authentication authenticate, Integer operation, Object data, Parser<T> parser) {
        return null;
    }

    @Override
    protected <T> Call<T> onExecuteHttp(Authentication authenticate, String url, String api, JSONObject data, Parser<T> parser) {
        // Token and server id come only from authenticate; product id and key fall back to the
        // chat config when missing or empty. Example: a null authenticate and a config with an id
        // give a null token with the config's product id and key.
        final String authToken = authenticate != null ? authenticate.getToken() : null;
        String productId = authenticate != null ? authenticate.getProductId() : null;
        String productKey = authenticate != null ? authenticate.getProductKey() : null;
        String serverId = authenticate != null ? authenticate.getServerId() : null;
        final ChatConfig config = getChatConfig();
        if ((productId == null || productId.length() <= 0) && config != null) {
            productId = config.getProductId();
        }
        if ((productKey == null || productKey.length() <= 0) && config != null) {
            productKey = config.getProductKey();
        }
        // The system language is sent with every request.
        return new JavaHttp().executeHttp(authToken, productId, productKey, serverId, getSystemLanguage(), url, api, data, null, parser, null);
    }


    /**
     * Since val is at most 9, val / 1000 is 0 in integer division, so the stamp is the current
     * millisecond time narrowed to int, keeping its low 32 bits.
     */
    private Integer generateStamp() {
        final int val = (int) (10 * new Random().nextFloat());
        final int stamp = (int) (System.currentTimeMillis() - val / 1000);
        return stamp;
    }

    /**
     * A null stamp removes nothing; the removed callback is also passed to removePost, which gets
     * null when the stamp had no waiter.
     */
    private Callback removeWaiter(Integer stamp, String action) {
        final Map<Integer, Callback> waiters = stamp != null ? mWaiterMap : null;
        final Callback callback = waiters != null ? waiters.remove(stamp) : null;
        removePost(callback);
        return callback;
    }

    /**
     * Encrypts the body (null as empty) with the product key, encodes it in charsetName or in the
     * platform default when charsetName is blank, and frames it. Returns null when the key is
     * missing or empty or the charset is unknown.
     */
    private final byte[] generateSendBytes(Integer stamp, Integer operation, String body, String charsetName) {
        try {
            final ChatConfig config = getChatConfig();
            String productKey = config != null ? config.getProductKey() : null;
            if (productKey != null && productKey.length() > 0) {
                final String content = AESUtil.encrypt(body == null ? "" : body, productKey);
                return generateSendBytes(stamp, operation, (charsetName != null && charsetName.length() > 0) ? content.getBytes(charsetName) : content.getBytes());
            } else {
                Debug.E("Product key is NULL.");
            }
        } catch (UnsupportedEncodingException e) {
            Debug.E(e + "", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Header layout, big-endian: total length (body plus 26) in 4 bytes, 26 in 2, protocol version
     * in 2, operation in 4, stamp in 4 (1 if null), then the product id bytes in the last 10.
     * Example: a 100-byte body gives a total length of 126.
     */
    private final byte[] generateSendBytes(Integer stamp, Integer operation, byte[] body) {
        final ChatConfig config = getChatConfig();
        final String productId = config != null ? config.getProductId() : null;
        if (productId != null && productId.length() > 0) {
            // A null operation or body gives -1 and an empty body gives 0, so both return null
            // without building a frame.
            int length = (body != null && operation != null) ? body.length : -1;
            final int length1 = 16 + 10;
            if (length > 0) {
                final byte[] beforePro = new byte[length1];
                // Each call returns the next write offset, which feeds the following call.
                int offset = Int.encodeIntBigEndian(beforePro, length + length1, 0, 4);
                offset = Int.encodeIntBigEndian(beforePro, length1, offset, 2);
                offset = Int.encodeIntBigEndian(beforePro, getProtocolVersion(), offset, 2);
                offset = Int.encodeIntBigEndian(beforePro, operation, offset, 4);
                offset = Int.encodeIntBigEndian(beforePro, stamp != null ? stamp : 1, offset, 4);
                final byte[] bytes = productId.getBytes();

                // The product id must fit in 10 bytes or the copy throws
                // ArrayIndexOutOfBoundsException; shorter ids leave the remaining bytes zero.
                for (int i = 0; i < bytes.length; i++) {
                    beforePro[i + 16] = bytes[i];
                }
                return Int.add(beforePro, body);
            }
        } else {
            Debug.E("Product id is NULL.");
        }
        return null;
    }

    /**
     * Null-safe equality: two nulls are equal, one null is not.
     */
    private boolean isStringEquals(String body0, String body2) {
        return (body0 == null && body2 == null) || (body0 != null && body2 != null && body0.equals(body2));
    }

    /**
     * Returns true once data is handed to the manager, which does not mean it was delivered; null
     * or empty data, or no manager, returns false.
     */
    public final boolean sendBytes(final byte[] data) {
        if (data != null && data.length > 0) {
            final IConnectionManager manager = mManager;
            if (manager != null) {
                Debug.D("Send bytes " + (data != null ? data.length : -1));
                // The sendable returns this same array each time it is asked.
                manager.send(() -> data);
                return true;
            } else {
                Debug.D("Can't send bytes,Not connected." + data);
            }
        } else {
            Debug.D("Can't send EMPTY bytes.");
        }
        return false;
    }

    @SuppressWarnings("UnusedReturnValue")
    private final boolean setPulse(IPulseSendable sendable, boolean feedAfterSend, String action) {
        final PulseManager manager = sendable != null && mManager != null ? mManager.getPulseManager() : null;
        if (manager != null) {
            Debug.D("Set socket pulse " + action);
            final IPulse pulse = manager.setPulseSendable(sendable);
            if (feedAfterSend) {
                if (pulse != null) {
                    pulse.pulse();
                    Debug.D("Pulse socket after pulse set " + action);
                }
            }
            return true;
        }
        return false;
    }

    private boolean cleanConnecting(Connect connecting, String src) {
        final Connect ing = mConnecting;
        if (connecting == null || ing == null || ing != connecting) {
            return false;
        } else {
            mConnecting = null;
            return true;
        }
    }

    private boolean cleanConnected(Connect connected, String src) {
        final Connect ed = mConnected;
        if (connected == null || ed == null || ed != connected) {
            return false;
        } else {
            mConnected = null;
            return true;
        }
    }

    /**
     * Called for each heartbeat frame; returns false when there is no manager or pulse manager.
     */
    private boolean feedPulse() {
        final PulseManager manager = mManager != null ? mManager.getPulseManager() : null;
        if (manager != null) {
            manager.feed();
            return true;
        }
        return false;
    }


}
