/*
 * Cloud task contract exposing where an upload reads from and writes to.
 */
package com.ixmerex.apksure.adapters.cloud;

public interface Upload<T, M> extends CloudTask{

    T getFrom();

    M getTo();

}
