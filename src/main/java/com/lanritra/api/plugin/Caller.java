/*
 * Holds a class token fixed at construction and an instance of that type, which stays null until
 * setCall assigns it.
 */
package com.lanritra.api.plugin;

public final class Caller<T> {

    private final Class<T> mCallClass;
    private T mCall;

    public Caller(Class<T> call) {
        this.mCallClass = call;
    }

    public final T getCall() {
        return mCall;
    }

    public final Class<T> getCallClass() {
        return mCallClass;
    }

    /**
     * Returns this, so setCall can be chained right after construction.
     */
    public final Caller setCall(T call) {
        this.mCall = call;
        return this;
    }

}
