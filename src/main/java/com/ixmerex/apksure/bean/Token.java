/*
 * Immutable holder of a token string, set once at construction.
 */
package com.ixmerex.apksure.bean;

/** The signed-in user's token. */
public class Token {
    private final String token;

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
