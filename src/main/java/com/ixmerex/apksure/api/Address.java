/*
 * Holds a single shared constant, the base URL of the server.
 */
package com.ixmerex.apksure.api;

public interface Address {
    String SERVER_URL = "https://api.server.example";
}
