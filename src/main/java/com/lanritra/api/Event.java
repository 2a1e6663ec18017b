package com.lanritra.api;

/**
 * Marker of the SDK's event listeners.
 */
public interface Event {
}
