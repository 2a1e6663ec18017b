package stubs.im2;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.api.v2.dto.AuthRequest;
import com.ixmerex.csdk.api.v2.dto.AuthResponse;
import com.ixmerex.csdk.api.v2.dto.Command;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in (stubs/): the WebSocket side of the IM SDK v2 server. Frames carry a 26-byte
 * big-endian header (pack size 4, header size 2, ver 2, op 4, seq 4, productId 10) before a
 * protobuf body. Ops: 7 auth -> 8 reply, 2 heartbeat -> 3 reply, pushes 1005 message package,
 * 1000 notify, 1002 command. A socket serves its uid once its token is accepted.
 */
final class ImSocketServer extends WebSocketServer {

    static final int OP_HEARTBEAT = 2, OP_HEARTBEAT_REPLY = 3, OP_AUTH = 7, OP_AUTH_REPLY = 8;
    static final int OP_NOTIFY = 1000, OP_COMMAND = 1002, OP_MESSAGE_PACKAGE = 1005;
    static final int HEADER_SIZE = 26;

    private final ImServer im;
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicInteger seq = new AtomicInteger();

    /** Who a socket speaks for, set by a successful auth. */
    static final class Peer {
        final String uid;
        final String token;

        Peer(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    ImSocketServer(ImServer im) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.im = im;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket server did not start");
        }
    }

    static byte[] frame(int op, int seq, String productId, byte[] body) {
        ByteBuffer buf = ByteBuffer.allocate(HEADER_SIZE + body.length);
        buf.putInt(HEADER_SIZE + body.length).putShort((short) HEADER_SIZE).putShort((short) 1)
                .putInt(op).putInt(seq);
        byte[] pid = new byte[10];
        byte[] raw = productId.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, pid, 0, Math.min(raw.length, pid.length));
        return buf.put(pid).put(body).array();
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        int start = message.position();
        int total = message.remaining();
        if (total < HEADER_SIZE) {
            return;
        }
        int packSize = message.getInt();
        int headSize = message.getShort() & 0xffff;
        message.getShort(); // ver
        int op = message.getInt();
        int reqSeq = message.getInt();
        if (headSize < HEADER_SIZE || packSize < headSize || packSize > total) {
            return;
        }
        message.position(start + headSize);
        byte[] body = new byte[packSize - headSize];
        message.get(body);
        try {
            if (op == OP_AUTH) {
                onAuth(conn, reqSeq, AuthRequest.parseFrom(body));
            } else if (op == OP_HEARTBEAT && conn.getAttachment() != null) {
                conn.send(frame(OP_HEARTBEAT_REPLY, reqSeq, im.productId, ImServer.ok(null).toByteArray()));
            }
        } catch (InvalidProtocolBufferException e) {
            conn.close();
        }
    }

    private void onAuth(WebSocket conn, int reqSeq, AuthRequest req) {
        String uid = im.uidOfToken(req.getToken());
        if (uid == null || !im.productId.equals(req.getProductId())) {
            APIResult fail = ImServer.fail(ImServer.TOKEN_EXPIRED, "token expired");
            conn.send(frame(OP_AUTH_REPLY, reqSeq, im.productId, fail.toByteArray()));
            return;
        }
        conn.setAttachment(new Peer(uid, req.getToken()));
        APIResult ok = ImServer.ok(AuthResponse.newBuilder().setUid(uid).build());
        conn.send(frame(OP_AUTH_REPLY, reqSeq, im.productId, ok.toByteArray()));
    }

    /** Sends to every authed socket of uid; false when it has none. */
    boolean push(String uid, int op, ByteString body) {
        boolean sent = false;
        for (WebSocket conn : getConnections()) {
            Peer peer = conn.getAttachment();
            if (peer != null && peer.uid.equals(uid) && conn.isOpen()) {
                conn.send(frame(op, seq.incrementAndGet(), im.productId, body.toByteArray()));
                sent = true;
            }
        }
        return sent;
    }

    /** Sends KickOff to the sockets of uid still using token (all of them when null), then closes them. */
    void kick(String uid, String token) {
        byte[] cmd = Command.newBuilder().setCommand("HTC:KickOff").setData("{}").build().toByteArray();
        for (WebSocket conn : getConnections()) {
            Peer peer = conn.getAttachment();
            if (peer != null && peer.uid.equals(uid) && (token == null || token.equals(peer.token))) {
                conn.send(frame(OP_COMMAND, seq.incrementAndGet(), im.productId, cmd));
                conn.close();
            }
        }
    }

    /** Closes the sockets of uid without a word, as a network drop would. */
    void drop(String uid) {
        for (WebSocket conn : getConnections()) {
            Peer peer = conn.getAttachment();
            if (peer != null && peer.uid.equals(uid)) {
                conn.closeConnection(1006, "dropped");
            }
        }
    }

    int connectionCount(String uid) {
        int n = 0;
        for (WebSocket conn : getConnections()) {
            Peer peer = conn.getAttachment();
            if (peer != null && peer.uid.equals(uid) && conn.isOpen()) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        onMessage(conn, ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
