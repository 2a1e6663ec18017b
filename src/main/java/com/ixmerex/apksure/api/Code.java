/*
 * Shared int result codes; GameDetail and GameTag hold code as an int.
 */
package com.ixmerex.apksure.api;

public interface Code {
    int SUCCEED = 0;
    int FAIL = -1;
}
