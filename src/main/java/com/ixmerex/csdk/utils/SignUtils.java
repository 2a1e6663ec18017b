/*
 * Computes MD5 request signatures. getSignStr builds the canonical string, and md5 hashes its
 * UTF-8 bytes into hex. Both methods are static and keep no state.
 */
package com.ixmerex.csdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by name and joined as "k1=v1&amp;k2=v2", then
 * "&amp;key=" and the product key appended, MD5 in lower-case hex. Null values count as "".
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String getSignStr(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in natural String order, so {b=2, a=1} gives "a=1&b=2". A null
        // map or a null key makes the copy throw.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        // Appended even for an empty map, so params {} with key k signs "&key=k".
        sb.append("&key=").append(key == null ? "" : key);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a". The 16-byte digest
                // always gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
