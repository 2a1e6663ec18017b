/*
 * Builds cache key strings: each enum constant carries a base key, and genKey adds path segments
 * to it.
 */
package com.ixmerex.csdk.internal.v2.infra.repository.cache;

public enum CacheKey {

    // key -> ServerConfig
    SERVER_CONFIG("ServerConfig"),

    // key -> Authorization
    AUTHORIZATION("Authorization");

    public static final String SEPARATOR = ".";

    private final String key;


    CacheKey(String key) {
        this.key = key;
    }


    public String getKey() {
        return this.key;
    }

    /**
     * Adds each path element after a dot, so SERVER_CONFIG.genKey(7, "a") gives
     * "ServerConfig.7.a". With no arguments it returns the bare key, and a null element becomes
     * "null".
     */
    public String genKey(Object... path) {
        String key = getKey();
        for (Object p: path) {
            key = key.concat(CacheKey.SEPARATOR).concat(String.valueOf(p));
        }
        return key;
    }
}
