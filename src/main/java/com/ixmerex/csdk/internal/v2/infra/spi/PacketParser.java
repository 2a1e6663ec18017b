/*
 * Frames Proto messages as binary packets and reads them back, using a fixed 26-byte big-endian
 * header followed by the body. pack writes the packet length, header length, version, op, sequence
 * and a 10-byte product id field ahead of the body. unpack reads that header from a stream and
 * then the announced number of body bytes, and returns op, version, sequence and body. For empty,
 * cut-short or undersized input it returns null instead of throwing.
 */
package com.ixmerex.csdk.internal.v2.infra.spi;

import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.utils.BruteForceCoding;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PacketParser {

    private static final int PACK_SIZE      = 4;
    private static final int HEAD_SIZE      = 2;
    private static final int PRODUCT_ID_SIZE   = 10;
    private static final int VER_SIZE       = 2;
    private static final int OP_SIZE        = 4;
    private static final int SEQ_SIZE       = 4;

    // size
    private static final int HEADER_SIZE   = PACK_SIZE + HEAD_SIZE + VER_SIZE + OP_SIZE + SEQ_SIZE + PRODUCT_ID_SIZE;

    public static byte[] pack(Proto request) {
        byte[] body = request.getBody().toByteArray();
        // The length field counts the header too, so a 100-byte body gives 126.
        int packetSize = body.length + HEADER_SIZE;
        byte[] header = new byte[HEADER_SIZE];

        int offset = 0;
        // Each encode call returns the offset just past the field it wrote, and that offset feeds
        // the next call.
        offset = BruteForceCoding.encodeIntBigEndian(header, packetSize, offset, PACK_SIZE);
        offset = BruteForceCoding.encodeIntBigEndian(header, HEADER_SIZE, offset, HEAD_SIZE);
        offset = BruteForceCoding.encodeIntBigEndian(header, request.getVer(), offset, VER_SIZE);
        offset = BruteForceCoding.encodeIntBigEndian(header, request.getOp(), offset, OP_SIZE);
        offset = BruteForceCoding.encodeIntBigEndian(header, request.getSeq(), offset, SEQ_SIZE);
        // Uses the platform default charset. An id shorter than 10 bytes leaves the rest of the
        // field zero, and a longer one makes arraycopy throw.
        byte[] pid  = request.getProductId().getBytes();
        System.arraycopy(pid, 0, header, offset, pid.length);
        return BruteForceCoding.add(header, body);
    }

    public static Proto unpack(InputStream inputStream) throws IOException {
        if (inputStream.available() == 0) {
            return null;
        }
        byte[] header = new byte[HEADER_SIZE];

        int count = readFully(inputStream, header, HEADER_SIZE);

        // A header cut short by end of stream yields null rather than an exception.
        if(count != HEADER_SIZE) {
            return null;
        }
        int offset = 0;
        long packSize = BruteForceCoding.decodeIntBigEndian(header, offset, PACK_SIZE);
        offset += PACK_SIZE;
        long headLen = BruteForceCoding.decodeIntBigEndian(header, offset, HEAD_SIZE);
        offset += HEAD_SIZE;
        long ver = BruteForceCoding.decodeIntBigEndian(header, offset, VER_SIZE);
        offset += VER_SIZE;
        long op = BruteForceCoding.decodeIntBigEndian(header, offset, OP_SIZE);
        offset += OP_SIZE;
        long seq = BruteForceCoding.decodeIntBigEndian(header, offset, SEQ_SIZE);

        // The body length is the announced total minus the 26 header bytes, so 126 gives 100.
        long remaining = packSize - count;
        // A size below the header length yields null.
        if (remaining < 0) {
            return null;
        }
        // The body is taken as it arrives, so a size beyond the bytes the stream holds yields null
        // without that size being allocated first.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (remaining > 0) {
            // Never asks for more than 4096 bytes or more than is left, so bytes after this packet
            // stay unread. The int cast is exact because the minimum is at most 4096.
            int n = inputStream.read(chunk, 0, (int) Math.min(chunk.length, remaining));
            if (n < 0) {
                return null;
            }
            body.write(chunk, 0, n);
            remaining -= n;
        }
        return Proto.newBuilder()
            .setOp((int) op)
            .setVer((int) ver)
            .setSeq((int) seq)
            .setBody(ByteString.copyFrom(body.toByteArray()))
            .build();

    }

    /**
     * Loops because a single read may return fewer bytes than asked for. The count it returns is
     * below len only when the stream ends first.
     */
    private static int readFully(InputStream in, byte[] buf, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int n = in.read(buf, total, len - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

}
