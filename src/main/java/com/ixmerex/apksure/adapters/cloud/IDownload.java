/*
 * Contract exposing the source and destination of a download.
 */
package com.ixmerex.apksure.adapters.cloud;

public interface IDownload<T, M> {
    T getFrom();

    M getTo();

}
