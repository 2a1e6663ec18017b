package com.lanritra.api;

/**
 * Common callback interface for CSDK-SDK interaction.
 *
 * @param <T>
 */
public interface OnFinish<T> {

    /**
     * Operate finish callback.
     *
     * @param code the state of the last operate.
     * @param message the text for the operate error message.
     * @param response the response.
     */
    void onFinish(int code, String message, T response);
}
