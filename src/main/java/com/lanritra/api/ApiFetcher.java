/*
 * Supplies an Api object to whoever holds this fetcher.
 */
package com.lanritra.api;

public interface ApiFetcher {
     Api getApi();
}
