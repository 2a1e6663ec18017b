/*
 * Adapts a Java-WebSocket client to the SDK channel interface. Outgoing Protos get the next
 * sequence number and go through PacketParser into binary frames. Incoming text or binary frames
 * are unpacked and handed to the listener, which also receives open, close and error events.
 */
package com.ixmerex.csdk.internal.v2.infra.spi;

import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.spi.IChannel;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketListener;
import com.ixmerex.csdk.utils.UuidUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.client.WebSocketClient;

import org.java_websocket.handshake.ServerHandshake;

public class WSChannel extends WebSocketClient implements IChannel {

    private final static Logger logger = LogHelper.getLogger(WSChannel.class);

    /**
     * Starts at 1 and is incremented before use, so the first packet sent has sequence 2.
     * AtomicInteger keeps the numbers distinct across sending threads.
     */
    private final AtomicInteger seq = new AtomicInteger(1);
    private final String id;
    private final ISocketListener listener;


    public WSChannel(String wsServerUrl, ISocketListener listener) {
        super(URI.create(wsServerUrl));
        logger.debug("ws created {}", wsServerUrl);
        setTcpNoDelay(true);
        setConnectionLostTimeout(3); // 3 second.
        this.id = UuidUtil.nowDateUuid();
        this.listener = listener;
    }

    private int receive(InputStream is) throws IOException {
        // A null from unpack, for empty or cut-short data, is passed on to the listener unchanged.
        Proto request = PacketParser.unpack(is);
        onReceived(request);
        return 1;
    }

    private void write(Proto request) {
        byte[] data = PacketParser.pack(request);
        // This resolves to the library's send(byte[]), which sends one binary frame, not to
        // send(Proto) below.
        send(data);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void connect() {
        logger.debug("ws conn start {}", this.id);
        // The library's connect returns without waiting, so the end log does not mean the socket
        // is open.
        super.connect();
        logger.debug("ws conn end {}", this.id);
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        logger.debug("onClose");
        listener.onClose(this);
    }

    @Override
    public void onError(Exception ex) {
        logger.debug("onError");
        listener.onError(this, ex);
    }

    @Override
    public void onMessage(String message) {
        // Text frames are read as UTF-8 bytes and parsed with the same packet format as binary
        // ones.
        byte[] buff = message.getBytes(StandardCharsets.UTF_8);
        onReceived(buff);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        this.listener.onOpen(this);
    }

    public void onReceived(byte[] bytes) {
        InputStream is = new ByteArrayInputStream(bytes);
        try {
            this.receive(is);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
        } finally {
            try {
                is.close();
            } catch (IOException ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void send(Proto request) {
        // Any sequence already set on the request is replaced.
        Proto r = Proto.newBuilder(request)
                .setSeq(this.seq.incrementAndGet())
                .build();
        write(r);
    }

    @Override
    public void onMessage(ByteBuffer bb) {
        this.onReceived(bb.array());
    }

    private void onReceived(Proto proto) {
        // When no listener was given, delivery is skipped with a warning.
        ISocketListener listener = this.listener;
        if (listener == null) {
            logger.warn("messageHandler not set");
            return;
        }
        listener.onReceived(this, proto);
    }

}
