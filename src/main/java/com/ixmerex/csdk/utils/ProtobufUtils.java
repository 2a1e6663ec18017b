package com.ixmerex.csdk.utils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

/**
 * Protobuf messages to and from JSON (proto3 JSON mapping).
 */
public final class ProtobufUtils {

    private static final JsonFormat.Printer PRINTER = JsonFormat.printer().omittingInsignificantWhitespace();
    private static final JsonFormat.Parser PARSER = JsonFormat.parser().ignoringUnknownFields();

    private ProtobufUtils() {
    }

    /**
     * Null for a null message or one that cannot be printed.
     */
    public static String toJSONString(MessageOrBuilder message) {
        if (message == null) {
            return null;
        }
        try {
            return PRINTER.print(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Merges the JSON into the builder; malformed JSON throws IllegalArgumentException.
     */
    public static void mergeFromJSONString(String json, Message.Builder builder) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            PARSER.merge(json, builder);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
