package com.lanritra.ui;

/**
 * Implemented by the SDK listener of a host that serves shared-link images under its own
 * addresses: turns a link's avatar url into the one to load.
 */
public interface ShareImageResolver {
    String resolve(String url);
}
