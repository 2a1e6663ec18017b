/*
 * Wraps one parsed reply message and reads its body, version, operation, sequence and pcode
 * fields. Instances come from a bounded free list through use and go back through recycle, both
 * guarded by one static lock. The body field holds Base64 text, which is decoded once per use and
 * cached.
 */
package com.lanritra.core;

import java.util.Base64;
import com.lanritra.data.Json;

import org.json.JSONObject;

final class Reply {

    private static final int FLAG_IN_USE = 1;

    private static final Object sPoolSync = new Object();
    /**
     * Head of a singly linked free list threaded through mNext, holding at most MAX_POOL_SIZE
     * replies.
     */
    private static Reply mPool;
    private static int mPoolSize = 0;
    private static final int MAX_POOL_SIZE = 50;

    private String mBodyText;
    private Json mJson;
    private int mFlags;

    private Reply mNext;

    public static Reply use(Json json) {
        synchronized (sPoolSync) {
            if (mPool != null) {
                final Reply r = mPool;
                mPool = r.mNext;
                r.mNext = null;
                r.mJson = json;
                // Clears the cached body text so a reused reply does not return the previous
                // message's body.
                r.mBodyText = null;
                r.mFlags |= FLAG_IN_USE;
                mPoolSize--;
                return r;
            }
        }
        // An empty pool yields a new instance, which starts without FLAG_IN_USE.
        return new Reply(json);
    }

    private Reply(Json j) {
        mJson = j;
    }

    public boolean isInUse() {
        return (mFlags & FLAG_IN_USE) == FLAG_IN_USE;
    }

    protected static interface MessageCreator<T> {
        public T create(final Reply reply, final Json json);
    }

    public final String getBodyText() {
        // Yields null when the body is missing or empty or decodes to no bytes; the decoder throws
        // IllegalArgumentException for text that is not valid Base64.
        String text = mBodyText;
        if(text == null){
            final String b = getBody();
            final Base64.Decoder decoder = b != null && b.length() > 0
                    ?Base64.getDecoder()
                    :null;

            final byte[] bytes = decoder != null ?decoder.decode(b) :null;

            // Bytes become text with the platform default charset.
            text = bytes != null && bytes.length > 0 ?new String(bytes) :null;
            mBodyText = text;
        }

        return text;
    }

    public final Json getBodyJson(){
        final String text = getBodyText();
        return text != null && text.length() > 0 ?Json.create(text) :null;
    }

    protected final JSONObject toJson(final Object obj){
        if(obj == null) return null;
        if(obj instanceof JSONObject) return (JSONObject)obj;
        if(obj instanceof String) return Json.create((String)obj);
        // Any other object goes through its toString, which lands in the String branch, so the
        // recursion stops after one step.
        return toJson(obj.toString());
    }

    public final <T> T getBody(final MessageCreator<T> creator) {
        // Parses the decoded text afresh on every call and hands it to the creator together with
        // this reply; a null creator or body gives null.
        final String text = creator != null ?getBodyText() :null;
        return text != null ?creator.create(this, Json.create(text))
                :null;
    }

    public final String getBody() {
        return mJson != null ?mJson.optString("body") :null;
    }

    public final long getVersion() {
        // -1 only when there is no message; otherwise the value is whatever optLong reads for the
        // field.
        return mJson != null ?mJson.optLong("ver") :-1;
    }

    public final int getOperation() {
        return mJson != null ?mJson.optInt("op") :-1;
    }

    public final long getSeq() {
        return mJson != null ?mJson.optLong("seq") :-1;
    }

    public final long getPCode() {
        return mJson != null ?mJson.optLong("pcode") :-1;
    }

    void recycle() {
        mFlags = FLAG_IN_USE;

        synchronized (sPoolSync) {
            // Once the pool holds MAX_POOL_SIZE replies, a recycled one is not kept.
            if (mPoolSize < MAX_POOL_SIZE) {
                mNext = mPool;
                mPool = this;
                mPoolSize++;
            }
        }
    }

}
