/*
 * Checks rules that need no server or Android runtime. These cover message ordering in the
 * per-user SQLite repository, the binary frame layout of PacketParser, the request signature,
 * session id parsing, page size limits, event parsing by type, and Java serialisation of event
 * content. Each test calls the library pieces directly and compares against fixed values.
 */
package com.ixmerex.csdk;

import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.framework.Platform;
import com.ixmerex.csdk.framework.component.sql.UserSplitSqliteClient;
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentEvent;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions;
import com.ixmerex.csdk.internal.v2.infra.repository.MessageRepository;
import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionUnknown;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupJoinedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.infra.service.convert.EventConverterHolder;
import com.ixmerex.csdk.internal.v2.infra.spi.PacketParser;
import com.ixmerex.csdk.utils.SignUtils;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CsdkRulesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void storedMessagesOfOneMillisecondKeepTheirOrder() {
        // A store for user u9 in the temporary folder; connect comes before the repository uses
        // it, and destroy closes it before the assertion.
        UserSplitSqliteClient sql = new UserSplitSqliteClient(dir.getRoot().getPath(), "u9", Platform.PC);
        sql.connect();
        MessageRepository repo = new MessageRepository(sql);
        User from = new User();
        from.setUid("u8");
        List<Message> batch = new java.util.ArrayList<>();
        // Three messages saved out of id order, all with the same time of 1000, so only the
        // tie-break decides their order.
        for (String id : new String[]{"003", "001", "002"}) {
            Message m = new Message();
            m.setMsgId(id);
            m.setSessionId("0:u8");
            m.setTime(1000);
            m.setFromUser(from);
            m.setContent(new MessageContentText(id));
            batch.add(m);
        }
        repo.saveMessages("u9", batch);
        // Oldest first with a limit of 20 must return 001, 002, 003: equal times fall back to
        // ascending message id.
        List<String> ids = repo.listMessages(new MessageListOptions("u9", "0:u8", QueryDirection.OLDEST, null, 20))
                .stream().map(Message::getMsgId).collect(Collectors.toList());
        sql.destroy();
        assertEquals(List.of("001", "002", "003"), ids);
    }


    @Test
    public void framesCarryA26ByteHeaderAndRoundTrip() throws Exception {
        Proto sent = Proto.newBuilder().setVer(1).setOp(7).setSeq(9).setProductId("p1")
                .setBody(ByteString.copyFromUtf8("body")).build();
        byte[] frame = PacketParser.pack(sent);
        // A 26-byte header followed by the 4 UTF-8 bytes of "body".
        assertEquals(26 + 4, frame.length);
        // Byte 3 must equal the whole frame's length, 30.
        assertEquals(30, frame[3]);
        // The first character of the product id "p1" is expected at offset 16.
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
        // The inputs are sorted parameters plus the key k1, so the HashMap's own order must not
        // matter; any change to how parameters are sorted or combined with the key breaks this
        // fixed digest.
        assertEquals("d8b2773a3d331097e6a3baa3208188b7", SignUtils.getSignStr(params, "k1"));
    }

    @Test
    public void sessionIdsDecodeToTypeAndTarget() {
        // Ids are a type code, a colon and a target: "1" gives GROUP, and the target keeps its own
        // underscore, as in "u_2".
        assertEquals(SessionType.GROUP, Session.decodeSessionId("1:g7").getSessionType());
        assertEquals("u_2", Session.decodeSessionId("0:u_2").getTargetId());
        // Strings with an underscore and no colon read as UNKNOWN, even when they start with a
        // digit like "2_1".
        assertEquals(SessionType.UNKNOWN, Session.decodeSessionId("x_1").getSessionType());
        assertEquals(SessionType.UNKNOWN, Session.decodeSessionId("2_1").getSessionType());
    }

    @Test
    public void anUnknownSessionsSelectorReadsBackAsUnknown() {
        SessionSelector unknown = new SessionUnknown("9:x").toSelector();
        // The selector of an unknown session, turned into its id string and parsed back, must
        // still be UNKNOWN.
        assertEquals(SessionType.UNKNOWN, SessionSelector.fromIdString(unknown.id()).getSessionType());
    }

    @Test
    public void pageSizeIsClamped() {
        // A size above the cap, 500, is cut to 50; a size of 0 falls back to 20.
        assertEquals(50, new MessageListReq(null, null, 500).getSize());
        assertEquals(20, new MessageListReq(null, null, 0).getSize());
    }

    @Test
    public void eventsParseByTypeAndFallBackToPlainEvents() {
        // A known type with matching JSON gives the typed subclass with its nested user filled in.
        Event joined = EventConverterHolder.parseFrom("HTE:GroupJoined", "{\"group\":{\"groupId\":\"g1\"},\"user\":{\"uid\":\"u1\"}}");
        assertTrue(joined instanceof GroupJoinedEvent);
        assertEquals("u1", ((GroupJoinedEvent) joined).getUser().getUid());
        // broken data or an unknown type give a plain Event keeping the raw data
        Event broken = EventConverterHolder.parseFrom("HTE:GroupJoined", "{not json");
        assertEquals(Event.class, broken.getClass());
        // The type still comes from the type string even when the JSON cannot be read.
        assertEquals(EventType.GROUP_JOINED, broken.getEventType());
        assertEquals(EventType.UNKNOWN, EventConverterHolder.parseFrom("HTE:Nope", "{}").getEventType());
    }

    @Test
    public void eventContentJavaSerializesWithItsEvent() throws Exception {
        Event joined = EventConverterHolder.parseFrom("HTE:GroupJoined", "{\"group\":{\"groupId\":\"g1\"},\"user\":{\"uid\":\"u1\"}}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The event subclass and its nested group and user must survive a write and read through
        // Java object streams.
        new ObjectOutputStream(bytes).writeObject(new MessageContentEvent(joined));
        MessageContentEvent back = (MessageContentEvent) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("u1", ((GroupJoinedEvent) back.getEvent()).getUser().getUid());
        assertEquals("g1", ((GroupJoinedEvent) back.getEvent()).getGroup().getGroupId());
    }
}
