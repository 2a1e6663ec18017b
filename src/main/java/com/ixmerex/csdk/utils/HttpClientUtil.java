/*
 * Sends one protobuf message over HttpURLConnection and returns the status code with the raw reply
 * bytes in an HttpResult. postProtobuf sets the method, the timeouts and the protobuf content
 * headers, then adds the caller's headers, writes the body, and reads the normal or the error
 * stream depending on the status. The connection is disconnected in a finally block, whether the
 * call returns or throws.
 */
package com.ixmerex.csdk.utils;

import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP POST of a protobuf body (application/x-protobuf); the reply body is returned
 * whatever the status, so a non-2xx answer with an APIResult body still parses.
 */
public class HttpClientUtil {

    private static final String CONTENT_TYPE = "application/x-protobuf";
    /**
     * Applies to connecting and to each read. A server that stays silent for 15 seconds makes the
     * call fail with an IOException.
     */
    private static final int TIMEOUT_MS = 15_000;

    public HttpResult postProtobuf(String url, Map<String, String> headers, MessageLite body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", CONTENT_TYPE);
            conn.setRequestProperty("Accept", CONTENT_TYPE);
            // A null header map means only the default headers are sent.
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    // Entries with a null value are skipped, not sent. A caller header can
                    // override Content-Type or Accept because it is set afterwards.
                    if (e.getValue() != null) {
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                }
            }
            // A null body still sends a POST, with zero bytes.
            byte[] data = body == null ? new byte[0] : body.toByteArray();
            try (OutputStream os = conn.getOutputStream()) {
                os.write(data);
            }
            int code = conn.getResponseCode();
            // For status 400 and above, getInputStream would throw, so the reply is read from the
            // error stream instead.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // getErrorStream can return null when there is no body, and that case becomes an empty
            // array.
            return new HttpResult(code, is == null ? new byte[0] : readAll(is));
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        // Closes the stream it is given once the stream is drained.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream and never returns 0 with a non-empty buffer, so the
            // loop stops exactly at the end.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Holds the status code and body bytes of one call. The array is handed out as it is.
     */
    public static class HttpResult {
        private final int code;
        private final byte[] body;

        public HttpResult(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
