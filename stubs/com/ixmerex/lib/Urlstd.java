package com.ixmerex.lib;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the maker's CDN link signer (not served): the "?auth_key=" query of a
 * timestamp-signed link, timestamp-rand-uid-md5("path-timestamp-rand-uid"), with no private key.
 */
public class Urlstd {
    public String auth(String path) {
        long ts = System.currentTimeMillis() / 1000;
        String rand = UUID.randomUUID().toString().replace("-", "");
        String base = ts + "-" + rand + "-0";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((path + "-" + base).getBytes(StandardCharsets.UTF_8));
            return "?auth_key=" + base + "-" + String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
