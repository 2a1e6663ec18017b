package com.ixmerex.csdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Ids that sort by creation time: yyyyMMddHHmmssSSS followed by 32 random hex digits.
 */
public final class UuidUtil {

    private UuidUtil() {
    }

    public static String nowDateUuid() {
        String date = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return date + UUID.randomUUID().toString().replace("-", "");
    }
}
