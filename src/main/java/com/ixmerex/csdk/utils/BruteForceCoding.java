package com.ixmerex.csdk.utils;

/**
 * Big-endian integers of 1 to 8 bytes written into and read from byte arrays by hand.
 */
public final class BruteForceCoding {

    private static final int BSIZE = Byte.SIZE;
    private static final long BYTEMASK = 0xFF;

    private BruteForceCoding() {
    }

    /**
     * Writes the low size bytes of val at offset and returns the offset after them.
     */
    public static int encodeIntBigEndian(byte[] dst, long val, int offset, int size) {
        for (int i = 0; i < size; i++) {
            dst[offset++] = (byte) (val >> ((size - i - 1) * BSIZE));
        }
        return offset;
    }

    /**
     * Reads size bytes at offset as an unsigned big-endian number.
     */
    public static long decodeIntBigEndian(byte[] val, int offset, int size) {
        long rtn = 0;
        for (int i = 0; i < size; i++) {
            rtn = (rtn << BSIZE) | ((long) val[offset + i] & BYTEMASK);
        }
        return rtn;
    }

    public static byte[] add(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
