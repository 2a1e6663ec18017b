/*
 * Empty marker type that Upload extends and that progress callbacks receive.
 */
package com.ixmerex.apksure.adapters.cloud;

public interface CloudTask {

}
