/*
 * Supplies a fixed 26-byte header size and derives each frame's body length from that header.
 */
package com.lanritra.core.socket;

import com.lanritra.socket.IReaderProtocol;

import java.nio.ByteOrder;

/**
 * @see #getBodyLength(byte[], ByteOrder)
 * @see #getHeaderLength()
 */

public final class FrameReader implements IReaderProtocol
{
    /**
     * @see #getHeaderLength()
     */

    private static final int HEADER_LENGTH = 26;

    @Override
    public final int getBodyLength(byte[] header, ByteOrder byteOrder)
    {
        // Value decoded from header bytes 0–3 minus that from bytes 4–5, narrowed to int.
        return (int) (Int.decodeIntBigEndian(header, 0, 4) - Int.decodeIntBigEndian(header, 4, 2));
    }

    @Override
    public final int getHeaderLength()
    {
        return HEADER_LENGTH;
    }
}
