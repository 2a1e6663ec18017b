package com.ixmerex.csdk;

import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupJoinedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.infra.service.convert.EventConverterHolder;
import com.ixmerex.csdk.internal.v2.infra.spi.PacketParser;
import com.ixmerex.csdk.utils.SignUtils;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CsdkRulesTest {

    @Test
    public void framesCarryA26ByteHeaderAndRoundTrip() throws Exception {
        Proto sent = Proto.newBuilder().setVer(1).setOp(7).setSeq(9).setProductId("p1")
                .setBody(ByteString.copyFromUtf8("body")).build();
        byte[] frame = PacketParser.pack(sent);
        assertEquals(26 + 4, frame.length);
        assertEquals(30, frame[3]);
        assertEquals('p', frame[16]);

        Proto got = PacketParser.unpack(new ByteArrayInputStream(frame));
        assertEquals(7, got.getOp());
        assertEquals(9, got.getSeq());
        assertEquals("body", got.getBody().toStringUtf8());
        // a frame cut short, or a bare partial header, is dropped
        assertNull(PacketParser.unpack(new ByteArrayInputStream(Arrays.copyOf(frame, 28))));
        assertNull(PacketParser.unpack(new ByteArrayInputStream(Arrays.copyOf(frame, 10))));
    }

    @Test
    public void signatureIsMd5OfSortedParamsAndKey() {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "1700000000000");
        params.put("productId", "p1");
        params.put("nonce", "n1");
        assertEquals("d8b2773a3d331097e6a3baa3208188b7", SignUtils.getSignStr(params, "k1"));
    }

    @Test
    public void sessionIdsDecodeToTypeAndTarget() {
        assertEquals(SessionType.GROUP, Session.decodeSessionId("1_g7").getSessionType());
        assertEquals("u_2", Session.decodeSessionId("0_u_2").getTargetId());
        assertEquals(SessionType.UNKNOWN, Session.decodeSessionId("x_1").getSessionType());
        assertEquals(SessionType.UNKNOWN, Session.decodeSessionId("2_1").getSessionType());
    }

    @Test
    public void pageSizeIsClamped() {
        assertEquals(50, new MessageListReq(null, null, 500).getSize());
        assertEquals(20, new MessageListReq(null, null, 0).getSize());
    }

    @Test
    public void eventsParseByTypeAndFallBackToPlainEvents() {
        Event joined = EventConverterHolder.parseFrom("HTE:GroupJoined", "{\"group\":{\"groupId\":\"g1\"},\"user\":{\"uid\":\"u1\"}}");
        assertTrue(joined instanceof GroupJoinedEvent);
        assertEquals("u1", ((GroupJoinedEvent) joined).getUser().getUid());
        // broken data or an unknown type give a plain Event keeping the raw data
        Event broken = EventConverterHolder.parseFrom("HTE:GroupJoined", "{not json");
        assertEquals(Event.class, broken.getClass());
        assertEquals(EventType.GROUP_JOINED, broken.getEventType());
        assertEquals(EventType.UNKNOWN, EventConverterHolder.parseFrom("HTE:Nope", "{}").getEventType());
    }
}
